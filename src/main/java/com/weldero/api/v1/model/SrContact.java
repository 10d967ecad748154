/*
 * Carries one contact's id, name parts, picture and social media code as parsed from JSON; with
 * getters only, a contact cannot change after parsing.
 */
package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

/**
 * One contact of the user. The social media type is the integer code of SocialNetworkType.
 */
public class SrContact {

    @SerializedName("uid")
    protected String uid;
    @SerializedName("first_name")
    protected String firstName;
    @SerializedName("last_name")
    protected String lastName;
    @SerializedName("picture")
    protected String picture;
    /**
     * Boxed Integer: null when the key is absent, so check it before unboxing to int.
     */
    @SerializedName("social_media_type")
    protected Integer socialMediaType;

    public String getUid() {
        return uid;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPicture() {
        return picture;
    }

    public Integer getSocialMediaType() {
        return socialMediaType;
    }
}
