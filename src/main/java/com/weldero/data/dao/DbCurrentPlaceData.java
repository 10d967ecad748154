/*
 * Holds one row of DB_CURRENT_PLACE_DATA as nullable wrapper fields, so SQL NULL round-trips as
 * null. The id, _state and _time accessors override DbModelData, while the place fields belong to
 * this class alone. No DAO session is kept, so persistence goes only through DbCurrentPlaceDao.
 */
package com.weldero.data.dao;

import com.weldero.data.DbModelData;

/**
 * Entity mapped to table DB_CURRENT_PLACE_DATA.
 */
public class DbCurrentPlaceData extends DbModelData {

    /**
     * Null until an insert, when DbCurrentPlaceDao.updateKeyAfterInsert sets it to the new row id.
     */
    private Long id;
    private Integer _state;
    private Long _time;
    private String placeId;
    private String imageUrl;
    private String name;
    private String placeType;
    private Long checkinOn;
    private Integer checkinTimespan;

    public DbCurrentPlaceData() {
    }

    public DbCurrentPlaceData(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the column order that DbCurrentPlaceDao.readEntity passes them in;
     * reordering them here without changing that call would put values in the wrong fields.
     */
    public DbCurrentPlaceData(Long id, Integer _state, Long _time, String placeId, String imageUrl, String name, String placeType, Long checkinOn, Integer checkinTimespan) {
        this.id = id;
        this._state = _state;
        this._time = _time;
        this.placeId = placeId;
        this.imageUrl = imageUrl;
        this.name = name;
        this.placeType = placeType;
        this.checkinOn = checkinOn;
        this.checkinTimespan = checkinTimespan;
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

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlaceType() {
        return placeType;
    }

    public void setPlaceType(String placeType) {
        this.placeType = placeType;
    }

    public Long getCheckinOn() {
        return checkinOn;
    }

    public void setCheckinOn(Long checkinOn) {
        this.checkinOn = checkinOn;
    }

    public Integer getCheckinTimespan() {
        return checkinTimespan;
    }

    public void setCheckinTimespan(Integer checkinTimespan) {
        this.checkinTimespan = checkinTimespan;
    }

}
