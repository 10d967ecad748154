package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

/**
 * One comment on a social network post, with its author's name and picture.
 */
public class PostComment {

    @SerializedName("username")
    protected String username;
    @SerializedName("text")
    protected String text;
    @SerializedName("profile_image")
    protected String profileImage;

    public String getUsername() {
        return username;
    }

    public String getText() {
        return text;
    }

    public String getProfileImage() {
        return profileImage;
    }
}
