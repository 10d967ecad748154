package com.weldero.app.core.notification;

import com.google.gson.annotations.SerializedName;

public class GcmContext {

    @SerializedName("gcmId")
    protected String gcmId;

    @SerializedName("accessToken")
    protected String accessToken;

    @SerializedName("deviceId")
    protected String deviceId;

    @SerializedName("appVersion")
    protected String appVersion;

    public GcmContext(String gcmId, String accessToken, String deviceId, String appVersion) {
        this.gcmId = gcmId;
        this.accessToken = accessToken;
        this.deviceId = deviceId;
        this.appVersion = appVersion;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getGcmId() {
        return gcmId;
    }

    public void setGcmId(String gcmId) {
        this.gcmId = gcmId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /** True when device id, app version and access token all match. */
    public boolean equalsDeviceVersionToken(Object o) {
        boolean ret = false;

        // Basic safety
        if(o != null) {
            // Happy cases
            if(this == o) {
                ret = true;
            } else if(o instanceof GcmContext) {
                // Apart from the same instance, a null device id, app version or access token on
                // this side always gives false. Null fields on the other side just fail to match.
                GcmContext that = (GcmContext) o;

                // Check NPE FIRST
                if(this.deviceId != null && this.appVersion != null && this.accessToken != null) {
                    // If HAPPY CASE, they must be identical.
                    if(this.deviceId.equals(that.deviceId) && this.appVersion.equals(that.appVersion)
                                 && this.accessToken.equals(that.accessToken)) {
                        ret = true;
                    }
                }
            }
        }

        return ret;
    }

    /** True when device id, app version, access token and GCM id all match. */
    @Override
    public boolean equals(Object o) {
        // The cast below cannot fail, since equalsDeviceVersionToken only returns true for a
        // GcmContext. A null gcmId on this side gives false, even for the same instance.
        boolean ret = false;

        // Happy Case Version
        if(equalsDeviceVersionToken(o)) {
            GcmContext that = (GcmContext) o;

            // Must also have the same GCM ID to be identical
            if(this.gcmId != null && this.gcmId.equals(that.gcmId)) {
                ret = true;
            }
        }
        return ret;
    }
}
