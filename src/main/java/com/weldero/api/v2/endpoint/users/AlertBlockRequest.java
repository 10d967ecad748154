package com.weldero.api.v2.endpoint.users;

import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.impl.SrBaseRequest;
import com.weldero.api.v2.model.EmptyModel;

/**
 * POST to block future alerts from the user. DELETE to unblock.
 */

public class AlertBlockRequest extends SrBaseRequest<EmptyModel> {

    /**
     * The user id goes into the path instead of the resource id, which is passed as null.
     */
    private final String userId;

    public AlertBlockRequest(SrAuthConfig srConfig, SrRequest.Verb verb, String userId) {
        super(srConfig, verb, EmptyModel.class, true, null);
        this.userId = userId;
    }

    @Override
    public String getRoute(String resourceId) {
        // A null userId formats as "v2/users/null/alertblock".
        return String.format("v2/users/%s/alertblock", userId);
    }

    /**
     * POST to block future alerts from the user
     */
    public static class Post extends AlertBlockRequest {

        /**
         * POST to block future alerts from the user.
         *
         * @param srConfig - Request config
         * @param userId - ID of the user to block
         */
        public Post(SrAuthConfig srConfig, String userId) {
            // POST on the alertblock route blocks alerts from the user. Delete sends DELETE on the
            // same route to unblock.
            super(srConfig, SrRequest.Verb.POST, userId);
        }
    }

    /**
     * Delete the alert block by the users on the block list.
     */
    public static class Delete extends AlertBlockRequest {

        /**
         * DELETE to unblock
         *
         * @param srConfig - Request config
         * @param userId - ID of the user to unblock
         */
        public Delete(SrAuthConfig srConfig, String userId) {
            super(srConfig, SrRequest.Verb.DELETE, userId);
        }
    }
}
