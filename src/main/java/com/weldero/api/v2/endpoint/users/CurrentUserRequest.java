/*
 * Provides an abstract base for current-user requests whose route is v2/users/0/{action}. Each
 * subclass fixes the action string, and no resource ID is used. FullProfile overrides the route to
 * v2/users/0/ and asks for the same three items as ProfileRequest. PrepareUploadProfilePhoto sends
 * a GET to v2/users/0/uploadprofilephoto and parses a PrepareUploadPhotoResponse.
 */
package com.weldero.api.v2.endpoint.users;

import com.weldero.api.v1.model.SrUser;
import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.impl.SrBaseRequest;
import com.weldero.api.v2.model.user.PrepareUploadPhotoResponse;

/**
 * Base for requests on an action of the current user.
 *
 */

public abstract class CurrentUserRequest<T> extends SrBaseRequest<T> {

    private final String action;

    public CurrentUserRequest(SrAuthConfig srConfig, SrRequest.Verb verb, Class<T> responseClazz, String action) {
        super(srConfig, verb, responseClazz, true, null);
        this.action = action;
    }

    @Override
    public String getRoute(String resourceId) {
        // With action "uploadprofilephoto" this yields v2/users/0/uploadprofilephoto. A null
        // action would be formatted as the text null.
        return String.format("v2/users/0/%s", action);
    }


    /**
     * Retrieve the full profile
     */
    public static class FullProfile extends CurrentUserRequest<SrUser> {

        /**
         * Full Profile
         *
         * @param srConfig - Request configuration
         */
        public FullProfile(SrAuthConfig srConfig) {
            // The action is null because getRoute is overridden below and never reads it.
            super(srConfig, SrRequest.Verb.GET, SrUser.class, null);
            setQueryParam("items", "profile,searchitems,privacy");
        }

        @Override
        public String getRoute(String resourceId) {
            return "v2/users/0/";
        }
    }



    /**
     * Prepare the upload of a profile photo
     */
    public static class PrepareUploadProfilePhoto extends CurrentUserRequest<PrepareUploadPhotoResponse> {

        public PrepareUploadProfilePhoto(SrAuthConfig srConfig) {
            // The action string becomes the last route segment through the base getRoute.
            super(srConfig, SrRequest.Verb.GET, PrepareUploadPhotoResponse.class, "uploadprofilephoto");
        }
    }

}
