/*
 * Fetches the authenticated user's profile with a GET to v2/users/0/. The items parameter asks for
 * the profile, search items and privacy sections in one response, which is parsed as SrUser.
 */
package com.weldero.api.v2.endpoint.user;

import com.weldero.api.v1.model.SrUser;
import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.impl.SrBaseRequest;

/**
 * Authenticated user retrieve the profile
 */

public class ProfileRequest extends SrBaseRequest<SrUser> {

    /**
     * @param srConfig - Request configuration
     */
    public ProfileRequest(SrAuthConfig srConfig) {
        super(srConfig, SrRequest.Verb.GET, SrUser.class, true, null);
        setQueryParam("items", "profile,searchitems,privacy");
    }

    @Override
    public String getRoute(String resourceId) {
        // The route is fixed and the resource ID argument is ignored.
        // CurrentUserRequest.FullProfile builds this same request.
        return "v2/users/0/";
    }
}
