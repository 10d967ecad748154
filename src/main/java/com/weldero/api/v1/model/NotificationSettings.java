/*
 * Holds the email and push flags of one notification group, each bound to its JSON key, and lets
 * callers change either flag in place.
 */
package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

/**
 * How one notification group (requests, chats, alerts...) is delivered. A missing key reads as
 * false.
 */
public class NotificationSettings {

    /**
     * Primitive boolean, so an instance made by the no-argument constructor starts with both flags
     * false, never null.
     */
    @SerializedName("send_email")
    protected boolean sendEmail;
    @SerializedName("send_push_notification")
    protected boolean sendPushNotification;

    public NotificationSettings() {
        super();
    }

    public boolean isSendEmail() {
        return sendEmail;
    }

    /**
     * Each setter changes only its own flag and leaves the other as it was.
     */
    public void setSendEmail(boolean sendEmail) {
        this.sendEmail = sendEmail;
    }

    public boolean isSendPushNotification() {
        return sendPushNotification;
    }

    public void setSendPushNotification(boolean sendPushNotification) {
        this.sendPushNotification = sendPushNotification;
    }
}
