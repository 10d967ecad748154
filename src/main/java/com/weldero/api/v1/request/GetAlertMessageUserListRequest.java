/*
 * Fetches the users of one alert with a GET and parses them into GetAlertMessageUserListResponse.
 * The alert id goes into the path, so setAlertId changes the target until getPath is called.
 */
package com.weldero.api.v1.request;

import com.weldero.api.v1.config.SrAuthConfig;

public class GetAlertMessageUserListRequest extends BaseRequest<GetAlertMessageUserListResponse> {
    protected String alertId;

    public GetAlertMessageUserListRequest(SrAuthConfig srConfig, String alertId) {
        super(srConfig, RequestVerb.GET, GetAlertMessageUserListResponse.class);
        this.alertId = alertId;
    }

    @Override
    public String getPath() {
        return String.format("v1/alerts/%s/users?access_token=%s", getAlertId(), srConfig.getAccessToken());
    }

    public String getAlertId() {
        return alertId;
    }

    public void setAlertId(String alertId) {
        this.alertId = alertId;
    }

}
