/*
 * Builds the GET path for the comments on one post of a social network. It uses the same path
 * template as the add-comment request and differs only in verb and response type.
 */
package com.weldero.api.v1.request.user;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.user.GetPostCommentsResponse;
import com.weldero.api.v1.type.SocialNetworkType;

public class GetPostCommentsRequest extends BaseRequest<GetPostCommentsResponse> {
	
	public static final String PATH = "v1/%s/%s/comments?access_token=%s";
	
	protected SocialNetworkType socialNetworkType;
	protected String postId;
	
    public GetPostCommentsRequest(SrAuthConfig cfg, SocialNetworkType socialNetworkType, String postId) {
        super(cfg, RequestVerb.GET, GetPostCommentsResponse.class);
        this.socialNetworkType = socialNetworkType;
        this.postId = postId;
    }

	@Override
	public String getPath() {
		// A null network type throws a NullPointerException here, not in the constructor.
		return String.format(PATH, this.socialNetworkType.getShortLabel(), this.postId, srConfig.getAccessToken());
	}
	
}
