/*
 * Groups four NotificationSettings objects, one each for requests, chats, announcements and
 * alerts, mapped from JSON keys of the same names. Gson leaves any category absent from the JSON
 * as null.
 */
package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

/*
Used in mapping of the notifications settings.
 */
public class NotificationResult {

    /**
     * Each setter replaces the whole NotificationSettings object rather than merging into it, and
     * no accessor validates or copies.
     */
    @SerializedName("requests")
    protected NotificationSettings requests;
    @SerializedName("chats")
    protected NotificationSettings chats;
    @SerializedName("announcements")
    protected NotificationSettings announcements;
    @SerializedName("alerts")
    protected NotificationSettings alerts;

    public NotificationSettings getRequests() {
        return requests;
    }

    public void setRequests(NotificationSettings requests) {
        this.requests = requests;
    }

    public NotificationSettings getChats() {
        return chats;
    }

    public void setChats(NotificationSettings chats) {
        this.chats = chats;
    }

    public NotificationSettings getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(NotificationSettings announcements) {
        this.announcements = announcements;
    }

    public NotificationSettings getAlerts() {
        return alerts;
    }

    public void setAlerts(NotificationSettings alerts) {
        this.alerts = alerts;
    }
}
