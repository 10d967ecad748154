package com.weldero.api.v2.endpoint.users;

import com.weldero.api.v1.model.SrUser;
import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.impl.SrBaseRequest;

/**
 * Access a user's public profile information by user ID
 */

public class GetUserRequest extends SrBaseRequest<SrUser> {

    /**
     * @param srConfig - Request configuration
     * @param userId - ID of the user to access
     */
    public GetUserRequest(SrAuthConfig srConfig, String userId) {
        super(srConfig, SrRequest.Verb.GET, SrUser.class, true, userId);
        // Called after super, once the user id has been handed to the base as the resource id.
        requireResourceId();
    }

    @Override
    public String getRoute(String resourceId) {
        // Plain concatenation, for example "v2/users/42".
        return "v2/users/" + resourceId;
    }
}
