/*
 * GET request answered with a DebugGetTempUidResponse; a user id of "7" gives the path "uid/7",
 * and a null id gives "uid/null".
 */
package com.weldero.api.v1.debug.request;

import com.weldero.api.v1.debug.response.DebugGetTempUidResponse;
import com.weldero.api.v1.request.BaseRequest;

public class DebugGetTempUidRequest extends BaseRequest<DebugGetTempUidResponse> {

    private final String userId;

    public DebugGetTempUidRequest(String userId) {
        super(null, RequestVerb.GET, DebugGetTempUidResponse.class);
        this.userId = userId;
    }

    @Override
    public String getPath() {
        return String.format("uid/%s", userId);
    }
}
