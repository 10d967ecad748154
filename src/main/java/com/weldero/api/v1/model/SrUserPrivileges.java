/*
 * Holds what the current user shares with one other user as boxed flags plus a timespan, each
 * bound to a JSON key; every field has a setter, so a parsed object can be edited in place before
 * it is sent. isCustom, isBlocked and the timespan sit beside eight view flags, seven of which
 * have a view flag of the same key in SrUserActions, though the two classes share no code.
 */
package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

/**
 * What the current user shares with one other user. It is read from that user's profile and sent
 * back whole by SetUserPrivilegesRequest. Fields are boxed: unset ones stay null and are left out
 * of the JSON. The custom timespan is in seconds, -1 meaning the sharing does not expire.
 */
public class SrUserPrivileges {

    /**
     * isCustom and isBlocked are independent keys; nothing here ties the view flags to either of
     * them.
     */
    @SerializedName("is_custom")
    protected Boolean isCustom;
    @SerializedName("is_blocked")
    protected Boolean isBlocked;
    /**
     * A Long, so a timespan in seconds beyond the int range still fits; null means unset, which is
     * distinct from the -1 value.
     */
    @SerializedName("custom_timespan")
    protected Long customTimespan;
    @SerializedName("view_name")
    protected Boolean viewName;
    @SerializedName("view_picture")
    protected Boolean viewPicture;
    @SerializedName("view_age")
    protected Boolean viewAge;
    @SerializedName("view_gender")
    protected Boolean viewGender;
    @SerializedName("view_job")
    protected Boolean viewJob;
    @SerializedName("view_profile")
    protected Boolean viewProfile;
    @SerializedName("view_location")
    protected Boolean viewLocation;
    /**
     * view_distance has no counterpart in SrUserActions, and it is the one field here with a
     * setter but no getter.
     */
    @SerializedName("view_distance")
    protected Boolean viewDistance;

    /**
     * Starts with every field null, so a caller building privileges from scratch must set each
     * value it means to send.
     */
    public SrUserPrivileges() {
        super();
    }

    public Boolean getIsCustom() {
        return isCustom;
    }

    public void setIsCustom(Boolean isCustom) {
        this.isCustom = isCustom;
    }

    public Boolean getIsBlocked() {
        return isBlocked;
    }

    public void setIsBlocked(Boolean isBlocked) {
        this.isBlocked = isBlocked;
    }

    public Long getCustomTimespan() {
        return customTimespan;
    }

    public void setCustomTimespan(Long customTimespan) {
        this.customTimespan = customTimespan;
    }

    public Boolean getViewName() {
        return viewName;
    }

    public void setViewName(Boolean viewName) {
        this.viewName = viewName;
    }

    public Boolean getViewPicture() {
        return viewPicture;
    }

    public void setViewPicture(Boolean viewPicture) {
        this.viewPicture = viewPicture;
    }

    public Boolean getViewAge() {
        return viewAge;
    }

    public void setViewAge(Boolean viewAge) {
        this.viewAge = viewAge;
    }

    public Boolean getViewGender() {
        return viewGender;
    }

    public void setViewGender(Boolean viewGender) {
        this.viewGender = viewGender;
    }

    public Boolean getViewJob() {
        return viewJob;
    }

    public void setViewJob(Boolean viewJob) {
        this.viewJob = viewJob;
    }

    public Boolean getViewProfile() {
        return viewProfile;
    }

    public void setViewProfile(Boolean viewProfile) {
        this.viewProfile = viewProfile;
    }

    public Boolean getViewLocation() {
        return viewLocation;
    }

    public void setViewLocation(Boolean viewLocation) {
        this.viewLocation = viewLocation;
    }

    public void setViewDistance(Boolean viewDistance) {
        this.viewDistance = viewDistance;
    }
}
