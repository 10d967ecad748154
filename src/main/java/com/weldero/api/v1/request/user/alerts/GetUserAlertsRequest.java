/*
 * Builds a GET request for another user's alerts: the constructor fixes the verb and the response
 * class on the base request, and getPath puts the target user id and the configured access token
 * into the request path.
 */
package com.weldero.api.v1.request.user.alerts;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.user.alerts.GetUserAlertsResponse;

public class GetUserAlertsRequest extends BaseRequest<GetUserAlertsResponse>{

	protected String targetUserId;

	public GetUserAlertsRequest(SrAuthConfig srConfig, String targetUserId) {
		super(srConfig, RequestVerb.GET, GetUserAlertsResponse.class);
		this.targetUserId = targetUserId;
	}

	@Override
	public String getPath() {
		// Both values go in as given by %s, with no encoding here; a null target id is formatted
		// as the text null.
		return String.format(
				"v1/users/%s/alerts?access_token=%s",
				getTargetUserId(),
				srConfig.getAccessToken());
	}

	public String getTargetUserId() {
		return targetUserId;
	}

	public void setTargetUserId(String targetUserId) {
		this.targetUserId = targetUserId;
	}
}
