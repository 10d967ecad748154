/*
 * Holds a latitude and longitude under the keys lat and lon as strings, so callers parse them
 * before any arithmetic; either stays null until set or parsed.
 */
package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

/**
 * A location with its coordinates kept as decimal strings.
 */
public class SrLocation {

    @SerializedName("lat")
    protected String latitude;
    @SerializedName("lon")
    protected String longitude;

    public SrLocation() {
        super();
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
