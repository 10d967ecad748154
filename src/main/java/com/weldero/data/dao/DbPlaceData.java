/*
 * Holds one place record as boxed fields reached through getters and setters, and overrides the
 * id, _state and _time accessors declared in DbModelData so that code typed against that base
 * class reads and writes these three fields. Nothing here computes, validates or converts
 * anything: each field starts null and keeps whatever a constructor or setter last put in it. The
 * query-prefixed and result-prefixed coordinates and radius are separate fields, and no method
 * copies values between the two groups.
 */
package com.weldero.data.dao;

import com.weldero.data.DbModelData;

public class DbPlaceData extends DbModelData {

    /**
     * Primary key as a boxed Long; it stays null until a caller or a keyed constructor sets it.
     */
    private Long id;
    private Integer _state;
    private Long _time;
    private Double queryLatitude;
    private Double queryLongitude;
    private Integer queryRadius;
    private String queryString;
    private String placeId;
    private String name;
    private String address;
    private String phone;
    private String placeType;
    private String externalVenueId;
    private Integer externalCheckinCount;
    private Double resultLatitude;
    private Double resultLongitude;
    private Integer resultRadius;

    /**
     * Leaves every field null; callers fill them through the setters.
     */
    public DbPlaceData() {
    }

    /**
     * Sets only the key and leaves the other sixteen fields null.
     */
    public DbPlaceData(Long id) {
        this.id = id;
    }

    /**
     * Takes all seventeen fields in declaration order and stores each as given, nulls included.
     * The query and result latitude/longitude parameters are adjacent Double pairs, and name,
     * address and phone are adjacent Strings, so swapping two of them in a call still compiles and
     * puts the values in the wrong fields.
     */
    public DbPlaceData(Long id, Integer _state, Long _time, Double queryLatitude, Double queryLongitude, Integer queryRadius, String queryString, String placeId, String name, String address, String phone, String placeType, String externalVenueId, Integer externalCheckinCount, Double resultLatitude, Double resultLongitude, Integer resultRadius) {
        this.id = id;
        this._state = _state;
        this._time = _time;
        this.queryLatitude = queryLatitude;
        this.queryLongitude = queryLongitude;
        this.queryRadius = queryRadius;
        this.queryString = queryString;
        this.placeId = placeId;
        this.name = name;
        this.address = address;
        this.phone = phone;
        this.placeType = placeType;
        this.externalVenueId = externalVenueId;
        this.externalCheckinCount = externalCheckinCount;
        this.resultLatitude = resultLatitude;
        this.resultLongitude = resultLongitude;
        this.resultRadius = resultRadius;
    }

    /**
     * This override returns this class's own field, so a read through a DbModelData reference sees
     * the same id as a direct getId call.
     */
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

    public Double getQueryLatitude() {
        return queryLatitude;
    }

    public void setQueryLatitude(Double queryLatitude) {
        this.queryLatitude = queryLatitude;
    }

    public Double getQueryLongitude() {
        return queryLongitude;
    }

    public void setQueryLongitude(Double queryLongitude) {
        this.queryLongitude = queryLongitude;
    }

    /**
     * The radius is stored as an Integer with no range check here, so a negative or null value
     * passes through unchanged.
     */
    public Integer getQueryRadius() {
        return queryRadius;
    }

    public void setQueryRadius(Integer queryRadius) {
        this.queryRadius = queryRadius;
    }

    public String getQueryString() {
        return queryString;
    }

    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPlaceType() {
        return placeType;
    }

    public void setPlaceType(String placeType) {
        this.placeType = placeType;
    }

    public String getExternalVenueId() {
        return externalVenueId;
    }

    public void setExternalVenueId(String externalVenueId) {
        this.externalVenueId = externalVenueId;
    }

    /**
     * This is a boxed count, so null is distinct from zero; a caller that unboxes it must check
     * for null first.
     */
    public Integer getExternalCheckinCount() {
        return externalCheckinCount;
    }

    public void setExternalCheckinCount(Integer externalCheckinCount) {
        this.externalCheckinCount = externalCheckinCount;
    }

    public Double getResultLatitude() {
        return resultLatitude;
    }

    public void setResultLatitude(Double resultLatitude) {
        this.resultLatitude = resultLatitude;
    }

    public Double getResultLongitude() {
        return resultLongitude;
    }

    public void setResultLongitude(Double resultLongitude) {
        this.resultLongitude = resultLongitude;
    }

    public Integer getResultRadius() {
        return resultRadius;
    }

    public void setResultRadius(Integer resultRadius) {
        this.resultRadius = resultRadius;
    }

}
