/*
 * Maps one place JSON object to fields, one per key. Getters and setters let the app both read a
 * server place and build one itself. The image URL, note and check-in fields have getters only, so
 * they are filled only from parsed JSON. Numeric fields are boxed, so a missing key stays null
 * instead of zero, and unboxing one without a check throws NullPointerException.
 */
package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

/**
 * A place: a venue found by a place search, the area of a range (its type string is a Range short
 * name such as "checkin", "city", "state" or "country"), or the place a user is checked in to,
 * which also carries the check-in time, timespan and note.
 */
public class SrPlace {

    @SerializedName("place_id")
    protected String placeId;
    @SerializedName("name")
    protected String name;
    @SerializedName("address")
    protected String address;
    @SerializedName("phone")
    protected String phone;
    /**
     * Kept as the raw string rather than an enum, so any type value the server sends is stored as
     * it is.
     */
    @SerializedName("place_type")
    protected String placeTypeString;
    @SerializedName("external_venue_id")
    protected String externalVenueId;
    @SerializedName("external_checkin_count")
    protected Integer externalCheckinCount;
    /**
     * Double here but String in SrLocation, so moving a position between the two classes needs an
     * explicit conversion.
     */
    @SerializedName("lat")
    protected Double latitude;
    @SerializedName("lon")
    protected Double longitude;
    @SerializedName("radius")
    protected Integer radius;
    /**
     * From here down the fields have no setters: they are filled only from JSON, and a place built
     * in the app leaves them null.
     */
    @SerializedName("image_url")
    protected String imageUrl;
    @SerializedName("note")
    protected String note;
    /**
     * Boxed Long that stays null when the JSON lacks checkin_on.
     */
    @SerializedName("checkin_on")
    protected Long checkinOn;
    @SerializedName("checkin_timespan")
    protected Integer checkinTimespan;

    /**
     * Lets the app create an empty place and fill it through the setters; every field starts null.
     */
    public SrPlace() {
        super();
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPlaceTypeString() {
        return placeTypeString;
    }

    public void setPlaceTypeString(String placeTypeString) {
        this.placeTypeString = placeTypeString;
    }

    public String getExternalVenueId() {
        return externalVenueId;
    }

    public void setExternalVenueId(String externalVenueId) {
        this.externalVenueId = externalVenueId;
    }

    public Integer getExternalCheckinCount() {
        return externalCheckinCount;
    }

    public void setExternalCheckinCount(Integer externalCheckinCount) {
        this.externalCheckinCount = externalCheckinCount;
    }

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

    public Integer getRadius() {
        return radius;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNote() {
        return note;
    }

    public Long getCheckinOn() {
        return checkinOn;
    }

    public Integer getCheckinTimespan() {
        return checkinTimespan;
    }
}
