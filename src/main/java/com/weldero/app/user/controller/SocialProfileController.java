/*
 * Runs the social profile screen for its fragment. It builds the post list adapter and feeds it
 * through a cursor loader over the posts resource, filtered to the fragment's user, and later to
 * the networks the user selects. Row actions come back here. Like and unlike requests run on a
 * background thread through the injected user manager and show a toast if they fail. Check-ins
 * swap in a map fragment, and comments open a dialog. Call initListAdapter before
 * registerPostsLoader, because the loader callbacks capture the adapter when they are built. Call
 * registerPostsLoader before onNetworksChanged, which reuses mLoaderCallbacks.
 */
package com.weldero.app.user.controller;

import com.weldero.api.v1.model.SrPostAttachment;
import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.core.adapter.SimpleCursorLoaderCallbacks;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.user.adapter.DeprSocialPostListAdapter;
import com.weldero.app.user.fragment.PostCommentsDialogFragment;
import com.weldero.app.user.fragment.PostMapFragment;
import com.weldero.app.user.fragment.SocialProfileFragment;
import com.weldero.app.user.view.DeprSocialPostRowView;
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

public class SocialProfileController extends SrFragmentController<SocialProfileFragment> implements NetworkSelectorView.NetworkSelectorListener
{
    /**
     * Tag under which the comments dialog is added to the fragment's child fragment manager.
     */
    private static final String TAG_POST_COMMENTS_FRAG = "post_comments_frag";

    public static final AndroidLogger Log = AndroidLogger.get(SocialProfileController.class);

    private SimpleCursorLoaderCallbacks mLoaderCallbacks;

    /**
     * Public so the injection adapter can assign it directly. It is null until members are
     * injected.
     */
    @Inject public SrUserManager mUserManager;

    private DeprSocialPostListAdapter mSocialPostListAdapter;

    public SocialProfileController(SocialProfileFragment fragment) {
        super(fragment);
    }

    public void initListAdapter()
    {
        // daoMaster is not declared in this class, so it must come from the controller hierarchy.
        // This controller is passed to the adapter so the rows can call back into the click
        // handlers below.
        mSocialPostListAdapter = new DeprSocialPostListAdapter(getActivity(), daoMaster, this);
    }

    public void onCheckinClick(SrPostAttachment.Place checkinPlace)
    {
        final String userId = getFragment().getUserId();
        // The map is opened for the fragment's user at the check-in coordinates and replaces the
        // fragment's current content.
        final PostMapFragment mapFragment = PostMapFragment.newInstance(userId, checkinPlace.getLatitude(), checkinPlace.getLongitude());
        getFragment().setContentFragment(mapFragment);
    }

    /**
     * The type argument is ignored, so every action shows the same placeholder toast.
     */
    public void onActionClick(int type)
    {
        SrNotificationManager.toastOnMain(getFragment().getActivity(), "Coming soon!");
    }

    public void onLikeClick(DeprSocialPostRowView socialPostRowView, DbPostModel postModel)
    {
        // The request is chosen from the stored like flag. True sends an unlike and false sends a
        // like. This method does not change the flag itself.
        final boolean doesLike = postModel.getDoesLike();

        // Toggle the like state of the post
        if (doesLike)
        {
            sendUnlikePostRequest(postModel);
        }
        else
        {
            sendLikePostRequest(postModel);
        }
    }

    public void sendUnlikePostRequest(final DbPostModel postModel) {
        // The network call runs off the main thread. RunnableCatcher sends any exception thrown by
        // runAndThrow to onFailure.
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                mUserManager.sendUnlikePostRequest(postModel);
            }

            @Override
            protected void onFailure(Throwable tr) throws Exception {
                // The base failure handling runs first, then the toast. The toast uses toastOnMain
                // because this code is still on the background thread.
                super.onFailure(tr);
                SrNotificationManager.toastOnMain(getActivity(), "An error occurred liking or un-liking");
            }
        });
    }

    public void sendLikePostRequest(final DbPostModel postModel)
    {
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                mUserManager.sendLikePostRequest(postModel);
            }

            @Override
            protected void onFailure(Throwable tr) throws Exception {
                super.onFailure(tr);
                SrNotificationManager.toastOnMain(getActivity(), "An error occurred liking or un-liking");
            }
        }) ;
    }

    public void onCommentButtonClick(SocialNetworkType socialNetworkType, String postId)
    {
        PostCommentsDialogFragment commentsFragment = PostCommentsDialogFragment.newInstance(socialNetworkType, postId);
        commentsFragment.show(getFragment().getChildFragmentManager(), TAG_POST_COMMENTS_FRAG);
    }

    /**
     * String.hashCode is fixed by the language, so this id is the same on every run. It must not
     * clash with other loader ids used on the fragment's LoaderManager.
     */
    private static final int LOADER_POSTS_ID = "posts".hashCode();

    public void registerPostsLoader()
    {
        mLoaderCallbacks = new SimpleCursorLoaderCallbacks(
            getActivity(),
            Log,
            mSocialPostListAdapter,
            SrResource.POSTS.getUri()
        );

        // The first query shows all posts for the fragment's user foreign key, with no network
        // filter.
        mLoaderCallbacks.setSelectionArgs(QueryPosts.argsPostsForUser(getFragment().getUserFk()));

        // initLoader reuses a loader that already has this id, for example after the fragment is
        // recreated, and attaches the new callbacks to it. It does not start a fresh query.
        getFragment().getLoaderManager().initLoader(LOADER_POSTS_ID, null, mLoaderCallbacks);
    }

    @Override
    public void onNetworksChanged(List<SocialNetworkType> activeNetworks)
    {
        // Reload the posts filtered to the selected networks
        mLoaderCallbacks.setSelectionArgs(QueryPosts.argsForSocialNetwork(getFragment().getUserFk(), activeNetworks));
        // restartLoader drops the current loader so the new selection args take effect. initLoader
        // would keep the old query and ignore the changed args.
        getFragment().getLoaderManager().restartLoader(LOADER_POSTS_ID, null, mLoaderCallbacks);
    }

    /**
     * Returns null until initListAdapter has run.
     */
    public DeprSocialPostListAdapter getSocialPostListAdapter() {
        return mSocialPostListAdapter;
    }
}
