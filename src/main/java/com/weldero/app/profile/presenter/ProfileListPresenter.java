/*
 * Runs another user's profile list from two cursor loaders on the activity's LoaderManager: one
 * for the user's category values and one for posts. Each register method builds loader callbacks
 * with a query URI and selection args, then restarts its loader, so calling it again replaces the
 * earlier query. Post cursors pass through an inner target that sets the feed's loading, empty or
 * loaded state on the view before the adapter gets the cursor. Row taps open a map fragment or a
 * comments dialog, or send a like request in the background.
 */
package com.weldero.app.profile.presenter;

import android.content.Context;
import android.database.Cursor;

import com.weldero.api.v1.model.SrPostAttachment;
import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.core.SrFragmentActivity;
import com.weldero.app.core.ViewPresenter;
import com.weldero.app.core.adapter.HasCursor;
import com.weldero.app.core.adapter.SimpleCursorLoaderCallbacks;
import com.weldero.app.profile.adapter.ProfileCategoryValuesListAdapter;
import com.weldero.app.profile.adapter.SocialFeedListAdapter;
import com.weldero.app.profile.view.ProfileListView;
import com.weldero.app.profile.view.ProfileTabsView;
import com.weldero.app.profile.view.SocialFeedRowView;
import com.weldero.app.user.fragment.PostCommentsDialogFragment;
import com.weldero.app.user.fragment.PostMapFragment;
import com.weldero.app.user.view.NetworkSelectorView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.manager.SrUserManager;
import com.weldero.data.model.DbPostModel;
import com.weldero.data.query.QueryPosts;
import com.weldero.data.query.QueryProfileCategoryValue;
import com.weldero.data.query.SrCursor;
import com.weldero.data.query.SrResource;

import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for another user's profile list: loads the user's category values and posts, switches
 * between the profile and feed tabs, refilters the feed by network and handles post row taps.
 */
