package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This is a wrapper class for a list of alert messages.
 */
public class AlertsMessages {

    /**
     * Null, not empty, when the JSON lacks the key.
     */
    @SerializedName("alerts_messages")
    protected List<AlertMessage> alertsMessages;

    public List<AlertMessage> getAlertsMessages() {
        return alertsMessages;
    }

    public void setAlertsMessages(List<AlertMessage> alertsMessages) {
        this.alertsMessages = alertsMessages;
    }
}
