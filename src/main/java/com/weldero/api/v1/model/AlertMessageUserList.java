package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
 * Wrapper for the list of users of alert messages.
 */
public class AlertMessageUserList {

    /**
     * This field is package-private, unlike the other models, but Gson still maps it through the
     * "users" key.
     */
    @SerializedName("users")
    List<AlertMessageUser> userList;

    public List<AlertMessageUser> getUserList() {
        return userList;
    }

    public void setUserList(List<AlertMessageUser> userList) {
        this.userList = userList;
    }
}
