package com.weldero.app.messages.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.weldero.api.v2.model.chat.CreateChatReceipt;
import com.weldero.app.core.ViewPresenter;
import com.weldero.app.core.adapter.SimpleCursorLoaderCallbacks;
import com.weldero.app.messages.view.ChatMessageContainer;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.ChatManager;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.query.QueryChatMessage;
import com.weldero.data.query.SrResource;

import javax.inject.Inject;

/**
 * Presenter of the chat screen: loads the messages of one chat into the container's list, marks
 * them read, and posts what the user sends to that chat.
 */
public class ChatMessagePresenter extends ViewPresenter<ChatMessageContainer> {
    private static final AndroidLogger Log = AndroidLogger.get(ChatMessagePresenter.class);

    /**
     * Loader id for the messages cursor; distinct from the requests list's 10001.
     */
    private static final int CHAT_MESSAGE_LOADER_ID = 10002;

    @Inject
    protected ChatManager mChatManager;

    /**
     * The chat messages are loaded from and sent to; null until a chat is shown.
     */
    private String mChatId;

    @Inject
    public ChatMessagePresenter(Context context) {
        super(context);
    }

    /**
     * Shows the messages of the chat and switches the container to the compose view. Showing the
     * same chat again keeps its running loader.
     */
    public void showChat(final String chatId) {
        final boolean chatChanged = !chatId.equals(mChatId);
        mChatId = chatId;

        if (getLoaderCallbacks() == null) {
            setLoaderCallbacks(new SimpleCursorLoaderCallbacks(getActivity(), Log, getView().getMessagesAdapter(),
                    SrResource.CHAT_MESSAGE.getUri()));
        }
        getLoaderCallbacks().setSelectionArgs(QueryChatMessage.argsForChat(chatId));
        if (chatChanged) {
            getLoaderManager().restartLoader(CHAT_MESSAGE_LOADER_ID, null, getLoaderCallbacks());
        } else {
            getLoaderManager().initLoader(CHAT_MESSAGE_LOADER_ID, null, getLoaderCallbacks());
        }

        // The query asks for the chat's history, and its messages are marked read once they are
        // stored (ChatHistoryHandler).
        getView().showComposeView();
    }

    /**
     * Creates (or finds) the chat with the user on the server, then shows it. The loading view
     * shows meanwhile. A chat already shown is kept instead.
     */
    public void createChatAsync(final String userId) {
        if (mChatId != null) {
            showChat(mChatId);
            return;
        }

        final Context context = getContext();
        getView().showLoading();
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                final CreateChatReceipt receipt = mChatManager.createChat(userId);
                ThreadUtil.MAIN_HANDLER.post(new RunnableCatcher(Log) {
                    @Override
                    protected void runAndThrow() throws Exception {
                        if (getView() != null) {
                            showChat(receipt.getId());
                        }
                    }
                });
            }

            @Override
            protected void onFailure(Throwable tr) throws Exception {
                super.onFailure(tr);
                SrNotificationManager.toastOnMain(context, "Failed to start the chat, try again");
            }
        });
    }

    /**
     * Posts the text to the shown chat in the background. Empty text, or no chat yet, sends
     * nothing.
     */
    public void sendMessageAsync(final String text) {
        final String chatId = mChatId;
        if (TextUtils.isEmpty(text) || chatId == null) {
            return;
        }

        final Context context = getContext();
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                mChatManager.postMessage(chatId, text);
            }

            @Override
            protected void onFailure(Throwable tr) throws Exception {
                super.onFailure(tr);
                SrNotificationManager.toastOnMain(context, "Failed to send message");
            }
        });
    }
}
