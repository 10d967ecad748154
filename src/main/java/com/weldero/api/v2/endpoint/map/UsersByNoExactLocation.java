/*
 * Sends the shared map parameters as a GET to the users-by-no-location route and reads back a list
 * of map users.
 */
package com.weldero.api.v2.endpoint.map;

import com.weldero.api.v2.core.SrAuthConfig;

public class UsersByNoExactLocation extends BaseMapRequest<BaseMapRequest.UserList> {

    public UsersByNoExactLocation(SrAuthConfig srConfig, BaseMapRequest.BaseMapParams params) {
        super(srConfig, UserList.class, params);
    }

    @Override
    public String getRoute(String resourceId) {
        return "v2/usersbynolocation";
    }
}
