/*
 * Fills a profile card with the things-in-common count and the texts of the shared values.
 * setUserModel writes the title at once from the count stored on the user, then asks the injected
 * presenter to load the values for the user id. Results come back through showCommonCategoryValue
 * and failures through onFailedLoadProfileItems. The presenter takes the view during inflation, so
 * models must follow onFinishInflate.
 */
package com.weldero.app.profile.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldero.api.v1.model.CategoryValue;
import com.weldero.app.R;
import com.weldero.app.core.SrApplication;
import com.weldero.app.profile.model.ProfileCard;
import com.weldero.app.profile.presenter.ThingsInCommonCardPresenter;
import com.weldero.data.model.DbUserDetailModel;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * The number of things in common as the title, above the values themselves. The list view makes
 * the title open the full list.
 */
public class ThingsInCommonCard extends LinearLayout implements ProfileCard {

    @Inject
    protected ThingsInCommonCardPresenter mPresenter;

    private TextView mTitleView;
    private TextView mValuesView;

    public ThingsInCommonCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        SrApplication.inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTitleView = (TextView) findViewById(R.id.profile_card_things_in_common_title);
        mValuesView = (TextView) findViewById(R.id.profile_card_things_in_common_values);
        mPresenter.takeView(this);
    }

    @Override
    public void setUserModel(DbUserDetailModel userModel) {
        Integer count = userModel.getSrUser() == null ? null : userModel.getSrUser().getThingsInCommon();
        // A null user and a null count both format the title with 0.
        mTitleView.setText(getResources().getString(R.string.profile_card_things_in_common_title, count == null ? 0 : count));
        mPresenter.loadThingsInCommonAsync(userModel.getUserId());
    }

    /**
     * Shows the values' texts in one line, separated by commas.
     */
    public void showCommonCategoryValue(List<CategoryValue> categoryValues) {
        List<String> texts = new LinkedList<String>();
        // Expects a non-null list, and each value adds its text in list order.
        for (CategoryValue value : categoryValues) {
            texts.add(value.getText());
        }
        mValuesView.setText(TextUtils.join(", ", texts));
        // An empty list gives an empty join and hides the values line. Two values with texts "a"
        // and "b" show "a, b".
        mValuesView.setVisibility(texts.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void onFailedLoadProfileItems() {
        mValuesView.setVisibility(View.GONE);
    }

    public View getTitleView() {
        return mTitleView;
    }
}
