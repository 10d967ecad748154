/*
 * Gson-mapped bean for one conversation entry: its id, the other user, distance, anonymity and
 * read flags, and when the last message arrived. Every field is a boxed type, so a key missing
 * from the JSON leaves it null.
 */
package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

/**
 * This is a wrapper class for the conversation data model class. These are the conversation objects
 * which are included in the conversation list responses.
 */
public class Conversation {

    @SerializedName("conversation_id")
    protected String conversationId;
    @SerializedName("user")
    protected SrUser user;
    /**
     * Kept as the raw number from the JSON, with no unit conversion or rounding applied here.
     */
    @SerializedName("distance")
    protected Float distance;
    @SerializedName("is_anonymous")
    protected Boolean isAnonymous;
    @SerializedName("is_read")
    protected Boolean isRead;
    /**
     * Raw numeric timestamp from the JSON, kept without any time unit conversion.
     */
    @SerializedName("last_message_received_on")
    protected Long lastMessageReceivedOn;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public SrUser getUser() {
        return user;
    }

    public void setUser(SrUser user) {
        this.user = user;
    }

    /**
     * Returns a Boolean that may be null. Using it directly as an if condition throws
     * NullPointerException when the key was absent.
     */
    public Boolean getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(Boolean isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    /**
     * Callers comparing or sorting by distance must handle null before unboxing.
     */
    public Float getDistance() {
        return distance;
    }

    public void setDistance(Float distance) {
        this.distance = distance;
    }

    public Long getLastMessageReceivedOn() {
        return lastMessageReceivedOn;
    }

    public void setLastMessageReceivedOn(Long lastMessageReceivedOn) {
        this.lastMessageReceivedOn = lastMessageReceivedOn;
    }
}
