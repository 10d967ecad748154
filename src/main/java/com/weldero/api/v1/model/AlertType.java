package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

/**
 * Kind of an alert. AddAlertRequest sends its id as "type".
 */
public class AlertType {

    @SerializedName("id")
    protected Integer id;

    public Integer getId() {
        return id;
    }
}
