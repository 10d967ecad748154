/*
 * Reuses LikePostRequest's path and POST verb and changes only the verb segment, to "unlike".
 */
package com.weldero.api.v1.request.user;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.type.SocialNetworkType;

public class UnlikePostRequest extends LikePostRequest {

    public UnlikePostRequest(SrAuthConfig cfg, SocialNetworkType networkType, String postId) {
            super(cfg, networkType, postId);
    }

    @Override
    public String getLikeVerb() {
        return "unlike";
    }

}
