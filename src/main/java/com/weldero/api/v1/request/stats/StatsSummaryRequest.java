/*
 * Builds the GET path for the overall statistics call, with optional section ids, range and
 * coordinate filters. The fields are plain settable values read only when getPath runs, so the
 * order of setter calls does not matter, but the range fields must agree by then or getPath
 * throws. After the access token, parameters are appended in the order section_ids, range,
 * coordinates.
 */
package com.weldero.api.v1.request.stats;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.stats.StatsSummaryResponse;
import com.weldero.api.v1.type.RangeType;

import java.util.List;

public class StatsSummaryRequest extends BaseRequest<StatsSummaryResponse> {

    protected RangeType rangeType;
    protected Double radiusInKilometers;
    protected String placeId;
    protected Double latitude;
    protected Double longitude;
    /**
     * These ids are joined with commas into one section_ids parameter, and the values are inserted
     * without URL encoding.
     */
    protected List<String> sectionIdList;

    public StatsSummaryRequest(SrAuthConfig srConfig) {
        super(srConfig, RequestVerb.GET, StatsSummaryResponse.class);
    }

    @Override
    public String getPath() {
        String url = String.format("v1/stats?access_token=%s", srConfig.getEncodedAccessToken());

        // A null list adds nothing. An empty list still appends "&section_ids=" with no value.
        if (getSectionIdList() != null) {
            // The comma list is built by hand: the first element seeds the string and later ones
            // get a comma prefix, so [a, b, c] becomes a,b,c.
            String param = "";
            for (String s : getSectionIdList()) {
                // The test is on param being empty, so an empty first element leaves param empty
                // and the next element goes in without a leading comma. For ["", b] the result is
                // b.
                if (param.isEmpty()) {
                    param = s;
                }
                else {
                    param = param + "," + s;
                }
            }
            url = url + "&section_ids=" + param;
        }

        // Range types other than RADIUS and PLACE add no parameters.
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
        // Latitude and longitude are emitted only when both are non-null.
        if (getLatitude() != null && getLongitude() != null) {
            url = url + "&lat=" + getLatitude().toString() + "&lon=" + getLongitude().toString();
        }
        
        return url;
    }

    public List<String> getSectionIdList() {
        return sectionIdList;
    }

    public void setSectionIdList(List<String> sectionIdList) {
        this.sectionIdList = sectionIdList;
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

    public RangeType getRangeType() {
        return rangeType;
    }

    public void setRangeType(RangeType rangeType) {
        this.rangeType = rangeType;
    }
    
}
