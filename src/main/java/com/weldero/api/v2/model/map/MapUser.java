package com.weldero.api.v2.model.map;

import com.google.gson.annotations.SerializedName;

/**
 * A user listed for a map area, or among the users without an exact location.
 */
public class MapUser {

    @SerializedName("uid")
    protected String uid;

    @SerializedName("name")
    protected String name;

    @SerializedName("photo")
    protected String photo;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }
}
