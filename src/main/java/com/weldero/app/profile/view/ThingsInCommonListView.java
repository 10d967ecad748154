/*
 * A list view showing things two users have in common: its presenter loads them asynchronously for
 * a user id and hands the result back through showThingsInCommon, which fills the adapter.
 */
package com.weldero.app.profile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.weldero.api.v1.model.ProfileCategory;
import com.weldero.app.core.SrApplication;
import com.weldero.app.profile.presenter.ThingsInCommonListPresenter;
import com.weldero.app.user.adapter.CommonThingsListAdapter;

import java.util.List;

import javax.inject.Inject;

public class ThingsInCommonListView extends ListView {

    @Inject
    protected ThingsInCommonListPresenter mPresenter;

    private CommonThingsListAdapter mAdapter;

    public ThingsInCommonListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection runs in the constructor so mPresenter is set before onFinishInflate uses it.
        SrApplication.inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPresenter.takeView(this);
        mAdapter = new CommonThingsListAdapter(getContext());
        setAdapter(mAdapter);
    }

    public void loadThingsInCommon(String userId) {
        mPresenter.loadThingsInCommonAsync(userId);
    }

    public void showThingsInCommon(List<ProfileCategory> thingsInCommon) {
        // mAdapter is created in onFinishInflate, so this only works on an inflated view.
        mAdapter.setItems(thingsInCommon);
    }

}
