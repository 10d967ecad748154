/*
 * Plain entity for one location sample: coordinates, accuracy, provider, two timestamps and two
 * strings, plus the id, _state and _time fields whose accessors override DbModelData. It has no
 * session or relation, so it carries data and nothing else.
 */
package com.weldero.data.dao;

import com.weldero.data.DbModelData;

public class DbLocationData extends DbModelData {

    private Long id;
    private Integer _state;
    private Long _time;
    /**
     * Coordinates are boxed Double and accuracy is boxed Float, so each may be null; no range is
     * checked here.
     */
    private Double latitude;
    private Double longitude;
    private Float accuracy;
    private String provider;
    /**
     * locationTime and syncTime are separate Long values; this class neither sets nor compares
     * them.
     */
    private Long locationTime;
    private Long syncTime;
    private String reason;
    /**
     * Held as a String, not a number; nothing here parses it.
     */
    private String battery;

    public DbLocationData() {
    }

    public DbLocationData(Long id) {
        this.id = id;
    }

    /**
     * Argument order follows field order, with latitude before longitude; swapping the two Double
     * arguments compiles but stores them reversed.
     */
    public DbLocationData(Long id, Integer _state, Long _time, Double latitude, Double longitude, Float accuracy, String provider, Long locationTime, Long syncTime, String reason, String battery) {
        this.id = id;
        this._state = _state;
        this._time = _time;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.provider = provider;
        this.locationTime = locationTime;
        this.syncTime = syncTime;
        this.reason = reason;
        this.battery = battery;
    }

    /**
     * Overrides the DbModelData key accessors; a null id means no key has been assigned.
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

    public Float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Float accuracy) {
        this.accuracy = accuracy;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public Long getLocationTime() {
        return locationTime;
    }

    public void setLocationTime(Long locationTime) {
        this.locationTime = locationTime;
    }

    public Long getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(Long syncTime) {
        this.syncTime = syncTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

}
