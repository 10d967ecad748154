package com.weldero.api.v2.model.chat;

import com.google.gson.annotations.SerializedName;

/**
 * Returned when a chat is created.
 */
public class CreateChatReceipt {

    @SerializedName("id")
    protected String id;

    @SerializedName("latest_message")
    protected String latestMessage;

    /**
     * Milliseconds; boxed so that a missing value stays null.
     */
    @SerializedName("updated_on")
    protected Long updatedOn;

    public String getId() { return id; }

    public String getLatestMessage() { return latestMessage; }

    public Long getUpdatedOn() { return updatedOn; }
}
