/*
 * Sends the caller's coordinates with a PUT to a fixed user location route. Put stores latitude
 * and longitude and wraps them in a LatLongBody when the body is requested, which renames the
 * fields to lat and lon.
 */
package com.weldero.api.v2.endpoint.location;

import com.google.gson.annotations.SerializedName;
import com.weldero.api.v1.response.EmptyResponse;
import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.impl.SrBaseRequest;

public class LocationRequest <T> extends SrBaseRequest<T> {


    /**
     * Private, so only classes nested in LocationRequest can build or extend it.
     */
    private LocationRequest(SrAuthConfig srConfig, SrRequest.Verb verb, Class<T> responseClazz, String resourceId) {
        super(srConfig, verb, responseClazz, true, resourceId);
    }


    @Override
    public String getRoute(String resourceId) {
        // The route is constant and ignores the id argument, so Put passes null for it.
        return "v2/users/0/locationonly";
    }

    public static class Put extends LocationRequest<EmptyResponse> {

        protected Double latitude;

        protected Double longitude;


        public Put(SrAuthConfig srConfig, Double latitude, Double longitude) {
            super(srConfig, SrRequest.Verb.PUT, EmptyResponse.class, null);
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public Object getBody() {
            return new LatLongBody(latitude, longitude);
        }

    }

    public static class LatLongBody {
        @SerializedName("lat")
        protected Double latitude;

        @SerializedName("lon")
        protected Double longitude;


        public LatLongBody(Double latitude, Double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

}
