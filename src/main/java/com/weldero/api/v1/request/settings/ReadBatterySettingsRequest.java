/*
 * Builds a GET for battery settings. Unlike the other read requests, it also supplies a parameter
 * map besides the path.
 */
package com.weldero.api.v1.request.settings;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.settings.ReadBatterySettingsResponse;

import java.util.HashMap;
import java.util.Map;

public class ReadBatterySettingsRequest extends BaseRequest<ReadBatterySettingsResponse> {
    public ReadBatterySettingsRequest(SrAuthConfig srConfig) {
        super(srConfig, RequestVerb.GET, ReadBatterySettingsResponse.class);
    }

    @Override
    public Object getPostParams() {
        // The token appears both in this one-entry map and in the query string from getPath. The
        // map is sized for that single entry.
        Map<String,String> params = new HashMap<>(1);
        params.put("access_token", srConfig.getAccessToken());
        return params;
    }

    public String getPath() {
        return "v1/settings/battery?access_token=" + srConfig.getAccessToken();
    }

}
