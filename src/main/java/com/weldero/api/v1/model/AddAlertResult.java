package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

/* actual Alert result to be used in communication with API */
public class AddAlertResult {

    /**
     * Null when the response lacks the key.
     */
    @SerializedName("alert_id")
    protected String alertId;

    public String getAlertId() {
        return alertId;
    }

    public void setAlertId(String alertId) {
        this.alertId = alertId;
    }
}
