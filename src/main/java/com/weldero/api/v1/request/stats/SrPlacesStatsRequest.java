/*
 * Builds the GET path for places statistics: the fixed base with the encoded access token, then
 * optional range and coordinate parameters read from the fields when getPath runs. The constructor
 * takes only the auth config, and every filter is set afterwards through setters. RADIUS needs a
 * radius and PLACE needs a non-empty place id, and a missing value makes getPath throw a
 * RuntimeException.
 */
package com.weldero.api.v1.request.stats;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.stats.SrPlacesStatsResponse;
import com.weldero.api.v1.type.RangeType;

public class SrPlacesStatsRequest extends BaseRequest<SrPlacesStatsResponse> {

    protected RangeType rangeType;
    protected Double radiusInKilometers;
    protected String placeId;
    protected Double latitude;
    protected Double longitude;

    public SrPlacesStatsRequest(SrAuthConfig srConfig) {
        super(srConfig, RequestVerb.GET, SrPlacesStatsResponse.class);
    }

    @Override
    public String getPath() {
        String url = String.format("v1/stats/places?access_token=%s", srConfig.getEncodedAccessToken());
        if (getRangeType() != null) {
            if (getRangeType().equals(RangeType.RADIUS)) {             
                if (getRadiusInKilometers() == null) {
                    throw new RuntimeException("Radius type specified wtihout radius");
                } else {
                    // The radius is appended through Double's string form, so 5 km becomes
                    // radius=5.0.
                    url = url + "&range_type=radius&radius=" + getRadiusInKilometers();
                }
            } else if (getRangeType().equals(RangeType.PLACE)) {
                // An empty place id counts as missing, so "" throws instead of producing place_id=
                // with no value.
                if (getPlaceId() == null || getPlaceId().isEmpty()) {
                    throw new RuntimeException("Place range type specified without placeId");
                } else {
                    url = url + "&range_type=place&place_id=" + getPlaceId();
                }
            }
        }
        // Both coordinates must be set. With lat 51.5 and lon -0.1 this appends
        // &lat=51.5&lon=-0.1.
        if (getLatitude() != null && getLongitude() != null) {
            url = url + "&lat=" + getLatitude().toString() + "&lon=" + getLongitude().toString();
        }
        
        return url;
    }

    public RangeType getRangeType() {
        return rangeType;
    }

    public void setRangeType(RangeType rangeType) {
        this.rangeType = rangeType;
    }

    public Double getRadiusInKilometers() {
        return radiusInKilometers;
    }

    public void setRadiusInKilometers(Double radiusInKilometers) {
        this.radiusInKilometers = radiusInKilometers;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
    
}
