/*
 * Builds a DELETE request whose path is the network's short label under v1, with the access token
 * as a query parameter and EmptyResponse as the response type.
 */
package com.weldero.api.v1.request.user;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.EmptyResponse;
import com.weldero.api.v1.type.SocialNetworkType;

public class DisconnectSocialNetworkRequest extends BaseRequest<EmptyResponse> {

    public static final String PATH = "v1/%s?access_token=%s";

    private SocialNetworkType networkType;

    public DisconnectSocialNetworkRequest(SrAuthConfig cfg, SocialNetworkType type) {
        super(cfg, RequestVerb.DELETE, EmptyResponse.class);
        this.networkType = type;
    }

    @Override
    public String getPath() {
        String post = String.format(PATH, networkType.getShortLabel(), srConfig.getAccessToken());
        return post;
    }

}
