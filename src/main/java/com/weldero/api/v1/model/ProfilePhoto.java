package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

/**
 * This is a wrapper class for the profile photo data. This is part of the user information data
 * and it holds the links to various size photos.
 */
public class ProfilePhoto {

    /**
     * The photo id and URL strings stay null when their keys are absent.
     */
    @SerializedName("photo_id")
    protected String photoId;
    @SerializedName("thumbnail")
    protected String thumbnail;
    @SerializedName("regular")
    protected String regular;
    @SerializedName("original")
    protected String original;
    /**
     * Defaults to false, so a response without the key reads as false rather than null.
     */
    @SerializedName("is_profile_image")
    protected Boolean isProfileImage = false;
    @SerializedName("updated_on")
    protected Long updatedOn;
    @SerializedName("cover")
    protected String cover;

    /**
     * @return the thumbnail URL address.
     */
    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * @return the regular URL address.
     */
    public String getRegular() {
        return regular;
    }

    public void setRegular(String regular) {
        this.regular = regular;
    }

    /**
     * @return the original URL address.
     */
    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getPhotoId() {
        return photoId;
    }

    public Long getUpdatedOn() {
        return updatedOn;
    }

    public String getCover() {
        return cover;
    }

    /**
     * @return is this the user's selected profile photo?
     */
    public Boolean getIsProfileImage() {
        return isProfileImage;
    }

    public void setIsProfileImage(Boolean isProfileImage) {
        this.isProfileImage = isProfileImage;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public void setUpdatedOn(Long updatedOn) {
        this.updatedOn = updatedOn;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
