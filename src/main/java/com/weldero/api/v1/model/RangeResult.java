/*
 * Holds a range query result as Gson maps it from JSON: the range type and name, a radius,
 * per-summary counts, an area id, connection counts, a place and checked-in places. Raw strings
 * are kept as received and turned into types only when read, so getRangeType and getRange reparse
 * on every call. getRange chooses where the range key comes from based on the type, then resolves
 * that key through Range.
 */
package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;
import com.weldero.api.v1.exceptions.SrApiRuntimeException;
import com.weldero.api.v1.type.Range;
import com.weldero.api.v1.type.RangeType;

import java.util.List;

public class RangeResult {

    /**
     * Kept as the raw JSON string; getRangeType converts it through
     * RangeType.fromStringParameterValue each time it is asked.
     */
    @SerializedName("range_type")
    protected String rangeTypeString;

    @SerializedName("range_name")
    protected String rangeName;

    @SerializedName("radius")
    protected Integer radius;

    @SerializedName("summaries")
    protected List<RangeSummary> summaries;

    @SerializedName("area_id")
    protected String areaId;

    @SerializedName("connections")
    protected List<SrConnectionCount> connectionCounts;

    @SerializedName("place")
    protected SrPlace place;
    
    @SerializedName("checkedin_places")
    protected List<SrCheckinPlace> checkInPlaces;
    
    public RangeResult() {
        super();
    }

    public RangeType getRangeType() {
        return RangeType.fromStringParameterValue(this.getRangeTypeString());
    }

    public String getRangeTypeString() {
        return this.rangeTypeString;
    }

    public void setRangeTypeString(String rangeTypeString) {
        this.rangeTypeString = rangeTypeString;
    }

    public String getRangeName() {
        return this.rangeName;
    }

    public void setRangeName(String rangeName) {
        this.rangeName = rangeName;
    }

    public Integer getRadius() {
        return this.radius;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }

    public List<RangeSummary> getSummaries() {
        return this.summaries;
    }

    public void setSummaries(List<RangeSummary> summaries) {
        this.summaries = summaries;
    }

    /**
     * WORLD returns Range.WORLD without a lookup. RADIUS looks up rangeName and PLACE looks up the
     * place's type string, both through Range.getRangeByShortName. Any other type throws
     * SrApiRuntimeException. For PLACE, the place field must be set before calling.
     */
    public Range getRange() {
        String rangeKey;
        switch (this.getRangeType()) {
        case WORLD:
            return Range.WORLD;
        case RADIUS:
            rangeKey = this.getRangeName();
            break;
        case PLACE:
            rangeKey = this.getPlace().getPlaceTypeString();
            break;
        default:
            throw new SrApiRuntimeException("Bad range type: "
                    + (this.getRangeType() == null ? "NULL" : this.getRangeType().toString()));
        }
        return Range.getRangeByShortName(rangeKey);
    }

    /**
     * Writes only rangeName and not the type string, so getRange reads the name back only when
     * rangeTypeString parses to RADIUS; the type has to be set separately.
     */
    public void setRange(Range range) {
        this.rangeName = range.getShortName();
    }

    public String getAreaId() {
        return this.areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public List<SrConnectionCount> getConnectionCounts() {
        return this.connectionCounts;
    }

    public void setConnectionCounts(List<SrConnectionCount> connectionCounts) {
        this.connectionCounts = connectionCounts;
    }

    public SrPlace getPlace() {
        return place;
    }

    public void setPlace(SrPlace place) {
        this.place = place;
    }

    public List<SrCheckinPlace> getCheckInPlaces() {
        return checkInPlaces;
    }

    public void setCheckInPlaces(List<SrCheckinPlace> checkInPlaces) {
        this.checkInPlaces = checkInPlaces;
    }
}
