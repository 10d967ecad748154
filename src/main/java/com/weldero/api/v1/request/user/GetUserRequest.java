/*
 * Builds a GET request for one user's profile. withDetails stores a choice in itemsString, and
 * getPath reads it to decide whether the path carries an items query value.
 */
package com.weldero.api.v1.request.user;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.user.GetUserResponse;

public class GetUserRequest extends BaseRequest<GetUserResponse> {

    protected String targetUserId;
    /**
     * Null means no items parameter is sent; only withDetails changes it.
     */
    protected String itemsString = null;
    protected ProfileDetails detailLevel;

    public GetUserRequest(SrAuthConfig srConfig, String userId) {
        super(srConfig, RequestVerb.GET, GetUserResponse.class);
        this.targetUserId = userId;
    }

    /**
     * Request the profile with a given level of detail.
     * @param detailLevel
     * @return
     */
    public GetUserRequest withDetails(ProfileDetails detailLevel) {
        // NONE clears the value and FULL sets "profile"; the default branch throws for any
        // constant without a case, and a null detailLevel fails at the switch with
        // NullPointerException.
        switch(detailLevel) {
            case NONE:
                itemsString = null;
                break;
            case FULL:
                itemsString = "profile";
                break;
            default:
                throw new UnsupportedOperationException("Not configured: " + detailLevel.toString());
        }

        // Returning this lets the call be chained straight after the constructor.
        return this;
    }

    @Override
    public String getPath() {
        // For target "42" with FULL, this gives "v1/users/42?access_token=" plus the token, then
        // "&items=profile".
        if (itemsString != null) {
            return String.format("v1/users/%s?access_token=%s&items=%s", targetUserId, srConfig.getAccessToken(), itemsString);
        }

        return String.format("v1/users/%s?access_token=%s", targetUserId, srConfig.getAccessToken());
    }

    public enum ProfileDetails {
        NONE,
        FULL
    }

}
