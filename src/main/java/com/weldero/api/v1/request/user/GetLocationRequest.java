/*
 * Builds the GET path for user 0's location and reads the result with the location update response
 * type.
 */
package com.weldero.api.v1.request.user;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.user.UpdateLocationResponse;

public class GetLocationRequest extends BaseRequest<UpdateLocationResponse> {

    public GetLocationRequest(SrAuthConfig srConfig) {
        super(srConfig, RequestVerb.GET, UpdateLocationResponse.class);
    }

    @Override
    public String getPath() {
        String path = "v1/users/0/location/";
        // The token is added by the base class's appendAccessToken instead of being formatted into
        // the string here.
        path = appendAccessToken(path);
        return path;
    }
}
