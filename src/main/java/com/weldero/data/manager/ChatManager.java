/*
 * Keeps the local chat table and PubNub channel subscriptions in line with the server. syncChats
 * fetches the chat list, subscribes to each chat's channel and replaces every stored chat row.
 * Other methods subscribe to a user's own channel, request a chat's history, publish read receipts
 * and post messages. mPubnub is injected after the constructor runs, so it must not be used during
 * construction. createChat chains posting, a full sync and a history request.
 */
package com.weldero.data.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pubnub.api.Pubnub;
import com.pubnub.api.PubnubException;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.api.v1.model.SrUser;
import com.weldero.api.v2.core.exceptions.SrMessageProcessingException;
import com.weldero.api.v2.endpoint.chat.ChatMessageRequest;
import com.weldero.api.v2.endpoint.chat.ChatRequest;
import com.weldero.api.v2.model.chat.Chat;
import com.weldero.api.v2.model.chat.ChatList;
import com.weldero.api.v2.model.chat.ChatMembers;
import com.weldero.api.v2.model.chat.CreateChatReceipt;
import com.weldero.api.v2.model.chat.MessagePost;
import com.weldero.app.messages.handlers.ChatChannelHandler;
import com.weldero.app.messages.handlers.ChatHistoryHandler;
import com.weldero.app.messages.handlers.MarkAsReadHandler;
import com.weldero.app.messages.handlers.UserSubscriptionHandler;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbChatDao;
import com.weldero.data.dao.DbChatData;
import com.weldero.data.dao.DbChatMessageData;
import com.weldero.data.model.DbChatMessageModel;
import com.weldero.data.model.DbChatModel;
import com.weldero.data.model.DbUserDetailModel;
import com.weldero.data.query.SrResource;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

@Singleton
public class ChatManager extends AbstractSrManager {
    private static final AndroidLogger Log = AndroidLogger.get(ChatManager.class);

    /**
     * Every read receipt from markChatMessagesAsRead is published to this one channel, not to the
     * chat's own channel.
     */
    private static final String MARK_AS_READ_CHANNEL = "mark_as_read";

    @Inject
    protected Pubnub mPubnub;

    @Inject
    public ChatManager(
            Context context,
            DaoMaster daoMaster,
            Gson gson,
            SrMessageProcessor messageProcessor, SrLoginManager loginManager) {
        super(context, daoMaster, gson, messageProcessor, loginManager);
    }

    /**
     * synchronized so two syncs cannot interleave their deleteAll and insert steps. It returns the
     * number of chats stored, for example 4 when the server lists 4 chats.
     */
    public synchronized int syncChats() throws SrMessageProcessingException {
        ChatRequest.Get chatsRequest = new ChatRequest.Get(loginManager.getConfig());
        ChatList chatList = getMessageProcessor().processMessage(chatsRequest);
        LinkedList<DbChatData> dbChatDatas = new LinkedList<>();

        for (Chat chat : chatList) {
            // A failed subscription here is only printed, so the chat is still stored and counted.
            subscribeWithConversationId(chat.getId());
            DbChatData dbChatData = DbChatModel.fromApi(chat);
            dbChatDatas.add(dbChatData);
        }

        DbChatDao chatDao = daoMaster.newSession().getDbChatDao();
        // Every stored chat row is cleared first, so chats missing from the server list disappear
        // locally.
        chatDao.deleteAll();
        chatDao.insertOrReplaceInTx(dbChatDatas);
        notifyResourceUpdated(SrResource.CHAT);

        return dbChatDatas.size();
    }

    public void subscribeForSubscriptionId(SrUser user) {
        String subscriptionId = user.getSubscriptionId();

        // An empty or null id logs an error and returns without subscribing.
        if (TextUtils.isEmpty(subscriptionId)) {
            Log.e("Empty subscription ID, can't subscribe");
        } else {
            Log.v("Pubnub Subscribing to [%s]", subscriptionId);
            try {
                // The handler receives this manager, the DAO master, Gson and the user's chat
                // public id.
                mPubnub.subscribe(subscriptionId, new UserSubscriptionHandler(this, daoMaster, gson, user.getChat().getPublicId()));
            } catch (PubnubException e) {
                onSubscriptionFailed(e);
            }
        }
    }

