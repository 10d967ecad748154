/*
 * POSTs a like for a post on a social network, with a path made from the network's short label,
 * the post id, the verb and the access token.
 */
package com.weldero.api.v1.request.user;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.EmptyResponse;
import com.weldero.api.v1.type.SocialNetworkType;

public class LikePostRequest extends BaseRequest<EmptyResponse> {

    public static final String PATH = "v1/%s/%s/%s?access_token=%s";

    protected SocialNetworkType networkType;
    protected String postId;

    public LikePostRequest(SrAuthConfig cfg, SocialNetworkType networkType, String postId) {
        super(cfg, RequestVerb.POST, EmptyResponse.class);
        this.networkType = networkType;
        this.postId = postId;
    }

    @Override
    public String getPath() {
        // The verb comes from getLikeVerb rather than from PATH, so a subclass can swap the third
        // path segment while keeping the rest.
        return String.format(PATH, networkType.getShortLabel(), postId, getLikeVerb(), srConfig.getAccessToken());
    }

    public String getLikeVerb() {
        return "like";
    }

}
