/*
 * Posts a social-network login, building its LoginBody from the device, platform, app and token
 * values at construction rather than in getBody.
 */
package com.weldero.api.v2.endpoint.login;

import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.impl.SrBaseRequest;
import com.weldero.api.v2.model.login.LoginBody;
import com.weldero.api.v2.model.login.LoginResponse;

public class LoginRequest extends SrBaseRequest<LoginResponse> {

    private SocialNetworkType networkType;

    public LoginRequest(SrAuthConfig config, SocialNetworkType networkType, String deviceId, LoginBody.Platform platformType, String appId, String token) {
        // Passes false for the flag that the other requests here set to true.
        super(config, SrRequest.Verb.POST, LoginResponse.class, false, null);
        this.networkType = networkType;

        LoginBody loginBody = new LoginBody(deviceId, platformType, appId, token);
        this.setBody(loginBody);
    }

    @Override
    public String getRoute(String resourceId) {
        // The network type picks the path, so a null networkType fails here with a
        // NullPointerException rather than in the constructor.
        return String.format("v2/login/%s", networkType.getShortLabel());
    }
}
