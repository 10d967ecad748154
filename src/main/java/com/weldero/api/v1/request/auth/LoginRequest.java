/*
 * Builds the login GET, whose parameters all travel in the query string.
 */
package com.weldero.api.v1.request.auth;

import com.weldero.api.v1.model.SrLocation;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.auth.LoginResponse;
import com.weldero.api.v1.type.PlatformType;

public class LoginRequest extends BaseRequest<LoginResponse> {

    private final SrLocation location;
    private final String udid;
    private final PlatformType platformType;
    private final String fbToken;

    public LoginRequest(SrLocation location, String udid, PlatformType platformType, String fbToken) {
        // No auth config exists before login, so null is passed. getHost then skips the v2 check
        // and returns the stored host, and getPath never reads srConfig.
        super(null, RequestVerb.GET, LoginResponse.class);
        this.location = location;
        this.udid = udid;
        this.platformType = platformType;
        this.fbToken = fbToken;
    }

    @Override
    public String getPath() {
        // platformType and location must be non-null, since their getters are called here, and
        // clientid is always 1. For lat "52.1" and lon "4.3", the query contains
        // "lat=52.1&lon=4.3".
        String platform = platformType.getValue().toString();
        String lat = location.getLatitude();
        String lon = location.getLongitude();

        return String.format("oauth/login?platform=%s&clientid=1&lat=%s&lon=%s&udid=%s&fbtoken=%s", platform, lat, lon, udid, fbToken);
    }
}