public class ProfileListPresenter extends ViewPresenter<ProfileListView>
        implements NetworkSelectorView.NetworkSelectorListener, ProfileTabsView.ProfileTabsListener,
        SocialFeedRowView.SocialFeedClickListener {

    private static final AndroidLogger Log = AndroidLogger.get(ProfileListPresenter.class);

    /**
     * Must be unique within the activity's LoaderManager.
     */
    private static final int LOADER_POSTS_ID = 4921702;
    private static final int LOADER_CATEGORY_VALUES_ID = 4921703;

    private static final String TAG_POST_COMMENTS_FRAG = "post_comments_frag";

    private SimpleCursorLoaderCallbacks mPostsLoaderCallbacks;
    private SimpleCursorLoaderCallbacks mCategoryValuesLoaderCallbacks;
    /**
     * Kept from registerPostsLoader so that a network change can rebuild the posts query for the
     * same user.
     */
    private Long mUserFk;

    @Inject
    protected SrUserManager mUserManager;

    @Inject
    protected ProfileListPresenter(Context context) {
        super(context);
    }

    /**
     * Posts arrive through a wrapper that tells the view whether the feed is loading, empty or
     * loaded before the adapter gets the cursor.
     */
    public void registerPostsLoader(final SocialFeedListAdapter adapter, Long userFk) {
        mUserFk = userFk;
        mPostsLoaderCallbacks = new SimpleCursorLoaderCallbacks(getActivity(), Log,
                new PostsCursorTarget(adapter), SrResource.POSTS.getUri());
        mPostsLoaderCallbacks.setSelectionArgs(QueryPosts.argsPostsForUser(userFk));
        // restartLoader and not initLoader, so registering again discards the previous posts query
        // instead of reusing it.
        getLoaderManager().restartLoader(LOADER_POSTS_ID, null, mPostsLoaderCallbacks);
    }

    public void registerCategoryValuesLoader(ProfileCategoryValuesListAdapter adapter, String userId) {
        mCategoryValuesLoaderCallbacks = new SimpleCursorLoaderCallbacks(getActivity(), Log,
                adapter, SrResource.PROFILE_CAT_VAL.getUri());
        mCategoryValuesLoaderCallbacks.setSelectionArgs(QueryProfileCategoryValue.argsForUser(userId));
        getLoaderManager().restartLoader(LOADER_CATEGORY_VALUES_ID, null, mCategoryValuesLoaderCallbacks);
    }

    @Override
    public void onNetworksChanged(List<SocialNetworkType> networkTypes) {
        // Nothing to refilter before the posts loader is registered.
        if (mPostsLoaderCallbacks != null) {
            getView().showPostsLoading();
            // The network filter replaces the plain per-user args, and the posts query reruns
            // under the same loader id with the filtered args.
            mPostsLoaderCallbacks.setSelectionArgs(QueryPosts.argsForSocialNetwork(mUserFk, networkTypes));
            getLoaderManager().restartLoader(LOADER_POSTS_ID, null, mPostsLoaderCallbacks);
        }
    }

    @Override
    public void onProfileTabClick() {
        getView().showProfileCards();
    }

    @Override
    public void onSocialFeedTabClick() {
        getView().showSocialFeedsList();
    }

    /**
     * Shows the check-in place on a map over the profile.
     */
    @Override
    public void onCheckinClick(SrPostAttachment.Place place) {
        // Pairs the view's user id with the place coordinates. The map becomes the activity's
        // content fragment, so the activity must be an SrFragmentActivity.
        PostMapFragment mapFragment = PostMapFragment.newInstance(getView().getUserId(), place.getLatitude(), place.getLongitude());
        ((SrFragmentActivity) getActivity()).setContentFragment(mapFragment);
    }

    /**
     * The request is chosen from the stored like flag: a liked post is unliked, any other liked.
     */
    @Override
    public void onLikeClick(SocialFeedRowView view, final DbPostModel postModel) {
        // The flag is read on the calling thread before the background task starts, so the choice
        // follows the flag at tap time even if the model changes while the request runs.
        final boolean doesLike = postModel.getDoesLike();
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                if (doesLike) {
                    mUserManager.sendUnlikePostRequest(postModel);
                } else {
                    mUserManager.sendLikePostRequest(postModel);
                }
            }

            @Override
            protected void onFailure(Throwable tr) throws Exception {
                super.onFailure(tr);
                SrNotificationManager.toastOnMain(getActivity(), "An error occurred liking or un-liking");
            }
        });
    }

    @Override
    public void onCommentButtonClick(SocialNetworkType networkType, String postId) {
        // The dialog is shown under a fixed tag in the activity's support fragment manager.
        PostCommentsDialogFragment.newInstance(networkType, postId)
                .show(getActivity().getSupportFragmentManager(), TAG_POST_COMMENTS_FRAG);
    }

    @Override
    public void onActionClick(int id) {
        SrNotificationManager.toastOnMain(getActivity(), "Coming soon!");
    }

    /**
     * getCursor reads through to the adapter, so this target keeps no cursor of its own.
     */
    private class PostsCursorTarget implements HasCursor {
        private final SocialFeedListAdapter mAdapter;

        PostsCursorTarget(SocialFeedListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public Cursor getCursor() {
            return mAdapter.getCursor();
        }

        @Override
        public Cursor swapCursor(Cursor cursor) {
            // The view can be gone by the time a load finishes; in that case only the adapter is
            // updated.
            if (getView() != null) {
                // Any row means loaded. A null cursor, or an empty one whose SrCursor still
                // reports more data, means loading. Only an empty cursor with no more data coming
                // means empty, so 0 rows with more data pending keep the loading state.
                if (cursor != null && cursor.getCount() > 0) {
                    getView().onPostsLoaded();
                } else if (cursor == null || SrCursor.from(cursor, Log).hasMoreData()) {
                    getView().showPostsLoading();
                } else {
                    getView().showPostsEmpty();
                }
            }
            // The adapter swap happens in every case, after the state update, and the old cursor
            // it returns goes back to the caller.
            return mAdapter.swapCursor(cursor);
        }
    }
}
