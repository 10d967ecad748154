/*
 * Builds a GET for user 0's settings. getPath formats the config's access token into the query
 * string each time it is called, so a changed token is picked up.
 */
package com.weldero.api.v1.request.settings;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.settings.GetSettingsResponse;

public class GetSettingsRequest extends BaseRequest<GetSettingsResponse> {
    public static final String PATH = "v1/users/0/settings?access_token=%s";

    public GetSettingsRequest(SrAuthConfig srConfig) {
        super(srConfig, RequestVerb.GET, GetSettingsResponse.class);
    }

    @Override
    public String getPath() {
        return String.format(PATH, srConfig.getAccessToken());
    }
}
