package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a request sent to another user (friend, who are you, where are you, chat): the id of
 * the request that was created.
 */
public class UserRequestResponseModel {

    @SerializedName("request_id")
    protected String requestId;

    public String getRequestId() {
        return requestId;
    }
}
