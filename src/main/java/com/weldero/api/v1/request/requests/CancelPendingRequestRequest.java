/*
 * Sends a deprecated DELETE for a user's pending request of a given type, addressed by user id and
 * request type.
 */
package com.weldero.api.v1.request.requests;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.model.SrInformationRequest;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.EmptyResponse;

/**
 * Deletes a pending request with userId.
 */
@Deprecated
public class CancelPendingRequestRequest extends BaseRequest<EmptyResponse> {

    private String                      userId;
    private SrInformationRequest.RequestType    requestType;

    public CancelPendingRequestRequest ( SrAuthConfig srConfig,
                                         SrInformationRequest.RequestType requestType,
                                         String userId )
    {
        super(srConfig, RequestVerb.DELETE, EmptyResponse.class);
        this.userId = userId;
        this.requestType = requestType;
    }

    @Override
    public String getPath()
    {
        String fmt = "v1/users/%s/requests/%s?%s=%s";
        // The placeholders take the user id, the lowercased string form of requestType and the
        // token name and value, so user "u1" with a type whose string form is "Abc" gives
        // "v1/users/u1/requests/abc?access_token=T". A null requestType throws
        // NullPointerException here.
        return String.format(fmt, userId, requestType.toString().toLowerCase(),
                "access_token", srConfig.getAccessToken() );
    }
}
