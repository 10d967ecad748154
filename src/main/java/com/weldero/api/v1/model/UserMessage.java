package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

/**
 * Result of sending the first message to a user: the conversation that was started and the
 * message itself.
 */
public class UserMessage {

    @SerializedName("conversation")
    protected Conversation conversation;
    @SerializedName("message")
    protected ConversationMessage message;

    public Conversation getConversation() {
        return conversation;
    }

    public ConversationMessage getMessage() {
        return message;
    }
}
