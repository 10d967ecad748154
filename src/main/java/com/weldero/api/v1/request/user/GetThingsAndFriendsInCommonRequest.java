/*
 * Builds the GET path for the combined shared-items and shared-friends call for one target user,
 * formatting the target id and the access token into a fixed template.
 */
package com.weldero.api.v1.request.user;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.user.GetThingsAndFriendsInCommonResponse;

/**
 * Gets the common interests and a list of common friends.
 */
public class GetThingsAndFriendsInCommonRequest extends BaseRequest<GetThingsAndFriendsInCommonResponse> {
	
	protected String targetUserId;

    public GetThingsAndFriendsInCommonRequest(SrAuthConfig srConfig, String targetUserId) {
        super(srConfig, RequestVerb.GET, GetThingsAndFriendsInCommonResponse.class);
        this.targetUserId = targetUserId;
    }
	
	@Override
	public String getPath() {
		// The target id is inserted unencoded and read through the getter, so a later
		// setTargetUserId call changes the next path.
		return String.format("v1/users/%s/thingsandfriendsincommon?access_token=%s", this.getTargetUserId(), srConfig.getAccessToken());
	}

	public String getTargetUserId() {
		return targetUserId;
	}

	public void setTargetUserId(String targetUserId) {
		this.targetUserId = targetUserId;
	}
	
}
