/*
 * Sends a DELETE, expecting an empty response, to the manual location path of user 0, with the
 * access token added by appendAccessToken.
 */
package com.weldero.api.v1.request.user;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.EmptyResponse;

public class ManualLocationCancel extends BaseRequest<EmptyResponse> {


    public ManualLocationCancel(SrAuthConfig srConfig) {
        super(srConfig, RequestVerb.DELETE, EmptyResponse.class);
    }

    @Override
    public String getPath() {
        // This is the same root ManualLocationRequest posts to when setting the location.
        String pathRoot = "v1/users/0/location/manual/";

        return appendAccessToken(pathRoot);
    }

}
