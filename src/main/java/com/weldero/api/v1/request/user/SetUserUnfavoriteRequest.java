/*
 * Supplies SetUserBaseRequest with the unfavorite path template, which has one %s placeholder.
 */
package com.weldero.api.v1.request.user;

import com.weldero.api.v1.config.SrAuthConfig;

public class SetUserUnfavoriteRequest extends SetUserBaseRequest {

    public SetUserUnfavoriteRequest(SrAuthConfig srConfig, String targetUserId) {
        super(srConfig, targetUserId);
    }

    @Override
    public String getPathFormatString() {
        return "v1/users/%s/unfavorite";
    }
}
