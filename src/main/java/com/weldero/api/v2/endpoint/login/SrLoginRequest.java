/*
 * Builds a GET login that sends every input as a query parameter to a fixed route. It reads back a
 * results object holding the Facebook id and access token. The constructor is private, so callers
 * go through Get, which only fixes the verb and response class.
 */
package com.weldero.api.v2.endpoint.login;

import com.google.gson.annotations.SerializedName;
import com.weldero.api.v1.type.PlatformType;
import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.impl.SrBaseRequest;

public class SrLoginRequest<T> extends SrBaseRequest<T> {

    private SrLoginRequest(SrAuthConfig srConfig, PlatformType type, String udid, String facebookToken, Double lat, Double lon, SrRequest.Verb verb, Class<T> responseClass) {
        super(srConfig, verb, responseClass, false, null);
        // clientid is always sent as 1, and platform comes from the type's value, so a null type
        // throws here.
        setQueryParam("clientid", Integer.valueOf(1));
        setQueryParam("platform", type.getValue());
        setQueryParam("lat", lat);
        setQueryParam("lon", lon);
        setQueryParam("udid", udid);
        setQueryParam("fbtoken", facebookToken);
    }

    @Override
    public String getRoute(String resourceId) {
        return "oauth/login/";
    }

    public static class Get extends SrLoginRequest<SrLoginRequest.GetLoginResponse> {

        public Get(SrAuthConfig srConfig, PlatformType type, String udid, String facebookToken, Double lat, Double lon) {
            super(srConfig, type, udid, facebookToken, lat, lon, SrRequest.Verb.GET, GetLoginResponse.class);
        }

    }

    public static class GetLoginResponse {
        /**
         * Gson reads the nested results object into this field under the name given.
         */
        @SerializedName("results")
        public GetLoginResponseBody results;
    }

    public static class GetLoginResponseBody {

        @SerializedName("facebook_id")
        public String facebookId;

        @SerializedName("access_token")
        public String accessToken;

    }
}
