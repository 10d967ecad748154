/*
 * GET request that passes a temporary uid string as the resource id and routes it under acto, e.g.
 * abc becomes acto/abc; the body parses as GetAccessTokenForUserResponse.
 */
package com.weldero.api.v2.debug.request;

import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.impl.SrBaseRequest;
import com.weldero.api.v2.debug.response.GetAccessTokenForUserResponse;

public class GetAccessTokenForUserRequest extends SrBaseRequest<GetAccessTokenForUserResponse> {

    public GetAccessTokenForUserRequest(SrAuthConfig config, String tempUidString) {
        super(config, SrRequest.Verb.GET, GetAccessTokenForUserResponse.class, false, tempUidString);
        requireResourceId();
    }

    @Override
    public String getRoute(String uidString) {
        return String.format("acto/%s", uidString);
    }
}
