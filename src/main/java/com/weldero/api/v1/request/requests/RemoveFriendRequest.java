/*
 * Sends a DELETE to v1/users/{uid}/friend to remove the friend uid.
 */
package com.weldero.api.v1.request.requests;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.EmptyResponse;

/**
 * Removes a friend with the given uid
 */
public class RemoveFriendRequest extends BaseRequest<EmptyResponse> {

    private String uid;

    public RemoveFriendRequest(SrAuthConfig srConfig, String uid ) {
        super(srConfig, RequestVerb.DELETE, EmptyResponse.class );
        this.uid = uid;
    }

    @Override
    public String getPath() {
        String fmt = "v1/users/%s/friend?%s=%s";
        // With uid "u1" and token T the path becomes "v1/users/u1/friend?access_token=T". The uid
        // is fixed at construction because this class has no setter for it.
        return String.format(fmt, uid, "access_token", srConfig.getAccessToken() );
    }
}
