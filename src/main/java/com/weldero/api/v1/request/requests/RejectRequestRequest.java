/*
 * Deprecated request that POSTs a rejection of the pending request requestId. Each getPath call
 * rebuilds the path from the current requestId and access token.
 */
package com.weldero.api.v1.request.requests;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.EmptyResponse;

/**
 * Rejects a pending request
 */
@Deprecated
public class RejectRequestRequest extends BaseRequest<EmptyResponse> {

    protected String            requestId;

    public RejectRequestRequest ( SrAuthConfig srConfig, String requestId )
    {
        // Like the read request, this uses POST with no body of its own.
        super(srConfig, RequestVerb.POST, EmptyResponse.class);
        setRequestId(requestId);
    }

    @Override
    public String getPath()
    {
        // POST /v1/requests/:request_id/reject?access_token=ACCESS_TOKEN
        return "v1/requests/" + getRequestId() + "/reject?access_token=" + srConfig.getAccessToken();
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
