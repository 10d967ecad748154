/*
 * Sends friend, who-are-you and where-are-you requests for SendRequestFragment. The three send
 * methods share one shape: show loading, call the matching SrRequestManager method via
 * ThreadUtil.bg with a new DAO session and the current time in milliseconds, then post
 * onRequestSuccess to the main handler. Success closes the screen by popping the activity's back
 * stack; failure hides loading and shows a toast, and only the toast text differs between methods.
 */
package com.weldero.app.user.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.user.fragment.SendRequestFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.manager.SrRequestManager;

import javax.inject.Inject;

public class SendRequestController extends SrFragmentController<SendRequestFragment> {
    private static final AndroidLogger Log = AndroidLogger.get(SendRequestController.class);
    @Inject SrRequestManager mRequestManager;

    public SendRequestController(SendRequestFragment fragment) {
        super(fragment);
    }

    /**
     * Loading is not hidden on success, because the fragment is popped from the back stack
     * instead.
     */
    public void sendFriendRequest(final String userId, final String message) {
        getFragment().showLoading();
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                // System.currentTimeMillis() is read when the queued work runs, not when this
                // method was called.
                mRequestManager.makeFriendRequest(userId, message, daoMaster.newSession(), System.currentTimeMillis());
                ThreadUtil.MAIN_HANDLER.post(new RunnableCatcher(Log) {
                    @Override
                    protected void runAndThrow() throws Exception {
                        onRequestSuccess(userId);
                    }
                });
            }

            @Override
            protected void onFailure(Throwable tr) throws Exception {
                // The base onFailure runs first, then loading is hidden from inside onFailure and
                // toastOnMain reports the error.
                super.onFailure(tr);
                getFragment().hideLoading();
                SrNotificationManager.toastOnMain(getContext(), "An error occurred while sending the request");
            }
        });
    }

    public void sendWhoAreYouRequest(final String userId, final String message) {
        getFragment().showLoading();
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                // Same flow as sendFriendRequest; only the manager method and the failure text
                // change.
                mRequestManager.makeWhoAreYouRequest(userId, message, daoMaster.newSession(), System.currentTimeMillis());
                ThreadUtil.MAIN_HANDLER.post(new RunnableCatcher(Log) {
                    @Override
                    protected void runAndThrow() throws Exception {
                        onRequestSuccess(userId);
                    }
                });
            }

            @Override
            protected void onFailure(Throwable tr) throws Exception {
                super.onFailure(tr);
                getFragment().hideLoading();
                SrNotificationManager.toastOnMain(getContext(), "Request failed to send");
            }
        });
    }

    public void sendWhereAreYouRequest(final String userId, final String message) {
        getFragment().showLoading();
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                // Where-are-you variant, the request type that RestrictedLocationController also
                // opens through SendRequestFragment.
                mRequestManager.makeWhereAreYouRequest(userId, message, daoMaster.newSession(), System.currentTimeMillis());
                ThreadUtil.MAIN_HANDLER.post(new RunnableCatcher(Log) {
                    @Override
                    protected void runAndThrow() throws Exception {
                        onRequestSuccess(userId);
                    }
                });
            }

            @Override
            protected void onFailure(Throwable tr) throws Exception {
                super.onFailure(tr);
                getFragment().hideLoading();
                SrNotificationManager.toastOnMain(getContext(), "Request failed to send");
            }
        });
    }

    /**
     * Pops the top entry of the hosting activity's support back stack, so the request screen
     * closes whichever request type succeeded.
     */
    public void onRequestSuccess(String userId) {
        getFragmentActivity().getSupportFragmentManager().popBackStack();
    }
}
