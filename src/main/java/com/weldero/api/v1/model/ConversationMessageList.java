package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This is a wrapper class for the conversation message list data. This is used as a wrapper to
 * the list of messages for a conversation with some other informative fields.
 */
public class ConversationMessageList {

    /**
     * The offsets and hasRecords are boxed and stay null when absent.
     */
    @SerializedName("messages")
    protected List<ConversationMessage> messages;
    @SerializedName("has_records")
    protected Boolean hasRecords;
    /**
     * Same offset pair as ConversationList, but keyed "afteroffset" here.
     */
    @SerializedName("afteroffset")
    protected Long afterOffset;
    @SerializedName("beforeoffset")
    protected Long beforeOffset;

    public List<ConversationMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<ConversationMessage> messages) {
        this.messages = messages;
    }

    public Long getAfterOffset() {
        return afterOffset;
    }

    public void setAfterOffset(Long afterOffset) {
        this.afterOffset = afterOffset;
    }

    public Long getBeforeOffset() {
        return beforeOffset;
    }

    public void setBeforeOffset(Long beforeOffset) {
        this.beforeOffset = beforeOffset;
    }

    public Boolean getHasRecords() {
        return hasRecords;
    }

    public void setHasRecords(Boolean hasRecords) {
        this.hasRecords = hasRecords;
    }
}
