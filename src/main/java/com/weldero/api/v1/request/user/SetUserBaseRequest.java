package com.weldero.api.v1.request.user;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.user.SetUserBaseResponse;

/**
 * POST of one relation change (favorite, friend and their reverses) on a target user. Subclasses
 * give the path with a single %s for the target user id; the server answers with the user.
 */
public abstract class SetUserBaseRequest extends BaseRequest<SetUserBaseResponse> {

    protected String targetUserId;

    public SetUserBaseRequest(SrAuthConfig srConfig, String targetUserId) {
        super(srConfig, RequestVerb.POST, SetUserBaseResponse.class);
        this.targetUserId = targetUserId;
    }

    public abstract String getPathFormatString();

    @Override
    public String getPath() {
        return appendAccessToken(String.format(getPathFormatString(), targetUserId));
    }
}
