package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

/**
 * One message of a (legacy) conversation. All fields are boxed and stay null when the JSON omits
 * their key.
 */
public class ConversationMessage {

    @SerializedName("message_id")
    protected String messageId;
    @SerializedName("conversation_id")
    protected String conversationId;
    @SerializedName("message_text")
    protected String messageText;
    @SerializedName("is_read")
    protected Boolean isRead;
    /**
     * True when the current user sent the message.
     */
    @SerializedName("is_sender")
    protected Boolean isSender;
    @SerializedName("distance")
    protected Float distance;
    @SerializedName("created_on")
    protected Long createdOn;

    public String getMessageId() {
        return messageId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getMessageText() {
        return messageText;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    public Boolean getIsSender() {
        return isSender;
    }

    public Float getDistance() {
        return distance;
    }

    public Long getCreatedOn() {
        return createdOn;
    }
}
