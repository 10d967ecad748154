/*
 * Builds the GET path for items shared with a target user. The id is read from the field each time
 * getPath runs, so the setter can change it after construction.
 */
package com.weldero.api.v1.request.user;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.user.GetThingsInCommonResponse;

public class GetThingsInCommonRequest extends BaseRequest<GetThingsInCommonResponse> {
	
	protected String targetUserId;

    public GetThingsInCommonRequest(SrAuthConfig srConfig, String targetUserId) {
        super(srConfig, RequestVerb.GET, GetThingsInCommonResponse.class);
        this.targetUserId = targetUserId;
    }
	
	@Override
	public String getPath() {
		// A null target id becomes the literal text null in the path.
		return String.format("v1/users/%s/thingsincommon?access_token=%s", this.getTargetUserId(), srConfig.getAccessToken());
	}

	public String getTargetUserId() {
		return targetUserId;
	}

	public void setTargetUserId(String targetUserId) {
		this.targetUserId = targetUserId;
	}
	
}
