/*
 * Receives PubNub events for one conversation channel. Each message is turned back into JSON text
 * and parsed with Gson into a PubnubChatMessageMessage. Messages whose sender differs from the
 * public chat id given at construction update the latest message of the matching stored chat.
 * Dependencies are injected from the application graph in the constructor, before any callback can
 * use them.
 */
package com.weldero.app.messages.handlers;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pubnub.api.Callback;
import com.pubnub.api.PubnubError;
import com.weldero.api.v2.model.chat.PubnubChatMessageMessage;
import com.weldero.app.core.SrApplication;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.manager.ChatManager;
import com.weldero.data.model.DbChatModel;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * The handler for a live conversation push event
 */
public class ChatChannelHandler extends Callback {

    private static final AndroidLogger Log = AndroidLogger.get(ChatChannelHandler.class);

    @Inject protected DaoMaster mDaoMaster;
    @Inject protected Gson mGson;
    @Inject protected ChatManager mChatManager;

    private final String mPublicChatId;

    public ChatChannelHandler(String publicChatId) {
        // Fills the injected fields; without this call the DAO, Gson and ChatManager references
        // would stay null.
        SrApplication.inject(this);
        mPublicChatId = publicChatId;
    }

    @Override
    public void successCallback(String channel, Object message) {
        super.successCallback(channel, message);
        Log.v("Conversation Success [%s]", message);
        // Any failure while parsing or handling, including a message that is not a JSONObject, is
        // caught and logged as a warning, so errors in this step don't escape the callback.
        try {
            JSONObject obj = (JSONObject) message;
            PubnubChatMessageMessage msg = mGson.fromJson(obj.toString(), PubnubChatMessageMessage.class);
            onMessageReceived(msg);
        } catch (JsonSyntaxException e) {
            Log.w("JsonSyntaxException [%s]", e);
        } catch (Exception e) {
            Log.w("General Exception [%s]", e);
        }
    }

    @Override
    public void connectCallback(String channel, Object message) {
        super.connectCallback(channel, message);
        Log.v("Connected to Conversation [%s]", channel);
    }

    @Override
    public void errorCallback(String channel, PubnubError error) {
        super.errorCallback(channel, error);
    }

    public void onMessageReceived(PubnubChatMessageMessage msg) {
        Log.v("Public Chat ID [%s]", mPublicChatId);
        // A null message or a null payload is logged and dropped.
        if (msg == null || msg.getMessage() == null) {
            Log.e("Null Pubnub Conversation Message");
            return;
        }

        final String sender = msg.getMessage().getSender();
        // Messages sent from the constructor's public chat id are only logged.
        if (sender.equals(mPublicChatId)) {
            Log.v("Message is from me");
        }
        else {
            final DaoSession session = mDaoMaster.newSession();
            final String conversationId = msg.getMessage().getConversationId();
            final DbChatModel chat = DbChatModel.loadModel(session, conversationId);
            // Conversations without a stored chat are ignored; no chat is created here.
            if (chat != null) {
                chat.updateLatestMessage(msg.getMessage());
            }
        }
    }

    public void syncChatsAsync() {
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                mChatManager.syncChats();
            }

            @Override
            protected void onFailure(Throwable e) throws Exception {
                Log.e("Failed to Sync chats when receiving Pubnub message");
            }
        });
    }
}
