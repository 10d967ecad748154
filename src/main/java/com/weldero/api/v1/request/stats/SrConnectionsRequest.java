/*
 * Builds the GET path for a connections statistics call, taking the endpoint segment from a
 * required summary type and adding optional range and coordinate query parameters. The constructor
 * fixes the verb and response class through BaseRequest and rejects a null summary type. The
 * setters fill the optional fields, and getPath reads them on every call, so values set after
 * construction still apply. getPath throws when a range type is set without the value that type
 * needs.
 */
package com.weldero.api.v1.request.stats;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.stats.SrConnectionsResponse;
import com.weldero.api.v1.type.RangeType;
import com.weldero.api.v1.type.SummaryType;

public class SrConnectionsRequest extends BaseRequest<SrConnectionsResponse> {

    /**
     * Its lowercased toString() becomes the path segment after connections/. The setter accepts
     * null, which would make getPath throw a NullPointerException.
     */
    private SummaryType summaryType;
    
    protected RangeType rangeType;
    protected Double radiusInKilometers;
    protected String placeId;
    protected Double latitude;
    protected Double longitude;

    public SrConnectionsRequest(SrAuthConfig srConfig, SummaryType connection) {
        super(srConfig, RequestVerb.GET, SrConnectionsResponse.class);
        if (connection == null) {
            throw new RuntimeException("Must specify a connection");
        }
        this.summaryType = connection;
    }

    @Override
    public String getPath() {
        // For example, a summary type that prints as FRIENDS yields
        // v1/stats/connections/friends?access_token= followed by the value of
        // getEncodedAccessToken(). Every later parameter is appended with a leading &.
        String url = String.format("v1/stats/connections/%s?access_token=%s", summaryType.toString().toLowerCase(), srConfig.getEncodedAccessToken());
        // Range types other than RADIUS and PLACE fall through both branches and add nothing.
        if (getRangeType() != null) {
            if (getRangeType().equals(RangeType.RADIUS)) {             
                if (getRadiusInKilometers() == null) {
                    throw new RuntimeException("Radius type specified wtihout radius");
                } else {
                    url = url + "&range_type=radius&radius=" + getRadiusInKilometers();
                }
            } else if (getRangeType().equals(RangeType.PLACE)) {
                if (getPlaceId() == null || getPlaceId().isEmpty()) {
                    throw new RuntimeException("Place range type specified without placeId");
                } else {
                    url = url + "&range_type=place&place_id=" + getPlaceId();
                }
            }
        }
        
        // Coordinates are added only as a pair, so setting just one of them leaves both out.
        if (getLatitude() != null && getLongitude() != null) {
            url = url + "&lat=" + getLatitude().toString() + "&lon=" + getLongitude().toString();
        }
        
        return url;
    }

    public SummaryType getSummaryType() {
        return summaryType;
    }

    public void setSummaryType(SummaryType summaryType) {
        this.summaryType = summaryType;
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
