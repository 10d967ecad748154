/*
 * Sends a chat request for the user shown in ChatRequestFragment and mirrors the result in the UI
 * and the local database. sendRequest filters on the button state, sendChatRequest opens a dialog
 * and runs the manager call through ThreadUtil.bg, and the outcome goes to onRequestSuccess or
 * onRequestFailed. mDialogFragment is the state these paths share: showLoadingDialog sets it, and
 * both outcomes end by dismissing it from the main thread.
 */
package com.weldero.app.user.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.user.fragment.ChatRequestDialogFragment;
import com.weldero.app.user.fragment.ChatRequestFragment;
import com.weldero.app.user.view.UserRequestButton;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.SrLoginManager;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.manager.SrRequestManager;
import com.weldero.data.model.DbUserDetailModel;

import javax.inject.Inject;

public class RequestChatController extends SrFragmentController<ChatRequestFragment> implements ChatRequestTypeController {
    private static final AndroidLogger Log = AndroidLogger.get(RequestChatController.class);
    private ChatRequestDialogFragment mDialogFragment;
    @Inject protected SrRequestManager mRequestManager;
    @Inject protected SrLoginManager mLoginManager;

    public RequestChatController(ChatRequestFragment fragment) {
        super(fragment);
    }

    @Override
    public void sendRequest(UserRequestButton.UserRequestState requestState, String userId) {
        // Only REQUEST_CHAT sends anything; every other state, REQUEST_CHAT_PENDING included,
        // passes through without a call.
        if(requestState == UserRequestButton.UserRequestState.REQUEST_CHAT) {
            sendChatRequest(userId);
        }
    }

    public void sendChatRequest(final String userId) {
        showLoadingDialog();
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                mRequestManager.sendChatRequest(userId);
                ThreadUtil.MAIN_HANDLER.post(new RunnableCatcher(Log) {
                    @Override
                    protected void runAndThrow() throws Exception {
                        onRequestSuccess();
                    }
                });
            }

            @Override
            protected void onFailure(Throwable tr) throws Exception {
                super.onFailure(tr);
                onRequestFailed();
            }
        });
    }

    /**
     * Runs from the runnable posted to MAIN_HANDLER: the button switches to pending, the cached
     * user model is updated, and the dialog dismissal is posted once more rather than done inline.
     */
    protected void onRequestSuccess() {
        getFragment().showRequestState(UserRequestButton.UserRequestState.REQUEST_CHAT_PENDING);
        saveChatRequestPendingModel();
        dismissLoadingDialogMainThread();
    }

    protected void onRequestFailed() {
        SrNotificationManager.toastOnMain(getContext(), "Failed to send request, try again");
        ThreadUtil.main(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void showLoadingDialog() {
        // Each call builds a new dialog and overwrites the field, so only the most recent dialog
        // can be dismissed later.
        mDialogFragment = new ChatRequestDialogFragment();
        mDialogFragment.show(getFragment().getChildFragmentManager(), "");
    }

    @Override
    public void dismissLoadingDialog() {
        // The null check makes a dismissal before any showLoadingDialog call a no-op.
        if(mDialogFragment != null) {
            mDialogFragment.dismiss();
        }
    }

    private void dismissLoadingDialogMainThread() {
        ThreadUtil.MAIN_HANDLER.post(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                dismissLoadingDialog();
            }
        });
    }

    public void saveChatRequestPendingModel() {
        DbUserDetailModel model = getFragment().getModel();
        // Both flags change together so the saved model reads as pending and no longer
        // requestable, matching the button state set in onRequestSuccess.
        model.getSrUser().getActions().setCanRequestChat(false);
        model.getSrUser().getActions().setIsChatRequestPending(true);
        model.save(getContext(), daoMaster.newSession());
    }
}
