package com.weldero.api.v2.endpoint.users;

import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.impl.SrBaseRequest;
import com.weldero.api.v2.model.EmptyModel;

/**
 *  Post an alert to send to the user.
 *
 */

public class AlertRequest extends SrBaseRequest<EmptyModel> {

    /**
     * Kept separately because the resource id passed to super is null and the route reads this
     * field.
     */
    private final String userId;

    public AlertRequest(SrAuthConfig srConfig, SrRequest.Verb verb, String userId) {
        super(srConfig, verb, EmptyModel.class, true, null);
        this.userId = userId;
    }

    @Override
    public String getRoute(String resourceId) {
        // POST and DELETE share this route. Only the verb sets whether an alert is created or
        // removed.
        return String.format("v2/users/%s/alert", userId);
    }

    // POST

    /**
     * Post an alert to send to the user.
     */
    public static class Post extends AlertRequest {

        /**
         *  Post an alert to send to the user.
         *
         * @param srConfig - Request config
         * @param userId - ID of the user to perform the alert on
         */
        public Post(SrAuthConfig srConfig, String userId) {
            super(srConfig, SrRequest.Verb.POST, userId);
        }
    }


    /**
     * DELETE a previously posted alert.
     */
    public static class Delete extends AlertRequest {

        /**
         * DELETE a previously posted alert.
         *
         * @param srConfig - Request config
         * @param userId - ID of the user to perform the alert on
         */
        public Delete(SrAuthConfig srConfig, String userId) {
            super(srConfig, SrRequest.Verb.DELETE, userId);
        }
    }
}
