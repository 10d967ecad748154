/*
 * Sends the shared map parameters as a GET to a fixed counts route and reads the answer as a
 * Count.
 */
package com.weldero.api.v2.endpoint.map;

import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.model.map.Count;

public class CountByNoExactLocation extends BaseMapRequest<Count> {

    public CountByNoExactLocation(SrAuthConfig srConfig, BaseMapRequest.BaseMapParams params) {
        super(srConfig, Count.class, params);

    }

    @Override
    public String getRoute(String resourceId) {
        return "v2/countsbynolocation";
    }
}
