/*
 * Sends a DELETE for the request with the given id.
 */
package com.weldero.api.v1.request.requests;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.EmptyResponse;

/**
 * Cancel a request
 */

public class DeleteRequestRequest extends BaseRequest<EmptyResponse> {

    private final String path = "v1/requests/%s?%s=%s";

    private String requestId;

    public DeleteRequestRequest(
            SrAuthConfig config,
            String requestId)
    {
        super(config, RequestVerb.DELETE, EmptyResponse.class);
        this.requestId = requestId;
    }

    @Override
    public String getPath() {
        // The parameter name is passed in as a format argument, so id "r9" with token T gives
        // "v1/requests/r9?access_token=T".
        return String.format(path, requestId, "access_token", srConfig.getAccessToken());
    }
}
