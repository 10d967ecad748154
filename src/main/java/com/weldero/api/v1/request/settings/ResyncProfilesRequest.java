/*
 * Builds a POST asking the server to resync the profile of user 0. Only the path is defined here,
 * carrying the access token from the config.
 */
package com.weldero.api.v1.request.settings;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.settings.ResyncResponse;

public class ResyncProfilesRequest extends BaseRequest<ResyncResponse> {
    private static final String PATH = "v1/users/0/syncprofile?access_token=%s";

    public ResyncProfilesRequest(SrAuthConfig cfg) {
        super(cfg, RequestVerb.POST, ResyncResponse.class);
    }

    @Override
    public String getPath() {
        return String.format(PATH, srConfig.getAccessToken());
    }
}
