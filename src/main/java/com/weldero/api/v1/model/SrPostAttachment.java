/*
 * Describes one post attachment: a preview image, a link, a numeric type, and an optional place
 * with address, coordinates and name. The outer class has getters only, so its instances come from
 * Gson; getType turns the stored number into the Type enum.
 */
package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

public class SrPostAttachment {

    @SerializedName("preview_image")
    protected String previewImage;

    /**
     * The JSON key href maps to urlString.
     */
    @SerializedName("href")
    protected String urlString;

    @SerializedName("type")
    protected Integer type;

    @SerializedName("place")
    protected Place place;

    public Integer getTypeInt() {
        return type;
    }

    /**
     * Checks for null first because Type.from takes a primitive int and unboxing null would throw.
     * For example, 3 gives LINK and 7 gives null.
     */
    public Type getType() {
        return type == null ? null : Type.from(type);
    }

    public String getUrlString() {
        return urlString;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public Place getPlace() {
        return place;
    }

    /**
     * A static nested class so Gson can create it directly; unlike the outer class, it has
     * setters.
     */
    public static class Place {

        @SerializedName("address")
        protected String address;

        @SerializedName("latitude")
        protected Double latitude;

        @SerializedName("longitude")
        protected Double longitude;

        @SerializedName("name")
        protected String name;

        public Double getLatitude() {
            return latitude;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    public enum Type {
        IMAGE(1),
        VIDEO(2),
        LINK(3),
        CHECKIN(4);

        private final int intValue;

        Type(int intValue) {
            this.intValue = intValue;
        }

        /**
         * Scans the four constants in order; a value with no match yields null, not an exception.
         */
        public static Type from(int value) {
            for (Type type : Type.values()) {
                if (value == type.intValue) {
                    return type;
                }
            }

            return null;
        }
    }
}
