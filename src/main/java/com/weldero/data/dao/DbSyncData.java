/*
 * Holds one sync-data row as plain nullable fields: a key, the _state and _time values whose
 * accessors override DbModelData, and a start and end time. No accessor checks or converts a
 * value, so a null passed in comes back as null.
 */
package com.weldero.data.dao;

import com.weldero.data.DbModelData;

/**
 * Entity mapped to table DB_SYNC_DATA.
 */
public class DbSyncData extends DbModelData {

    private Long id;
    private Integer _state;
    private Long _time;
    private Long startTime;
    private Long endTime;

    /**
     * Leaves every field null, the key included.
     */
    public DbSyncData() {
    }

    public DbSyncData(Long id) {
        this.id = id;
    }

    /**
     * Takes the values in column order id, _state, _time, startTime, endTime, and any of them may
     * be null.
     */
    public DbSyncData(Long id, Integer _state, Long _time, Long startTime, Long endTime) {
        this.id = id;
        this._state = _state;
        this._time = _time;
        this.startTime = startTime;
        this.endTime = endTime;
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

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

}
