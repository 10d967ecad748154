/*
 * GET request for a user's temporary uid, parsed as DebugGetTempUidResponse. The user id's decimal
 * string is the resource id, so user 42 routes to uid/42, and a null id throws.
 */
package com.weldero.api.v2.debug.request;

import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.impl.SrBaseRequest;
import com.weldero.api.v2.debug.response.DebugGetTempUidResponse;

public class DebugGetTempUidRequest extends SrBaseRequest<DebugGetTempUidResponse> {
    public DebugGetTempUidRequest(SrAuthConfig debugConfig, Long userId) {
        super(debugConfig, SrRequest.Verb.GET, DebugGetTempUidResponse.class, false, userId.toString());
        requireResourceId();
    }

    @Override
    public String getRoute(String userId) {
        return String.format("uid/%s", userId);
    }
}
