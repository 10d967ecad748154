/*
 * Sends a PUT with no body; PATH has one placeholder, filled with the config's access token each
 * time getPath runs.
 */
package com.weldero.api.v1.request;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.response.EmptyResponse;

public class FollowTwitterRequest extends BaseRequest<EmptyResponse> {
    public static final String PATH = "v1/twitter/follow?access_token=%s";

    public FollowTwitterRequest(SrAuthConfig cfg) {
        super(cfg, RequestVerb.PUT, EmptyResponse.class);
    }

    @Override
    public String getPath() {
        return String.format(PATH, srConfig.getAccessToken());
    }

}