    private void onSubscriptionFailed(PubnubException e) {
        Log.e("PubNub Subscription failed", e, e.getPubnubError());
    }

    public void subscribeWithConversationId(String conversationId) {
        DbUserDetailModel me = DbUserDetailModel.loadMe(daoMaster.newSession());
        try {
            mPubnub.subscribe(conversationId, new ChatChannelHandler(me.getPublicChatId()));
        } catch (PubnubException e) {
            e.printStackTrace();
        }
    }

    public void subscribeToChatHistory(Long conversationFk) {
        // A null key logs a warning and does nothing. Otherwise the chat row is loaded by primary
        // key and its chat id is used as the history channel.
        if (conversationFk == null) {
            Log.w("Null Conversation FK, may be from first message in a new conversation");
        } else {
            DbChatData chatData = daoMaster.newSession().getDbChatDao().load(conversationFk);
            String chatId = chatData.getChatId();
            subscribeToChatHistory(chatId);
        }
    }

    public void subscribeToChatHistory(String chatId) {
        mPubnub.history(chatId, true, new ChatHistoryHandler());
    }

    public void markChatMessagesAsRead(Long conversationFk) {
        DaoSession daoSession = daoMaster.newSession();
        DbChatModel chatModel = DbChatModel.loadModel(daoSession, conversationFk);

        // When no chat exists for the key, nothing is published or changed.
        if (chatModel != null) {
            DbUserDetailModel me = DbUserDetailModel.loadMe(daoMaster.newSession());
            List<DbChatMessageData> unreadMessages = chatModel.loadUnreadConversations(daoSession);

            // For each unread message build the mark as read JSONObject and publish
            for (DbChatMessageData unreadMessage : unreadMessages) {
                JSONObject jsonObject = MarkAsReadHandler.parseMessageJsonObject(unreadMessage.getMessageId(), me.getPublicChatId());
                // A message whose receipt JSON cannot be built is logged and skipped, while the
                // others are still published.
                if (jsonObject == null) {
                    Log.e("Failed to Parse Unread Message JSON Object");
                } else {
                    mPubnub.publish(MARK_AS_READ_CHANNEL, jsonObject, new MarkAsReadHandler());
                }
            }

            // Called once after the loop, even when some messages were skipped.
            chatModel.markAllUnread();
        }
    }

    public void postMessage(String conversationId, String message) throws SrMessageProcessingException {
        DaoSession daoSession = daoMaster.newSession();
        DbUserDetailModel userDetailModel = DbUserDetailModel.loadMe(daoSession);
        // The message is stored locally before the request is sent. If processMessage throws, that
        // row is not removed here.
        DbChatMessageData messageData = DbChatMessageModel.insertMessageFromMe(daoSession, conversationId, message, userDetailModel.getPublicChatId());
        ChatMessageRequest.Post postMessageRequest = new ChatMessageRequest.Post(loginManager.getConfig(), conversationId);
        // The request reuses the stored row's message id and text, so the posted message matches
        // the local copy.
        postMessageRequest.setMessagePost(new MessagePost(messageData.getMessageId(), messageData.getMessage()));

        getMessageProcessor().processMessage(postMessageRequest);
    }

    public CreateChatReceipt postChat(String userId) throws SrMessageProcessingException {
        ChatMembers chatMembers = new ChatMembers();
        chatMembers.addRecipient(userId);
        ChatRequest.Post postRequest = new ChatRequest.Post(loginManager.getConfig(), chatMembers);

        return getMessageProcessor().processMessage(postRequest);
    }

    public CreateChatReceipt createChat(String userId) throws SrMessageProcessingException {
        CreateChatReceipt chatReceipt = postChat(userId);

        // The full sync refreshes the chat table and subscribes to every chat, including the new
        // one, before history is requested for the receipt's id.
        syncChats();
        subscribeToChatHistory(chatReceipt.getId());

        return chatReceipt;
    }
}
