package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This is a wrapper class for the conversation list data. This is used as a wrapper to the list of
 * conversations with some other informative fields.
 */
public class ConversationList {

    /**
     * The offsets and hasRecords are boxed and stay null when absent.
     */
    @SerializedName("conversations")
    protected List<Conversation> conversations;
    @SerializedName("has_records")
    protected Boolean hasRecords;
    /**
     * Bound to the key exactly as written, which differs from the key in ConversationMessageList.
     * Each must match what the server sends.
     */
    @SerializedName("aferoffset")
    protected Long afterOffset;
    @SerializedName("beforeoffset")
    protected Long beforeOffset;

    public List<Conversation> getConversations() {
        return conversations;
    }

    public void setConversations(List<Conversation> conversations) {
        this.conversations = conversations;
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
