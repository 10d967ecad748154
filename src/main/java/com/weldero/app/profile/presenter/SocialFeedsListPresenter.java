/*
 * Builds a cursor loader over POSTS for the view's user and binds it to the view's list adapter.
 * When the network selector changes, it restarts that loader with network-filtered args. Row taps
 * become a map fragment, a comments dialog or a background like/unlike request.
 * mPostsLoaderCallbacks is the shared state that marks whether the loader is registered. Filter
 * changes only take effect between registerPostsLoader and unregisterUserAdapter.
 */
package com.weldero.app.profile.presenter;

import android.content.Context;

import com.weldero.api.v1.model.SrPostAttachment;
import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.core.SrFragmentActivity;
import com.weldero.app.core.ViewPresenter;
import com.weldero.app.core.adapter.SimpleCursorLoaderCallbacks;
import com.weldero.app.profile.view.SocialFeedRowView;
import com.weldero.app.profile.view.SocialFeedsListView;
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
import com.weldero.data.query.SrResource;

import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for a user's feed list: loads the posts of the view's user, refilters them by network
 * and handles post row taps.
 */
public class SocialFeedsListPresenter extends ViewPresenter<SocialFeedsListView>
        implements NetworkSelectorView.NetworkSelectorListener, SocialFeedRowView.SocialFeedClickListener {

    /**
     * Handed to the loader callbacks and to each RunnableCatcher, so their failures are logged
     * under this class.
     */
    private static final AndroidLogger Log = AndroidLogger.get(SocialFeedsListPresenter.class);

    /**
     * Must be unique within the activity's LoaderManager.
     */
    private static final int LOADER_POSTS_ID = 4921704;

    /**
     * The comments dialog is added to the activity's support FragmentManager under this tag.
     */
    private static final String TAG_POST_COMMENTS_FRAG = "post_comments_frag";

    /**
     * Used only inside the background runnable of onLikeClick.
     */
    @Inject
    protected SrUserManager mUserManager;

    /**
     * Non-null exactly while the loader is registered; onNetworksChanged checks it, so a network
     * change before registering or after unregistering does nothing.
     */
    private SimpleCursorLoaderCallbacks mPostsLoaderCallbacks;

    @Inject
    protected SocialFeedsListPresenter(Context context) {
        super(context);
    }

    /**
     * Does nothing while the loader is registered, so repeated calls keep the current filter.
     */
    public void registerPostsLoader() {
        if (mPostsLoaderCallbacks == null) {
            mPostsLoaderCallbacks = new SimpleCursorLoaderCallbacks(getActivity(), Log,
                    getView().getListAdapter(), SrResource.POSTS.getUri());
            // The first load is filtered by user only; a network filter comes later through
            // onNetworksChanged.
            mPostsLoaderCallbacks.setSelectionArgs(QueryPosts.argsPostsForUser(getView().getUserFk()));
            // initLoader reuses a loader already running under this id instead of starting a new
            // query.
            getLoaderManager().initLoader(LOADER_POSTS_ID, null, mPostsLoaderCallbacks);
        }
    }

    public void unregisterUserAdapter() {
        if (mPostsLoaderCallbacks != null) {
            getLoaderManager().destroyLoader(LOADER_POSTS_ID);
            // Cleared after the loader is destroyed, so the next registerPostsLoader builds fresh
            // callbacks with the user-only args.
            mPostsLoaderCallbacks = null;
        }
    }

    @Override
    public void onNetworksChanged(List<SocialNetworkType> networkTypes) {
        if (mPostsLoaderCallbacks != null) {
            mPostsLoaderCallbacks.setSelectionArgs(QueryPosts.argsForSocialNetwork(getView().getUserFk(), networkTypes));
            // restartLoader rather than initLoader, because initLoader would keep the running
            // loader and its old selection args.
            getLoaderManager().restartLoader(LOADER_POSTS_ID, null, mPostsLoaderCallbacks);
        }
    }

    @Override
    public void onCheckinClick(SrPostAttachment.Place place) {
        // Replaces the screen's content with a map centred on the check-in's coordinates; the
        // activity is assumed to be an SrFragmentActivity.
        PostMapFragment mapFragment = PostMapFragment.newInstance(getView().getUserId(), place.getLatitude(), place.getLongitude());
        ((SrFragmentActivity) getActivity()).setContentFragment(mapFragment);
    }

    @Override
    public void onLikeClick(SocialFeedRowView view, final DbPostModel postModel) {
        // Read before the work leaves this thread. true sends an unlike and false sends a like, so
        // each tap asks for the opposite of the row's current state.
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
                // The same message is used for both directions, after the catcher's own failure
                // handling in super.
                SrNotificationManager.toastOnMain(getActivity(), "An error occurred liking or un-liking");
            }
        });
    }

    @Override
    public void onCommentButtonClick(SocialNetworkType networkType, String postId) {
        PostCommentsDialogFragment.newInstance(networkType, postId)
                .show(getActivity().getSupportFragmentManager(), TAG_POST_COMMENTS_FRAG);
    }

    @Override
    public void onActionClick(int id) {
        // The action id is ignored; every action gives the same toast.
        SrNotificationManager.toastOnMain(getActivity(), "Coming soon!");
    }
}
