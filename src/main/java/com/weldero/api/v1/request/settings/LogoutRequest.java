/*
 * Builds a POST to the logout endpoint, with its response typed as EmptyResponse. The path carries
 * only the access token, read from the config when getPath runs.
 */
package com.weldero.api.v1.request.settings;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.EmptyResponse;

public class LogoutRequest extends BaseRequest<EmptyResponse> {
    private static final String PATH = "v1/users/logout?access_token=%s";

    public LogoutRequest(SrAuthConfig srConfig) {
        super(srConfig, RequestVerb.POST, EmptyResponse.class);
    }

    @Override
    public String getPath() {
        return String.format(PATH, srConfig.getAccessToken());
    }
}
