package com.weldero.app.profile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.R;
import com.weldero.app.core.SrApplication;
import com.weldero.app.core.SrListViewWrapper;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.profile.adapter.SocialFeedListAdapter;
import com.weldero.app.profile.presenter.SocialFeedsListPresenter;
import com.weldero.app.user.view.NetworkSelectorView;
import com.weldero.data.model.DbUserDetailModel;

import javax.inject.Inject;

/**
 * Shows a user's posts below two headers: the network selector and a not-sharing notice.
 */
public class SocialFeedsListView extends SrListViewWrapper implements HasModel<DbUserDetailModel> {

    private NetworkSelectorView mNetworkSelectorView;
    private View mNotSharingView;
    private SocialFeedListAdapter mAdapter;
    private DbUserDetailModel mUserModel;

    @Inject protected SocialFeedsListPresenter mPresenter;

    public SocialFeedsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection runs in the constructor so that mPresenter is available by onFinishInflate.
        SrApplication.inject(this);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        mPresenter.takeView(this);

        // create the NetworkSelectorView
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with the list as parent so it gets the list's layout params, but not attached;
        // addHeaderView adds it.
        mNetworkSelectorView = (NetworkSelectorView) inflater.inflate(R.layout.view_network_selector, getWrappedListView(), false);

        // create the "user isn't sharing" view
        mNotSharingView = inflater.inflate(R.layout.profile_view_social_not_sharing, getWrappedListView(), false);

        // add the views to our ListView
        addHeaderView(mNetworkSelectorView);
        // Headers are added before setAdapter, because a plain ListView before API 19 rejects
        // headers added afterwards.
        addHeaderView(mNotSharingView);

        // we don't want to show the WeldeRo network in our WeldeRo feed
        mNetworkSelectorView.setExcludedNetworkType(SocialNetworkType.WELDERO);

        // initialize the NetworkSelector's listener to our mPresenter so that if
        // the user selects a different network, we're aware
        mNetworkSelectorView.setNetworkSelectorListener(mPresenter);

        // create our adapter using our mPresenter
        mAdapter = new SocialFeedListAdapter(getContext(), mPresenter.getDaoMaster(), mPresenter);

        // set our adapter
        setAdapter(mAdapter);
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // setModel calls registerPostsLoader again for viewable profiles when the view is bound
        // after this.
        mPresenter.unregisterUserAdapter();
    }

    /**
     * A null model is ignored, and the previous model and header state are kept.
     */
    @Override public void setModel(DbUserDetailModel userModel) {
        // as long as we're not null...
        if (userModel != null) {

            // keep the user model
            mUserModel = userModel;

            // update our UI based on whether the user is or is not sharing their posts
            TextView notSharingText = (TextView) mNotSharingView.findViewById(R.id.profile_social_not_sharing_text);
            if (!userModel.canViewProfile()) {

                // if we're not sharing, then hide the networkSelectorView and show the notSharingText
                mNetworkSelectorView.setVisibility(View.GONE);
                notSharingText.setVisibility(View.VISIBLE);
            } else {

                // make sure the posts loader is registered in case it wasn't
                mPresenter.registerPostsLoader();

                // if we're sharing, then ensure that the networkSelectorView is visible and the notSharingText is hidden
                showNetworkSelector(userModel);
                notSharingText.setVisibility(View.GONE);
            }
        }
    }

    private void showNetworkSelector(DbUserDetailModel userModel) {
        // show the networkSelectorView
        mNetworkSelectorView.setVisibility(View.VISIBLE);

        // set its model
        mNetworkSelectorView.setModel(userModel);
    }

    /**
     * getUserId and getUserFk need a non-null model to have been set first.
     */
    public String getUserId() {
        return mUserModel.getUserId();
    }

    public Long getUserFk() {
        return mUserModel.getId();
    }

    public SocialFeedListAdapter getListAdapter() {
        return mAdapter;
    }
}
