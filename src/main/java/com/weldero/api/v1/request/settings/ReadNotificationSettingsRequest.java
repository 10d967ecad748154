/*
 * Builds a GET for notification settings. The path is the shared notifications endpoint, with the
 * config's current access token formatted into its query string.
 */
package com.weldero.api.v1.request.settings;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.settings.ReadNotificationSettingsResponse;

public class ReadNotificationSettingsRequest extends BaseRequest<ReadNotificationSettingsResponse> {
    public static final String PATH = "v1/settings/notifications?access_token=%s";

    public ReadNotificationSettingsRequest(SrAuthConfig srConfig) {
        super(srConfig, RequestVerb.GET, ReadNotificationSettingsResponse.class);
    }

    @Override
    public String getPath() {
        return String.format(PATH, srConfig.getAccessToken());
    }
}
