/*
 * Gson maps a pushed chat payload onto these classes: the top level holds the pn_gcm wrapper and
 * the message object, and callers read both through plain getters. Gcm only nests a GcmData, which
 * repeats the same fields as Message, so the same chat data can be read from either branch. No
 * field is checked or filled in here; a key absent from the JSON leaves its field null.
 */
package com.weldero.api.v2.model.chat;

import com.google.gson.annotations.SerializedName;

/*
 * Represents the structure of a chat message that was pushed from pubnub.  GCM
 * in this document refers to Google Cloud Messaging.  This message contains
 * two separate, but related messages: the GCM field and the main message
 * part, which carries the data itself.
 */
public class PubnubPushChatMessage {

    @SerializedName("pn_gcm")
    protected Gcm gcm;

    @SerializedName("message")
    protected Message message;

    public Message getMessage(){ return message; }

    public Gcm getGcm(){ return gcm; }

    public static class Message{
        @SerializedName("conversation_id")
        protected String conversationId;

        @SerializedName("message")
        protected String message;

        @SerializedName("id")
        protected String messageId;

        @SerializedName("sender")
        protected String sender;

        /**
         * Boxed so a missing timestamp reads as null rather than zero.
         */
        @SerializedName("timestamp")
        protected Long timestamp;

        /**
         * Kept as the raw JSON string; nothing here maps it to a type value.
         */
        @SerializedName("type")
        protected String typeStr;

        public String getMessage() { return message; }

        public String getMessageId() { return messageId; }

        public String getSender() { return sender; }

        public Long getTimestamp() { return timestamp; }

        public String getTypeStr() { return typeStr; }

        public String getConversationId() { return conversationId; }
    }

    public static class Gcm{
        @SerializedName("data")
        protected GcmData data;

        public GcmData getData(){
            return data;
        }
    }

    public static class GcmData{

        @SerializedName("conversation_id")
        protected String conversationId;

        /**
         * The JSON key "id" lands here as gcmId, matching messageId in Message.
         */
        @SerializedName("id")
        protected String gcmId;

        @SerializedName("message")
        protected String message;

        @SerializedName("sender")
        protected String sender;

        @SerializedName("timestamp")
        protected Long timestamp;

        @SerializedName("type")
        protected String typeStr;

        public String getGcmId() { return gcmId; }

        public String getMessage() { return message; }

        public String getSender() { return sender; }

        public Long getTimestamp() { return timestamp; }

        public String getTypeStr() { return typeStr; }

        public String getConversationId() { return conversationId; }
    }
}
