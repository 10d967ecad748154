package com.weldero.api.v1.request.user;

import com.google.gson.annotations.SerializedName;
import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;

/**
 * This request will allow a user to set their location as a fixed pair of latitude/longitude coordinates
 * with an expire time.
 */
public class ManualLocationRequest extends UpdateLocationRequest {

    private Integer expireMinutes;

    public ManualLocationRequest(SrAuthConfig srConfig, Double latitude, Double longitude, Integer expireMinutes) {
        // The superclass constructor calls the overridden buildBody, so the stored body is this
        // class's Body and the cast below holds. buildBody must not rely on this class's fields,
        // which are not yet set at that point.
        super(srConfig, latitude, longitude);
        // Replaces the PUT set by the superclass constructor.
        this.verb = RequestVerb.POST;
        ((Body) getPostParams()).expiresOn = expireMinutes;
    }

    @Override
    protected String pathRoot() {
        return "v1/users/0/location/manual/";
    }

    @Override
    protected UpdateLocationRequest.Body buildBody() {
        return new Body();
    }

    public static class Body extends UpdateLocationRequest.Body {
        /**
         * Sent as "expires_on" next to the inherited lat and lon.
         */
        @SerializedName("expires_on")
        protected Integer expiresOn;
    }
}
