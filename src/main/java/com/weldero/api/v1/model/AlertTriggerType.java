package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

/**
 * What triggers an alert. AddAlertRequest sends its key as "trigger_type".
 */
public class AlertTriggerType {

    @SerializedName("key")
    protected String key;

    public String getKey() {
        return key;
    }
}
