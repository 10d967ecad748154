package com.weldero.api.v2.model.chat;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/*
 * Represents a chat message received on a conversation's pubnub channel, or one entry of that
 * channel's history. The data sits under the message key, as in PubnubPushChatMessage.
 */
public class PubnubChatMessageMessage {

    @SerializedName("message")
    protected Message message;

    /**
     * Null when the payload lacks the message key.
     */
    public Message getMessage(){ return message; }

    public static class Message{
        @SerializedName("conversation_id")
        protected String conversationId;

        @SerializedName("id")
        protected String id;

        @SerializedName("message")
        protected String message;

        @SerializedName("sender")
        protected String sender;

        /**
         * Boxed so that a missing timestamp stays null instead of reading as zero.
         */
        @SerializedName("timestamp")
        protected Long timestamp;

        public String getConversationId() { return conversationId; }

        public String getId() { return id; }

        public String getMessage() { return message; }

        public String getSender() { return sender; }

        public Long getTimestamp() { return timestamp; }
    }

    /**
     * A named subclass gives Gson a plain Class for the JSON array of a channel's history.
     */
    public static class History extends ArrayList<PubnubChatMessageMessage> { }
}
