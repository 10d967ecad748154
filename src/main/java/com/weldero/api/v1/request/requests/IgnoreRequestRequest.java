/*
 * Sends a PUT that marks the request requestId as ignored. getPath joins the current requestId and
 * access token into the path, so a setRequestId call made before sending changes the target.
 */
package com.weldero.api.v1.request.requests;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.EmptyResponse;

public class IgnoreRequestRequest extends BaseRequest<EmptyResponse> {

    protected String requestId;

    public IgnoreRequestRequest(SrAuthConfig srConfig, String requestId) {
        super(srConfig, RequestVerb.PUT, EmptyResponse.class);
        setRequestId(requestId);
    }

    @Override
    public String getPath() {
        // PUT /v1/requests/:request_id/ignore?access_token=ACCESS_TOKEN
        return "v1/requests/" + getRequestId() + "/ignore?access_token=" + srConfig.getAccessToken();
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
