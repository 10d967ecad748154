/*
 * Read-only Gson model of one access-token record: record and user ids, device udid, platform and
 * app codes, and access and push tokens. Boxed types leave fields absent from the JSON as null,
 * and GetAccessTokenForUserResponse picks entries by comparing their platform.
 */
package com.weldero.api.v2.debug.model;

import com.google.gson.annotations.SerializedName;

public class DebugAccessTokenSpec {
    @SerializedName("id")
    protected String id;
    @SerializedName("user_id")
    protected Long userId;
    @SerializedName("udid")
    protected String udid;
    @SerializedName("platform")
    protected Integer platform;
    @SerializedName("app_id")
    protected Integer appId;
    @SerializedName("access_token")
    protected String accessToken;
    @SerializedName("push_token")
    protected String pushToken;

    public String getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUdid() {
        return udid;
    }

    public Integer getPlatform() {
        return platform;
    }

    public Integer getAppId() {
        return appId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getPushToken() {
        return pushToken;
    }
}
