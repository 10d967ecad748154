/*
 * Shows a user's profile as one scrolling list that switches between a profile mode and a social
 * feed mode. onFinishInflate inflates the header, tabs, cards and feed status rows and stacks them
 * with two adapters into a single MergeAdapter. Each mode is then just a set of setActive calls on
 * those pieces. setModel hands the user to every piece and starts the presenter's loaders, which
 * report back through showPostsLoading, showPostsEmpty and onPostsLoaded. The presenter must be
 * injected before inflation finishes, and setModel relies on the views created in onFinishInflate.
 */
package com.weldero.app.profile.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.commonsware.cwac.merge.MergeAdapter;
import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.R;
import com.weldero.app.core.SrApplication;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.profile.adapter.ProfileCategoryValuesListAdapter;
import com.weldero.app.profile.adapter.SocialFeedListAdapter;
import com.weldero.app.profile.card.AboutCard;
import com.weldero.app.profile.card.AlertCard;
import com.weldero.app.profile.card.FriendsInCommonCard;
import com.weldero.app.profile.card.LocationCard;
import com.weldero.app.profile.card.SocialNetworksCard;
import com.weldero.app.profile.card.ThingsInCommonCard;
import com.weldero.app.profile.presenter.ProfileListPresenter;
import com.weldero.app.user.view.NetworkSelectorView;
import com.weldero.data.model.DbUserDetailModel;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ProfileListView extends ListView implements HasModel<DbUserDetailModel> {

    @Inject protected ProfileListPresenter mPresenter;

    private ProfileTabsView mTabsView;
    private NetworkSelectorView mNetworkSelectorView;
    private LocationCard mLocationCard;
    private AlertCard mAlertCard;
    private FriendsInCommonCard mFriendsInCommonCard;
    private ThingsInCommonCard mThingsInCommonCard;
    private SocialNetworksCard mSocialNetworksCard;

    private View mFeedLoadingView;
    private View mFeedEmptyView;

    /**
     * Holds the feed status rows and whether each should show in feed mode. The flags change with
     * the loading state but are only pushed to the adapter while feed mode is on. The network
     * selector stays true throughout.
     */
    private Map<View, Boolean> mActiveFeedViews = new HashMap<View, Boolean>();

    private String mUserId;

    /**
     * These are the values for mActiveView, and profile mode is the starting one.
     */
    private static int PROFILE_ACTIVE = 0;
    private static int FEEDS_ACTIVE = 1;

    private AboutCard mAboutCard;
    /**
     * Remembered so that showProfileCards can hide the about card again after turning every card
     * back on.
     */
    private boolean mAboutEmpty;
    private ProfilerHeaderView mProfileHeaderView;

    private List<View> mProfileViews;

    private SocialFeedListAdapter mSocialFeedListAdapter;

    private ProfileCategoryValuesListAdapter mCategoryValuesAdapter;
    private ProfileListClickListener mListener;
    private int mActiveView = PROFILE_ACTIVE;

    private MergeAdapter mMergeAdapter;

    public ProfileListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The presenter is filled here in the constructor because onFinishInflate uses it straight
        // away.
        SrApplication.inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPresenter.takeView(this);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        mNetworkSelectorView = (NetworkSelectorView) inflater.inflate(R.layout.view_network_selector, this, false);
        mTabsView = (ProfileTabsView) inflater.inflate(R.layout.profile_list_header_tabs, this, false);
        mProfileHeaderView = (ProfilerHeaderView) inflater.inflate(R.layout.profile_list_header, this, false);
        mFeedLoadingView = inflater.inflate(R.layout.profile_list_feeds_loading, this, false);
        mFeedEmptyView = inflater.inflate(R.layout.profile_list_feeds_empty, this, false);

        mAboutCard = (AboutCard) inflater.inflate(R.layout.profile_card_about, this, false);
        mLocationCard = (LocationCard) inflater.inflate(R.layout.profile_card_location, this, false);
        mAlertCard = (AlertCard) inflater.inflate(R.layout.profile_card_alert, this, false);
        mFriendsInCommonCard = (FriendsInCommonCard) inflater.inflate(R.layout.profile_card_friends_in_common, this, false);
        mThingsInCommonCard = (ThingsInCommonCard) inflater.inflate(R.layout.profile_card_things_in_common, this, false);
        mSocialNetworksCard = (SocialNetworksCard) inflater.inflate(R.layout.profile_card_social_networks, this, false);

        mNetworkSelectorView.setExcludedNetworkType(SocialNetworkType.WELDERO);
        // Both network choices and tab taps go to the presenter.
        mNetworkSelectorView.setNetworkSelectorListener(mPresenter);
        mTabsView.setListener(mPresenter);

        mProfileViews = new LinkedList<View>();
        mProfileViews.add(mAboutCard);
        mProfileViews.add(mLocationCard);
        mProfileViews.add(mAlertCard);
        mProfileViews.add(mFriendsInCommonCard);
        mProfileViews.add(mThingsInCommonCard);
        mProfileViews.add(mSocialNetworksCard);

        // The starting flags match the loading state: the selector and spinner are shown and the
        // empty message is hidden until the presenter reports results.
        mActiveFeedViews.put(mNetworkSelectorView, true);
        mActiveFeedViews.put(mFeedLoadingView, true);
        mActiveFeedViews.put(mFeedEmptyView, false);

        mCategoryValuesAdapter = new ProfileCategoryValuesListAdapter(getContext(), mPresenter.getDaoMaster(), null);
        mCategoryValuesAdapter.setIsEditable(false);

        mSocialFeedListAdapter = new SocialFeedListAdapter(getContext(), mPresenter.getDaoMaster(), mPresenter);

        mMergeAdapter = new MergeAdapter();

        // The order of additions is the row order: header, tabs, six cards, category values, then
        // the three feed status rows and finally the posts.
        mMergeAdapter.addView(mProfileHeaderView);
        mMergeAdapter.addView(mTabsView);

        for(View cardView : mProfileViews) {
            mMergeAdapter.addView(cardView);
        }

        mMergeAdapter.addAdapter(mCategoryValuesAdapter);

        // The false flag adds these rows as not enabled, so the list does not treat them as
        // clickable items.
        mMergeAdapter.addView(mNetworkSelectorView, false);
        mMergeAdapter.addView(mFeedLoadingView, false);
        mMergeAdapter.addView(mFeedEmptyView, false);

        mMergeAdapter.addAdapter(mSocialFeedListAdapter);

        // Posts start hidden. showProfileCards below also hides the feed status rows, so profile
        // mode is what shows after inflation.
        mMergeAdapter.setActive(mSocialFeedListAdapter, false);

        setAdapter(mMergeAdapter);

        showProfileCards();
    }

    @Override
    public void setModel(final DbUserDetailModel model) {
        // A null model is ignored, which leaves whatever the previous model set.
        if(model != null) {
            mUserId = model.getUserId();

            mNetworkSelectorView.setModel(model);

            mProfileHeaderView.setModel(model);

            mAboutCard.setUserModel(model);
            mLocationCard.setUserModel(model);
            mAlertCard.setUserModel(model);
            mFriendsInCommonCard.setUserModel(model);
            // mListener is read when the title is clicked, so setListener only needs to run before
            // the first click, not before setModel.
            mFriendsInCommonCard.getTitleView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onFriendsInCommonClick(model.getUserId());
                }
            });
            mThingsInCommonCard.setUserModel(model);
            mThingsInCommonCard.getTitleView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onThingsInCommonClick(model.getUserId());
                }
            });
            mSocialNetworksCard.setUserModel(model);

            // Empty or null about text hides the about card now and on later switches to profile
            // mode. Non-empty text does not turn the card back on here; showProfileCards does
            // that.
            mAboutEmpty = TextUtils.isEmpty(model.getAboutText());
            if (mAboutEmpty) {
                mMergeAdapter.setActive(mAboutCard, false);
            }

            // Posts are keyed by model.getId(), while category values use the user id string.
            mPresenter.registerPostsLoader(mSocialFeedListAdapter, model.getId());

            mPresenter.registerCategoryValuesLoader(mCategoryValuesAdapter, model.getUserId());
        }
    }

    public void showProfileCards() {
        // All cards are turned on first and the about card is then hidden again if its text was
        // empty, so these two steps must stay in this order.
        for(View view : mProfileViews) {
            mMergeAdapter.setActive(view, true);
        }
        if (mAboutEmpty) {
            mMergeAdapter.setActive(mAboutCard, false);
        }
        mMergeAdapter.setActive(mCategoryValuesAdapter, true);
        mMergeAdapter.setActive(mSocialFeedListAdapter, false);
        // Every feed status row is hidden whatever its flag; the flags are kept for the next
        // switch to feeds.
        for(View view : mActiveFeedViews.keySet()) {
            mMergeAdapter.setActive(view, false);
        }

        mActiveView = PROFILE_ACTIVE;
    }

    public void showSocialFeedsList() {
        // Cards and category values are hidden and then the stored status flags are applied.
        // Switching to feeds therefore shows loading, empty or nothing at once, depending on the
        // last callback.
        for(View view : mProfileViews) {
            mMergeAdapter.setActive(view, false);
        }
        mMergeAdapter.setActive(mCategoryValuesAdapter, false);

        showActiveFeedViews();
        mMergeAdapter.setActive(mNetworkSelectorView, true);
        mMergeAdapter.setActive(mSocialFeedListAdapter, true);

        mActiveView = FEEDS_ACTIVE;
    }

    public void showPostsLoading() {
        // The flags are updated even in profile mode, so a later showSocialFeedsList shows the
        // current state. The adapter is only touched while feeds are on.
        mActiveFeedViews.put(mFeedLoadingView, true);
        mActiveFeedViews.put(mFeedEmptyView, false);

        if(isFeedsActive()) {
            for(View view : mProfileViews) {
                mMergeAdapter.setActive(view, false);
            }
            showActiveFeedViews();
        }
    }

    public void showPostsEmpty() {
        // Example: posts finish with none while the profile tab is shown. Only the flags change
        // here, and switching to feeds later shows the empty message instead of the spinner.
        mActiveFeedViews.put(mFeedLoadingView, false);
        mActiveFeedViews.put(mFeedEmptyView, true);

        if(isFeedsActive()) {
            for(View view : mProfileViews) {
                mMergeAdapter.setActive(view, false);
            }
            showActiveFeedViews();
        }
    }

    public void onPostsLoaded() {
        // Both status rows are cleared, which leaves the selector and the posts from the feed
        // adapter.
        mActiveFeedViews.put(mFeedLoadingView, false);
        mActiveFeedViews.put(mFeedEmptyView, false);

        if(isFeedsActive()) {
            for(View view : mProfileViews) {
                mMergeAdapter.setActive(view, false);
            }
            showActiveFeedViews();
        }
    }

    private void showActiveFeedViews() {
        // Each row is set from its own flag, so the HashMap's iteration order does not matter.
        for(View view : mActiveFeedViews.keySet()) {
            mMergeAdapter.setActive(view, mActiveFeedViews.get(view));
        }
    }

    public boolean isFeedsActive() {
        return FEEDS_ACTIVE == mActiveView;
    }

    public void setListener(ProfileListClickListener listener) {
        mListener = listener;
    }

    public String getUserId() {
        return mUserId;
    }

    /**
     * Each method receives the user id captured from the model given to setModel when the matching
     * card title is clicked.
     */
    public interface ProfileListClickListener {
        public void onFriendsInCommonClick(String userId);
        public void onThingsInCommonClick(String userId);
    }
}
