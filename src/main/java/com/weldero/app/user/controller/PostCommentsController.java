/*
 * Drives a comment dialog for one social post: each public action shows the fragment's loading
 * state, hands the manager call to ThreadUtil.bg, and returns UI work to the main handler or
 * ThreadUtil.main. Adding a comment chains into a reload, so after addComment succeeds the spinner
 * is hidden, shown again by syncComments and finally hidden in onCommentsLoaded. Every failure
 * path ends in hideLoadingMain, so the loading state is cleared whether the manager call returns
 * or throws.
 */
package com.weldero.app.user.controller;

import com.weldero.api.v1.model.PostComment;
import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.user.fragment.PostCommentsDialogFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.SrLoginManager;
import com.weldero.data.manager.SrUserManager;

import java.util.List;

import javax.inject.Inject;

public class PostCommentsController extends SrFragmentController<PostCommentsDialogFragment> {
    private static final AndroidLogger Log = AndroidLogger.get(PostCommentsController.class);
    @Inject protected SrLoginManager mLoginManager;
    @Inject protected SrUserManager mUserManager;

    public PostCommentsController(PostCommentsDialogFragment fragment) {
        super(fragment);
    }

    /**
     * The spinner is shown on the calling thread before the work is queued; on success it is
     * hidden, then re-shown when onPostAdded's posted runnable calls syncComments.
     */
    public void addComment(final SocialNetworkType networkType, final String postId, final String text) {
        getFragment().showLoading();
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                mUserManager.addPostComment(networkType, postId, text);
                hideLoadingMain();
                onPostAdded(networkType, postId);
            }

            @Override
            protected void onFailure(Throwable tr) throws Exception {
                // The base class handles the throwable first, then the spinner is cleared, which
                // would otherwise stay up after a failed post.
                super.onFailure(tr);
                hideLoadingMain();
            }
        });
    }

    private void hideLoadingMain() {
        ThreadUtil.main(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                getFragment().hideLoading();
            }
        });
    }

    public void syncComments(final SocialNetworkType type, final String postId) {
        getFragment().showLoading();
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                // Success clears the loading state through onCommentsLoaded, not hideLoadingMain;
                // only the failure path below calls hideLoadingMain.
                List<PostComment> postComments = mUserManager.getPostComments(type, postId);
                onCommentsLoaded(postComments);
            }

            @Override
            protected void onFailure(Throwable tr) throws Exception {
                super.onFailure(tr);
                hideLoadingMain();
            }
        });
    }

    public void onCommentsLoaded(final List<PostComment> postComments) {
        ThreadUtil.MAIN_HANDLER.post(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                getFragment().hideLoading();
                // The adapter's list is replaced first, then notifyDataSetChanged redraws it;
                // without that second call the view keeps the old rows.
                getFragment().getCommentListAdapter().setPostComments(postComments);
                getFragment().getCommentListAdapter().notifyDataSetChanged();
            }
        });
    }

    public void onPostAdded(final SocialNetworkType type, final String postId) {
        ThreadUtil.MAIN_HANDLER.post(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                syncComments(type, postId);
            }
        });
    }

}
