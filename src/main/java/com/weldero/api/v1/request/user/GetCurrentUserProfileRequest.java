/*
 * Builds the GET path for the profile of user 0, optionally asking for extra detail sections
 * through an items parameter. withDetails sets that parameter and returns the same request for
 * chaining, and getPath places items before the access token.
 */
package com.weldero.api.v1.request.user;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.user.GetCurrentUserProfileResponse;

public class GetCurrentUserProfileRequest extends BaseRequest<GetCurrentUserProfileResponse> {
    
    public enum ProfileDetails {
        NONE, FULL
    }

    /**
     * Null means no items parameter is sent. Only withDetails assigns this field.
     */
    private String itemsString;

    public GetCurrentUserProfileRequest(SrAuthConfig srConfig) {
        super(srConfig, RequestVerb.GET, GetCurrentUserProfileResponse.class);
    }

    @Override
    public String getPath() {
        StringBuilder sb = new StringBuilder();
        sb.append("v1/users/0?");
        if (itemsString != null) {
            // With FULL the path becomes
            // v1/users/0?items=profile,searchitems,privacy&access_token=..., and with NONE it is
            // just v1/users/0?access_token=....
            sb.append("items=").append(itemsString).append("&");
        }
        sb.append("access_token=").append(this.srConfig.getAccessToken());
        return sb.toString();
    }

    /*
     * Adds the details included in the API "items" parameter.
     */
    public GetCurrentUserProfileRequest withDetails(ProfileDetails detailLevel) {
        // A null detailLevel throws a NullPointerException at the switch.
        switch (detailLevel) {
            case NONE:
                itemsString = null;
                break;
            case FULL:
                itemsString = "profile,searchitems,privacy";
                break;
            default:
                throw new UnsupportedOperationException("Not configured: " + detailLevel.toString());
        }
        return this;
    }

}
