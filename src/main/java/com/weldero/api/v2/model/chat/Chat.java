package com.weldero.api.v2.model.chat;

import com.google.gson.annotations.SerializedName;

/**
 * One chat in the list of chats; its id also names the chat's PubNub channel.
 */
public class Chat {

    @SerializedName("id")
    protected String id;

    @SerializedName("name")
    protected String name;

    @SerializedName("thumbnail")
    protected String thumbnail;

    /**
     * Milliseconds; boxed so that a missing timestamp stays null.
     */
    @SerializedName("timestamp")
    protected Long timestamp;

    @SerializedName("latest_message")
    protected String latestMessage;

    @SerializedName("unread")
    protected Integer unread;

    public String getId() { return id; }

    public String getName() { return name; }

    public String getThumbnail() { return thumbnail; }

    public Long getTimestamp() { return timestamp; }

    public String getLatestMessage() { return latestMessage; }

    public Integer getUnread() { return unread; }
}
