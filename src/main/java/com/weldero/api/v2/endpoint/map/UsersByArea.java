/*
 * Lists map users for one area, adding area_id and limit after the shared map parameters so both
 * go with the same GET.
 */
package com.weldero.api.v2.endpoint.map;

import com.weldero.api.v2.core.SrAuthConfig;

public class UsersByArea extends BaseMapRequest<BaseMapRequest.UserList> {

    public static final String PARAM_CLUSTER_ID = "area_id";
    public static final String PARAM_LIMIT = "limit";

    public UsersByArea(SrAuthConfig srConfig, BaseMapRequest.BaseMapParams params, String areaId, String limit) {
        super(srConfig, UserList.class, params);

        // The constant PARAM_CLUSTER_ID sends the key area_id, and limit stays a string.
        setQueryParam(PARAM_CLUSTER_ID, areaId);
        setQueryParam(PARAM_LIMIT, limit);
    }

    @Override
    public String getRoute(String resourceId) {
        return "v2/usersbyarea";
    }
}
