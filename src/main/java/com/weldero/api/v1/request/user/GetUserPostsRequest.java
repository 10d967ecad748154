/*
 * Builds a GET request for one user's posts, whose path places the user id and the config's access
 * token into a fixed template.
 */
package com.weldero.api.v1.request.user;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.user.GetUserPostsResponse;

public class GetUserPostsRequest extends BaseRequest<GetUserPostsResponse> {

	protected String userId;

	public GetUserPostsRequest(SrAuthConfig srConfig, String userId) {
		super(srConfig, RequestVerb.GET, GetUserPostsResponse.class);
		this.userId = userId;
	}

	@Override
	public String getPath() {
		// The id is read at path-building time, so calling setUserId after construction still
		// changes which user is queried.
		return String.format("v1/users/%s/posts?access_token=%s", getUserId(), srConfig.getAccessToken());
	}

	public String getUserId() {
		return userId;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
}
