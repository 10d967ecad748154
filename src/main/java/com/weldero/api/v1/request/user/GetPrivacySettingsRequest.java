/*
 * Builds the GET path for user 0's privacy settings by appending the access token to a fixed path,
 * with no options and no body.
 */
package com.weldero.api.v1.request.user;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.user.GetPrivacySettingsResponse;

public class GetPrivacySettingsRequest extends BaseRequest<GetPrivacySettingsResponse> {

    public GetPrivacySettingsRequest(SrAuthConfig srConfig) {
        super(srConfig, RequestVerb.GET, GetPrivacySettingsResponse.class);
    }

    @Override
    public String getPath() {
        return "v1/users/0/privacy?access_token=" + srConfig.getAccessToken();
    }
    
}
