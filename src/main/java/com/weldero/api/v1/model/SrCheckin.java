/*
 * Carries a check-in as Gson maps it: a place, coordinates, a timespan, a note, an image, and one
 * flag per social network for posting the check-in there. Every field is boxed or an array, so any
 * of them can be null when absent, and the class only stores and returns values.
 */
package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

public class SrCheckin {

    @SerializedName("place")
    protected SrPlace place;

    /**
     * The JSON keys are the short forms lat and lon while the Java names are spelled out. Renaming
     * the fields leaves the wire format intact, but changing the annotations breaks it.
     */
    @SerializedName("lat")
    protected Double latitude;

    @SerializedName("lon")
    protected Double longitude;

    @SerializedName("timespan")
    protected Long timespan;

    @SerializedName("note")
    protected String note;

    /**
     * By default Gson writes a byte array as a JSON array of numbers rather than a Base64 string,
     * so each byte becomes its own number in the payload.
     */
    @SerializedName("image")
    protected byte[] image;

    /**
     * One Boolean per network, where null, false and true are distinct values. A caller that sets
     * only the networks it wants leaves the rest null.
     */
    @SerializedName("checkin_on_linkedin")
    protected Boolean checkinOnLinkedIn;

    @SerializedName("checkin_on_instagram")
    protected Boolean checkinOnInstangram;

    @SerializedName("checkin_on_twitter")
    protected Boolean checkinOnTwitter;

    @SerializedName("checkin_on_foursquare")
    protected Boolean checkinOnFoursquare;

    @SerializedName("checkin_on_googleplus")
    protected Boolean checkinOnGooglePlus;

    @SerializedName("checkin_on_facebook")
    protected Boolean checkinOnFacebook;

    public Double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public SrPlace getPlace() {
        return this.place;
    }

    public void setPlace(SrPlace place) {
        this.place = place;
    }

    public Long getTimespan() {
        return this.timespan;
    }

    public void setTimespan(Long timespan) {
        this.timespan = timespan;
    }

    public String getNote() {
        return this.note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Returns the stored array itself, so a caller's changes to it alter this check-in's image;
     * setImage likewise keeps the array it is passed.
     */
    public byte[] getImage() {
        return this.image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public Boolean getCheckinOnLinkedIn() {
        return this.checkinOnLinkedIn;
    }

    public void setCheckinOnLinkedIn(Boolean checkinOnLinkedIn) {
        this.checkinOnLinkedIn = checkinOnLinkedIn;
    }

    public Boolean getCheckinOnInstangram() {
        return this.checkinOnInstangram;
    }

    public void setCheckinOnInstangram(Boolean checkinOnInstangram) {
        this.checkinOnInstangram = checkinOnInstangram;
    }

    public Boolean getCheckinOnTwitter() {
        return this.checkinOnTwitter;
    }

    public void setCheckinOnTwitter(Boolean checkinOnTwitter) {
        this.checkinOnTwitter = checkinOnTwitter;
    }

    public Boolean getCheckinOnFoursquare() {
        return this.checkinOnFoursquare;
    }

    public void setCheckinOnFoursquare(Boolean checkinOnFoursquare) {
        this.checkinOnFoursquare = checkinOnFoursquare;
    }

    public Boolean getCheckinOnGooglePlus() {
        return this.checkinOnGooglePlus;
    }

    public void setCheckinOnGooglePlus(Boolean checkinOnGooglePlus) {
        this.checkinOnGooglePlus = checkinOnGooglePlus;
    }

    public Boolean getCheckinOnFacebook() {
        return this.checkinOnFacebook;
    }

    public void setCheckinOnFacebook(Boolean checkinOnFacebook) {
        this.checkinOnFacebook = checkinOnFacebook;
    }
}
