/*
 * POSTs to mark the request requestId as read. Each getPath call rebuilds the path from the
 * current requestId and access token, and this class sets no body of its own.
 */
package com.weldero.api.v1.request.requests;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.EmptyResponse;

/**
 * Sets a request object as read.
 *
 */
public class MarkRequestReadRequest extends BaseRequest<EmptyResponse> {


    protected String requestId;

    public MarkRequestReadRequest ( SrAuthConfig srConfig, String requestId )
    {
        // Uses POST, while the approve and ignore requests for the same v1/requests resource use
        // PUT.
        super(srConfig, RequestVerb.POST, EmptyResponse.class);
        setRequestId(requestId);
    }

    @Override
    public String getPath()
    {
        // POST /v1/requests/:request_id/read?access_token=ACCESS_TOKEN
        return "v1/requests/" + getRequestId() + "/read?access_token=" + srConfig.getAccessToken();
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
