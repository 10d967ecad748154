package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a request approval; the id is the id of the request being approved.
 */
public class SrUserPrivilegesRequestSettings {

    @SerializedName("id")
    protected String id;

    public SrUserPrivilegesRequestSettings() {
        super();
    }

    public void setId(String id) {
        this.id = id;
    }
}
