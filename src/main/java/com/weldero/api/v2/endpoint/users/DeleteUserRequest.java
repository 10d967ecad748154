package com.weldero.api.v2.endpoint.users;

import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.impl.SrBaseRequest;
import com.weldero.api.v2.model.EmptyModel;

/**
 *  A login user requests deletion of his/her SR profile using SR access token.
 *
 */

public class DeleteUserRequest extends SrBaseRequest<EmptyModel> {

    /**
     *  Delete Current User
     *
     * @param srConfig - Request configuration
     */
    public DeleteUserRequest(SrAuthConfig srConfig) {
        // "0" points to the signed-in user's own record, so the request is always DELETE
        // "v2/users/0".
        super(srConfig, SrRequest.Verb.DELETE, EmptyModel.class, true, "0");
    }

    /**
     * @param resourceId - The resource identifier (user). Use 0 to point to just the self route
     */
    @Override
    public String getRoute(String resourceId) {
        // The id is concatenated with no encoding. A null id gives "v2/users/null".
        return "v2/users/" + resourceId;
    }
}
