/*
 * Drives the chat message screen. It sends messages and asks for conversation lookups on a
 * background thread through the injected chat manager. It also holds the conversation model handed
 * to it through setModel. chatManager and userManager are filled by member injection, so they are
 * null until the injector runs. The recipient and conversation ids are always read from the
 * fragment, not stored here.
 */
package com.weldero.app.chat.controller;

import com.weldero.app.analytics.MixpanelUtil;
import com.weldero.app.chat.fragment.DeprChatMessageListFragment;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.DeprChatManager;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.manager.SrUserManager;
import com.weldero.data.model.DbChatConversationModel;
import com.weldero.data.model.DbUserDetailModel;

import javax.inject.Inject;

public class ChatMessageListController extends SrFragmentController<DeprChatMessageListFragment> implements HasModel<DbChatConversationModel> {

    private static final AndroidLogger Log = AndroidLogger.get(ChatMessageListController.class);

    @Inject protected DeprChatManager chatManager;
    @Inject protected SrUserManager userManager;

    protected DbChatConversationModel conversationModel;

    public ChatMessageListController(DeprChatMessageListFragment fragment) {
        super(fragment);
    }

    public void sendMessage(final String messageText) {
        // Without a recipient the message is dropped after logging, and no analytics event or
        // background work happens.
        if (getFragment().getUserId() == null) {
            Log.wtf("Can't send %s to null user", messageText);
            return;
        }

        Log.d("Sending message: %s", messageText);
        // The connection id passed to postMessage is always null.
        final String connectionId = null;
        // Recorded before the background post, so the event is counted even when sending fails
        // afterwards.
        MixpanelUtil.onChatMessageSent();

        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                // The fragment's ids are read when the task runs on the background thread, not
                // when sendMessage was called.
                chatManager.postMessage(getFragment().getUserId(), getFragment().getConversationId(), messageText, connectionId);
            }

            @Override
            protected void onFailure(Throwable tr) throws Exception {
                // The base failure handling runs first. Because this code is on a background
                // thread, the toast is then posted to the main thread.
                super.onFailure(tr);
                SrNotificationManager.toastOnMain(getActivity(), "Failed to send message");
            }
        });
    }

    public DbUserDetailModel getCurrentUser() {
        return userManager.getCurrentUser();
    }

    public DbChatConversationModel getConversation() {
        return conversationModel;
    }

    public void setConversation(DbChatConversationModel convoModel) {
        conversationModel = convoModel;
    }

    /**
     * Fire-and-forget: the lookup runs in the background, nothing is returned, and failures get
     * only the base RunnableCatcher handling.
     */
    public void lookupConversationIdFor(final String userId) {

        RunnableCatcher action = new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                chatManager.updateConversationWith(userId);
            }
        };

        ThreadUtil.bg(action);
    }

    /**
     * HasModel entry point, so whoever loads the conversation stores it here, just as
     * setConversation does.
     */
    @Override
    public void setModel(DbChatConversationModel model) {
        setConversation(model);
    }
}
