/*
 * Receives a PubNub history reply for a conversation, parses its first element with Gson into a
 * History list, stores those messages and marks the conversation's messages as read through
 * ChatManager. Dependencies come from the application graph when the constructor runs.
 */
package com.weldero.app.messages.handlers;

import com.google.gson.Gson;
import com.pubnub.api.Callback;
import com.pubnub.api.PubnubError;
import com.weldero.api.v2.model.chat.PubnubChatMessageMessage.History;
import com.weldero.app.core.SrApplication;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.manager.ChatManager;
import com.weldero.data.model.DbChatMessageModel;
import com.weldero.data.model.DbChatModel;

import javax.inject.Inject;

import org.json.JSONArray;

/**
 * Simple class to receive the chat history for a conversation
 */
public class ChatHistoryHandler extends Callback {

    private static final AndroidLogger Log = AndroidLogger.get(ChatHistoryHandler.class);

    @Inject protected Gson mGson;
    @Inject protected DaoMaster mDaoMaster;
    @Inject protected ChatManager mChatManager;

    public ChatHistoryHandler() {
        SrApplication.inject(this);
    }

    @Override
    public void successCallback(String channel, Object message) {
        super.successCallback(channel, message);
        Log.v("History Success [%s]", message);
        final History chatHistory = parsePubnubHistory(message);
        onChatHistoryLoaded(chatHistory);
    }

    /**
     * Expects a JSON array whose first element is the array of messages; any other shape, or a
     * Gson parse error, is logged and yields null.
     */
    public History parsePubnubHistory(Object message) {
        History chatHistory = null;
        try {
            final JSONArray arr = (JSONArray) message;
            final JSONArray messagesJsonArray = (JSONArray) arr.get(0);

            final String jsonArrayStr = messagesJsonArray.toString();
            chatHistory = mGson.fromJson(jsonArrayStr, History.class);
        } catch (Exception e) {
            Log.e("Failed to parse Chat History");
        }
        return chatHistory;
    }

    private void onChatHistoryLoaded(History chatHistory) {
        // Null and empty histories stop here, so the first entry used below is always present.
        if (chatHistory == null || chatHistory.isEmpty()) {
            Log.v("Empty Chat History");
            return;
        }
        Log.v("Loaded [%d] History Messages", chatHistory.size());
        DbChatMessageModel.insertPubnubHistory(mDaoMaster.newSession(), chatHistory);
        // The history is asked for by the shown chat: its unread messages, now stored, are read.
        mChatManager.markChatMessagesAsRead(DbChatModel.calculateId(chatHistory.get(0).getMessage().getConversationId()));
    }

    @Override
    public void errorCallback(String channel, PubnubError error) {
        super.errorCallback(channel, error);
    }
}
