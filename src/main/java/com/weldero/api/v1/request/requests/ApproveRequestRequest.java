/*
 * Builds a PUT that approves the pending request identified by requestId. getPath builds the URL
 * and also fills the post body. It makes sure a privilege-settings object exists, stamps the
 * request id onto it and hands it to setPostParams, so the body carries these settings only after
 * getPath has run.
 */
package com.weldero.api.v1.request.requests;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.model.SrUserPrivilegesRequestSettings;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.EmptyResponse;

/**
 * Request for v1/requests/:request_id/approve
 *
 */
public class ApproveRequestRequest extends BaseRequest<EmptyResponse> {

    protected String requestId;
    protected SrUserPrivilegesRequestSettings privilegeRequest;

    public ApproveRequestRequest ( SrAuthConfig srConfig, String requestId )
    {
        super(srConfig, RequestVerb.PUT, EmptyResponse.class);
        setRequestId(requestId);
    }

    @Override
    public String getPath()
    {
        StringBuffer sb = new StringBuffer( );

        sb.append("v1/requests/" + getRequestId() + "/approve?access_token=" + srConfig.getAccessToken( ) ) ;
        // When no settings were supplied through setPrivilegeRequest, an empty settings object is
        // created and kept, so later calls reuse the same object.
        if ( privilegeRequest == null )
        {
            privilegeRequest = new SrUserPrivilegesRequestSettings();
        }

        // The id is re-stamped on every call, so a requestId changed with setRequestId after an
        // earlier call also shows up in the body.
        privilegeRequest.setId( getRequestId() );
        setPostParams( privilegeRequest );
        return sb.toString( );
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public SrUserPrivilegesRequestSettings getPrivilegeRequest() {
        return privilegeRequest;
    }

    public void setPrivilegeRequest(SrUserPrivilegesRequestSettings privilegeRequest) {
        this.privilegeRequest = privilegeRequest;
    }
}
