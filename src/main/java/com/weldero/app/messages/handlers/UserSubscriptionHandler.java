/*
 * Handles PubNub notifications of incoming chat messages. Each payload is parsed with Gson into a
 * PubnubPushChatMessage. If its conversation is not yet stored locally, chats are synced through
 * ChatManager and a notification is built and sent for the chat the sync stored. Every handled
 * message then subscribes to that conversation's channel. Dependencies are passed in through the
 * constructor.
 */
package com.weldero.app.messages.handlers;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pubnub.api.Callback;
import com.pubnub.api.PubnubError;
import com.weldero.api.v2.core.exceptions.SrMessageProcessingException;
import com.weldero.api.v2.model.chat.PubnubPushChatMessage;
import com.weldero.app.core.SrApplication;
import com.weldero.app.messages.model.ChatNotificationModel;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.manager.ChatManager;
import com.weldero.data.model.DbChatModel;

import org.json.JSONObject;

/**
 * A handler designed to handle the notification of an incoming Chat Message
 */
public class UserSubscriptionHandler extends Callback {

    private static final AndroidLogger Log = AndroidLogger.get(UserSubscriptionHandler.class);

    private final String mPublicChatId;

    private final ChatManager mChatManager;
    private final DaoMaster mDaoMaster;
    private final Gson mGson;

    public UserSubscriptionHandler(ChatManager chatManager, 
                                   DaoMaster daoMaster, 
                                   Gson gson, 
                                   String publicChatId) {
        SrApplication.inject(this);
        mChatManager = chatManager;
        mDaoMaster = daoMaster;
        mGson = gson;
        mPublicChatId = publicChatId;
    }

    @Override
    public void successCallback(String channel, Object message) {
        // Parse and handling errors, including a message that is not a JSONObject, are caught and
        // logged at verbose level only.
        super.successCallback(channel, message);
        try {
            JSONObject obj = (JSONObject) message;
            PubnubPushChatMessage pubNubMessage = mGson.fromJson(obj.toString(), PubnubPushChatMessage.class);
            onChatMessageReceived(pubNubMessage);
        } catch (JsonSyntaxException e) {
            Log.v("JsonSyntaxException [%s]", message);
        } catch (Exception e) {
            Log.v("Generic Exception [%s] [%s]", message, e.getMessage());
        }
    }

    @Override
    public void errorCallback(String channel, PubnubError error) {
        super.errorCallback(channel, error);
        Log.v("error [%s]", error.getErrorString());
    }

    @Override
    public void connectCallback(String channel, Object message) {
        super.connectCallback(channel, message);
        Log.v("connect [%s]", message);
    }

    private void onChatMessageReceived(PubnubPushChatMessage msg) {
        Log.v("Received Chat Message [%s]", msg.getMessage().getMessage());
        DaoSession session = mDaoMaster.newSession();
        // A missing chat means the conversation is not in the local database yet, which triggers
        // the sync and notification path.
        final DbChatModel model = DbChatModel.loadModel(session, msg.getMessage().getConversationId());
        if (model == null) {
            Log.v("No Chat in database, create a fake one for now");
            onFirstChatMessageReceived(session, msg);
        }
        // Runs whether or not the chat was found or the sync succeeded.
        mChatManager.subscribeWithConversationId(msg.getMessage().getConversationId());
    }

    private void onFirstChatMessageReceived(DaoSession session, PubnubPushChatMessage msg) {
        // First, sync our chats again
        try {
            // A failed sync is only logged; the reload below then decides whether a notification
            // is shown.
            mChatManager.syncChats();
        } catch (SrMessageProcessingException e) {
            Log.e(e, "Failed to sync chats");
        }

        // Once we have a chat model, display a notification
        final DbChatModel model = DbChatModel.loadModel(session, msg.getMessage().getConversationId());
        if (model == null) {
            Log.e("No Chat found for new Message ID [%s]", msg.getMessage().getMessageId());
            return;
        }

        final ChatNotificationModel chatNotificationModel =
                ChatNotificationModel.buildNotifications(SrApplication.getContext(), session, model);

        // Notifications are sent only for the first message of a conversation not yet stored;
        // messages for stored chats never reach this point.
        chatNotificationModel.sendNotification();
    }
}
