/*
 * DELETE request with a Void result, built with null auth config, response class and resource id.
 * It keeps the request type and the from-user id in fields.
 */
package com.weldero.api.v2.debug.request;

import com.weldero.api.v1.model.SrInformationRequest;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.exceptions.SrApiRuntimeException;
import com.weldero.api.v2.core.impl.SrBaseRequest;

public class DebugClearRequestsRequest extends SrBaseRequest<Void> {
    private SrInformationRequest.RequestType requestType;
    private String userId;
    public DebugClearRequestsRequest(SrInformationRequest.RequestType requestType, String fromUserId, String toUserId) {
        super(null, SrRequest.Verb.DELETE, null, false, null);
        this.userId = fromUserId;
        this.requestType = requestType;
    }

    @Override
    public String getRoute(String resourceId) {
        throw new SrApiRuntimeException("Fixme");
    }
}
