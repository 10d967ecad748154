/*
 * Sends a DELETE to v1/users/{uid}/friend to end the friendship with uid. The uid can still be
 * changed with setUid before getPath formats it into PATH together with the access token.
 */
package com.weldero.api.v1.request.requests;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.EmptyResponse;

/**
 * Unfriends a user with a given uid.
 *
 */
public class DeleteFriendRequest extends BaseRequest<EmptyResponse> {


    public static final String      PATH = "v1/users/%s/friend?access_token=%s";

    protected String uid;

    public DeleteFriendRequest (SrAuthConfig srConfig, String uid )
    {
        super(srConfig, RequestVerb.DELETE, EmptyResponse.class);
        setUid(uid);
    }

    @Override
    public String getPath()
    {
        return String.format(PATH, getUid(),
                srConfig.getAccessToken());
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
