/*
 * Sends UpdateLocationRequest's lat/lon body, with the PUT verb that constructor sets, to the
 * offset path instead.
 */
package com.weldero.api.v1.request.user;

import com.weldero.api.v1.config.SrAuthConfig;

public class OffsetLocationRequest extends UpdateLocationRequest {

    public OffsetLocationRequest(SrAuthConfig srConfig, Double latitude, Double longitude) {
        super(srConfig, latitude, longitude);
    }

    @Override
    protected String pathRoot() {
        return "v1/users/0/location/offset/";
    }

}
