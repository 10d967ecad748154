/*
 * Sends the shared map parameters as a GET to the pins route and reads back a list of pin items.
 */
package com.weldero.api.v2.endpoint.map;

import com.weldero.api.v2.core.SrAuthConfig;

public class PinRequest extends BaseMapRequest<BaseMapRequest.PinList> {

    public PinRequest(SrAuthConfig srConfig, BaseMapRequest.BaseMapParams params) {
        super(srConfig, PinList.class, params);

    }

    @Override
    public String getRoute(String resourceId) {
        return "v2/pins";
    }
}
