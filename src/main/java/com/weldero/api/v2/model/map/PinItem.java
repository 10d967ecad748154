/*
 * Gson reads both kinds of pin into this one flat class. A user pin therefore leaves the cluster
 * fields null, and a cluster pin leaves the user fields null. getType maps the raw type string on
 * each call and tells callers which group of fields to read.
 */
package com.weldero.api.v2.model.map;

import com.google.gson.annotations.SerializedName;

/**
 * One pin on the map: either a single user or a cluster of users in an area.
 */
public class PinItem {

    @SerializedName("type")
    protected String type;

    @SerializedName("location")
    protected Location location;

    /* user pins */

    @SerializedName("uid")
    protected String uid;

    @SerializedName("first_name")
    protected String firstName;

    @SerializedName("last_name")
    protected String lastName;

    @SerializedName("photo")
    protected String photo;

    /* cluster pins */

    @SerializedName("area_id")
    protected String areaId;

    @SerializedName("count")
    protected Integer count;

    public static enum Type {
        USER("user"),
        CLUSTER("cluster"),
        UNKNOWN("");

        public final String apiKey;

        /**
         * Null and unmatched strings fall back to UNKNOWN.
         */
        public static Type from(final String val) {
            for (Type value : values()) {
                // apiKey is the receiver of equals, so a null val matches nothing and the loop
                // ends in UNKNOWN.
                if (value.apiKey.equals(val)) {
                    return value;
                }
            }
            return UNKNOWN;
        }

        Type(final String apiKey) {
            this.apiKey = apiKey;
        }
    }

    /**
     * Boxed coordinates, so a missing lat or lon reads as null, not 0.0.
     */
    public static class Location {

        @SerializedName("lat")
        protected Double lat;

        @SerializedName("lon")
        protected Double lon;

        public Double getLat() {
            return lat;
        }

        public Double getLon() {
            return lon;
        }
    }

    /**
     * Never null: a missing or unlisted type reads as UNKNOWN.
     */
    public Type getType() {
        return Type.from(type);
    }

    public Location getLocation() {
        return location;
    }

    public String getUid() {
        return uid;
    }

    public String getFistName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getAreaId() {
        return areaId;
    }

    public Integer getCount() {
        return count;
    }

    /**
     * setCount is the only setter, so a pin's count can be replaced after parsing while every
     * other field stays as Gson filled it.
     */
    public void setCount(Integer count) {
        this.count = count;
    }
}
