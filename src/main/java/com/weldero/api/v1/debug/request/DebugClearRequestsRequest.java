/*
 * Builds a DELETE request with an empty response that clears one user's requests of a given type.
 * The path holds the user id, the lower-cased type name and the access token as a query parameter.
 */
package com.weldero.api.v1.debug.request;

import com.weldero.api.v1.model.SrInformationRequest;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.EmptyResponse;

public class DebugClearRequestsRequest extends BaseRequest<EmptyResponse> {

    private String userId;
    private SrInformationRequest.RequestType requestType;

    public DebugClearRequestsRequest(SrInformationRequest.RequestType requestType, String fromUserId, String toUserId) {
        super(null, RequestVerb.DELETE, EmptyResponse.class);
        this.userId = fromUserId;
        this.requestType = requestType;
    }

    @Override
    public String getPath() {
        // srConfig is inherited from BaseRequest; a null requestType or srConfig throws
        // NullPointerException here.
        return String.format("v1/users/%s/requests/%s?%s=%s",
                userId, requestType.toString().toLowerCase(), "access_token", srConfig.getAccessToken());
    }
}
