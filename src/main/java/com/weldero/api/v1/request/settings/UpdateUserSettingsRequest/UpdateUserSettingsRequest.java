/*
 * Builds a POST that updates user 0's settings on the same path GetSettingsRequest reads.
 */
package com.weldero.api.v1.request.settings.UpdateUserSettingsRequest;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.model.SrUserSettings;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.settings.UpdateUserSettingsRequest.UpdateUserSettingsResponse;

public class UpdateUserSettingsRequest extends BaseRequest<UpdateUserSettingsResponse> {
    public static final String PATH = "v1/users/0/settings?access_token=%s";
    private SrUserSettings userSettings;

    public UpdateUserSettingsRequest(SrAuthConfig cfg, SrUserSettings settings) {
        super(cfg, RequestVerb.POST, UpdateUserSettingsResponse.class);
        userSettings = settings;
    }

    @Override
    public Object getPostParams() {
        // The settings object is returned whole, unlike the battery and notification saves, which
        // build maps of their non-null fields. Any null fields therefore stay in the object handed
        // back.
        return userSettings;
    }

    @Override
    public String getPath() {
        return String.format(PATH, srConfig.getAccessToken());
    }
}
