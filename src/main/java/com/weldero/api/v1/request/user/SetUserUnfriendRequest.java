/*
 * Supplies SetUserBaseRequest with the unfriend path template, which has one %s placeholder.
 */
package com.weldero.api.v1.request.user;

import com.weldero.api.v1.config.SrAuthConfig;

@Deprecated
public class SetUserUnfriendRequest extends SetUserBaseRequest {

    public SetUserUnfriendRequest(SrAuthConfig srConfig, String targetUserId) {
        super(srConfig, targetUserId);
    }

    @Override
    public String getPathFormatString() {
        return "v1/users/%s/unfriend";
    }
}
