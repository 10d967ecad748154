package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of ChangeProfilePhotoRequest: the photo to make the profile photo and the square to crop
 * from it. Unset crop values are left out of the JSON.
 */
public class ProfilePhotoCrop {

    @SerializedName("photo_id")
    protected String photoId;
    @SerializedName("x")
    protected Double x;
    @SerializedName("y")
    protected Double y;
    @SerializedName("size")
    protected Double size;

    public ProfilePhotoCrop() {
        super();
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public void setX(Double x) {
        this.x = x;
    }

    public void setY(Double y) {
        this.y = y;
    }

    public void setSize(Double size) {
        this.size = size;
    }
}
