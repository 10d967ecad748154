/*
 * PUTs a lat/lon body to a location path and serves as the base for OffsetLocationRequest and
 * ManualLocationRequest. Subclasses override pathRoot to change the target and buildBody to change
 * the body type.
 */
package com.weldero.api.v1.request.user;

import com.google.gson.annotations.SerializedName;
import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.user.UpdateLocationResponse;

/**
 * Used to update the current location of the user with a lat/lon pair.
 */
@Deprecated
public class UpdateLocationRequest extends BaseRequest<UpdateLocationResponse> {

    public UpdateLocationRequest(SrAuthConfig srConfig, Double latitude, Double longitude) {
        super(srConfig, RequestVerb.PUT, UpdateLocationResponse.class);
        // buildBody runs inside the constructor, before any subclass field is set;
        // ManualLocationRequest depends on getting its own Body subtype here so its later cast
        // succeeds.
        Body body = buildBody();
        body.latitude = latitude;
        body.longitude = longitude;

        setPostParams(body);
    }

    @Override
    public String getPath() {
        return appendAccessToken(pathRoot());
    }

    protected String pathRoot() {
        return "v1/users/0/location/";
    }

    protected Body buildBody() {
        return new Body();
    }

    /**
     * SerializedName maps these fields to the JSON keys lat and lon.
     */
    public static class Body {
        @SerializedName("lat")
        protected Double latitude;

        @SerializedName("lon")
        protected Double longitude;
    }

}
