/*
 * POSTs a privileges object for a given user and keeps that object only as the request's post
 * params. getPrivileges and setPrivileges read and write through those params, so no separate
 * field holds it.
 */
package com.weldero.api.v1.request.user;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.model.SrUserPrivileges;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.EmptyResponse;

public class SetUserPrivilegesRequest extends BaseRequest<EmptyResponse> {

    protected String userId;

    public SetUserPrivilegesRequest(SrAuthConfig srConfig, String userId, SrUserPrivileges privileges) {
        super(srConfig, RequestVerb.POST, EmptyResponse.class);
        setUserId(userId);
        setPostParams(privileges);
    }

    @Override
    public String getPath() {
        String path = "v1/users/%s/privileges?access_token=%s";
        return String.format(path, getUserId(), srConfig.getAccessToken());
    }

    public SrUserPrivileges getPrivileges() {
        // The cast expects the post params to be an SrUserPrivileges; anything else stored there
        // through setPostParams makes it throw ClassCastException.
        return (SrUserPrivileges) getPostParams();
    }

    public void setPrivileges(SrUserPrivileges privileges) {
        setPostParams(privileges);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
