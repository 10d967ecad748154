package com.weldero.api.v2.model.chat;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a chat message sent to a chat.
 */
public class MessagePost {

    @SerializedName("message_id")
    protected String messageId;

    @SerializedName("message")
    protected String message;

    public MessagePost(String messageId, String message) {
        this.messageId = messageId;
        this.message = message;
    }
}
