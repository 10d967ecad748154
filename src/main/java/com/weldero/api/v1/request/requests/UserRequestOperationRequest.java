/*
 * Abstract base for POST operations on a request at v1/requests/{requestId}/{action}, where the
 * action is APPROVE, REJECT or IGNORE. getOperation turns the action into the path segment that
 * getPath uses. getPostParams picks the body according to the action.
 */
package com.weldero.api.v1.request.requests;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.model.SrUserPrivilegesRequestSettings;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.EmptyResponse;

/**
 * Request base class for user actions, for /v1/requests/{requestId}/{action}
 *
 */
public abstract class UserRequestOperationRequest extends BaseRequest<EmptyResponse> {

    protected String                            requestId;
    protected SrUserPrivilegesRequestSettings   requestSettings;
    protected Action                            action;

    public enum Action {

        APPROVE,
        REJECT,
        IGNORE
    }

    public UserRequestOperationRequest ( SrAuthConfig srConfig,
                                         String requestId,
                                         Action action )
    {
        super(srConfig, RequestVerb.POST, EmptyResponse.class);
        this.requestId = requestId;
        this.action = action;
    }

    public String getOperation( )
    {
        // The constant's name is lowercased, so APPROVE yields "approve" and the path
        // "v1/requests/r9/approve?access_token=T". A null action throws NullPointerException here.
        return action.toString().toLowerCase();
    }

    @Override
    public Object getPostParams()
    {
        // Only approve sends requestSettings as the body, and it may be null if never set. Reject
        // and ignore fall back to BaseRequest's body.
        return ( action.equals(Action.APPROVE) ) ? (Object)getRequestSettings() : super.getPostParams();

    }

    /**
     * @return POST /v1/requests/:request_id/:action?access_token=ACCESS_TOKEN
     */
    @Override
    public String getPath( ) {
        return "v1/requests/" + getRequestId() + "/" + getOperation() + "?access_token=" + srConfig.getAccessToken();
    }

    public String         getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public SrUserPrivilegesRequestSettings getRequestSettings() {
        return requestSettings;
    }

    public void setRequestSettings(SrUserPrivilegesRequestSettings requestSettings) {
        this.requestSettings = requestSettings;
    }

}
