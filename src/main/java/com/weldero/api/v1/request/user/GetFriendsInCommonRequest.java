/*
 * Builds the GET path that lists friends shared with a target user, putting the target id directly
 * into the path along with the access token.
 */
package com.weldero.api.v1.request.user;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.user.GetFriendsInCommonResponse;

public class GetFriendsInCommonRequest extends BaseRequest<GetFriendsInCommonResponse> {
	
	protected String targetUserId;

    public GetFriendsInCommonRequest(SrAuthConfig srConfig, String targetUserId) {
        super(srConfig, RequestVerb.GET, GetFriendsInCommonResponse.class);
        this.targetUserId = targetUserId;
    }
	
	@Override
	public String getPath() {
		// The id is read through the getter at call time, so setTargetUserId changes the next
		// path. A null id is formatted as the text null.
		return String.format("v1/users/%s/friendsincommon?access_token=%s", this.getTargetUserId(), srConfig.getAccessToken());
	}

	public String getTargetUserId() {
		return targetUserId;
	}

	public void setTargetUserId(String targetUserId) {
		this.targetUserId = targetUserId;
	}
	
}
