/*
 * Sends a chat invite while a loading dialog is shown: sendRequest opens the dialog on the calling
 * thread, runs the request on a background thread, then hides the dialog by posting to the main
 * handler after success or failure, adding a toast on success.
 */
package com.weldero.app.user.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.user.fragment.ChatInviteFragment;
import com.weldero.app.user.fragment.ChatRequestDialogFragment;
import com.weldero.app.user.view.UserRequestButton;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.SrLoginManager;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.manager.SrRequestManager;

import javax.inject.Inject;

public class InviteChatController extends SrFragmentController<ChatInviteFragment>
        implements ChatRequestTypeController {
    private static final AndroidLogger Log = AndroidLogger.get(InviteChatController.class);
    private ChatRequestDialogFragment mDialogFragment;

    public InviteChatController(ChatInviteFragment fragment) {
        super(fragment);
    }

    @Inject
    SrRequestManager mRequestManager;

    @Inject
    SrLoginManager mLoginManager;

    @Override
    public void sendRequest(UserRequestButton.UserRequestState requestState,
                            final String userId) {
        // requestState is not read; every call sends an invite for userId.
        showLoadingDialog();

        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                mRequestManager.sendInviteRequest(userId);

                dismissLoadingDialogMainThread();

                SrNotificationManager.toastOnMain(getFragment().getActivity(), "Invite Sent!");
            }

            @Override
            protected void onFailure(Throwable tr) throws Exception {
                // Runs the base failure handling, then still dismisses so the dialog does not stay
                // open after an error.
                super.onFailure(tr);
                dismissLoadingDialogMainThread();
            }

        });
    }

    /**
     * Dialog calls belong on the main thread, so the background task posts the dismissal rather
     * than calling it.
     */
    private void dismissLoadingDialogMainThread() {
        ThreadUtil.MAIN_HANDLER.post(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void showLoadingDialog() {
        mDialogFragment = new ChatRequestDialogFragment();
        mDialogFragment.show(getFragment().getChildFragmentManager(), "");
    }

    @Override
    public void dismissLoadingDialog() {
        // Covers a dismissal before any dialog was shown; only the latest dialog from
        // showLoadingDialog is closed.
        if (mDialogFragment != null) {
            mDialogFragment.dismiss();
        }
    }
}
