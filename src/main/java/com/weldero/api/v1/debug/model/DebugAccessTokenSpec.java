/*
 * Read-only record of one access token entry as Gson maps it from JSON, with ids, device and
 * platform codes and the access and push tokens. It has only getters, so its values come from
 * deserialization alone.
 */
package com.weldero.api.v1.debug.model;

import com.google.gson.annotations.SerializedName;

public class DebugAccessTokenSpec {

    @SerializedName(value = "id")
    protected String id;
    @SerializedName(value = "user_id")
    protected Long userId;
    @SerializedName(value = "udid")
    protected String udid;
    /**
     * Boxed Integer left null when the key is absent, and such an entry never matches in
     * GetAccessTokenForUserResponse.getTokenSpec.
     */
    @SerializedName(value = "platform")
    protected Integer platform;
    @SerializedName(value = "app_id")
    protected Integer appId;
    @SerializedName(value = "access_token")
    protected String accessToken;
    @SerializedName(value = "push_token")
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
