/*
 * Holds one range record as boxed fields behind getters and setters, overriding the id, _state and
 * _time accessors declared in DbModelData. An Integer meters value, a coordinate pair, an ordinal
 * and a Byte selection flag sit beside string identifiers, including a placeId kept as a plain
 * String that this class does not resolve to any other entity. Nothing here computes or checks
 * values, so each field starts null and keeps what was last set.
 */
package com.weldero.data.dao;

import com.weldero.data.DbModelData;

public class DbRangeData extends DbModelData {

    private Long id;
    private Integer _state;
    private Long _time;
    private String type;
    private String rangeId;
    private String rangeScreenId;
    private String label;
    /**
     * Stored as an Integer, so fractional values cannot be kept; no range or null check is
     * applied.
     */
    private Integer meters;
    private Double latitude;
    private Double longitude;
    private Integer ordinal;
    private String shortName;
    /**
     * Byte, not Boolean, so null and any byte value are accepted unchanged.
     */
    private Byte isSelected;
    private String placeId;

    /**
     * Leaves all fourteen fields null.
     */
    public DbRangeData() {
    }

    public DbRangeData(Long id) {
        this.id = id;
    }

    /**
     * Assigns the fourteen fields in declaration order. The first four String parameters are
     * adjacent, and so are the latitude and longitude Doubles, so swapped arguments compile
     * without error.
     */
    public DbRangeData(Long id, Integer _state, Long _time, String type, String rangeId, String rangeScreenId, String label, Integer meters, Double latitude, Double longitude, Integer ordinal, String shortName, Byte isSelected, String placeId) {
        this.id = id;
        this._state = _state;
        this._time = _time;
        this.type = type;
        this.rangeId = rangeId;
        this.rangeScreenId = rangeScreenId;
        this.label = label;
        this.meters = meters;
        this.latitude = latitude;
        this.longitude = longitude;
        this.ordinal = ordinal;
        this.shortName = shortName;
        this.isSelected = isSelected;
        this.placeId = placeId;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Integer get_state() {
        return _state;
    }

    @Override
    public void set_state(Integer _state) {
        this._state = _state;
    }

    @Override
    public Long get_time() {
        return _time;
    }

    @Override
    public void set_time(Long _time) {
        this._time = _time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRangeId() {
        return rangeId;
    }

    public void setRangeId(String rangeId) {
        this.rangeId = rangeId;
    }

    public String getRangeScreenId() {
        return rangeScreenId;
    }

    public void setRangeScreenId(String rangeScreenId) {
        this.rangeScreenId = rangeScreenId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Integer getMeters() {
        return meters;
    }

    public void setMeters(Integer meters) {
        this.meters = meters;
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

    public Integer getOrdinal() {
        return ordinal;
    }

    public void setOrdinal(Integer ordinal) {
        this.ordinal = ordinal;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public Byte getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Byte isSelected) {
        this.isSelected = isSelected;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        // Only stores the string; setting it loads and validates no place.
        this.placeId = placeId;
    }

}
