/*
 * Holds one row of DB_ACTIVITY_RECOG_DATA as six nullable fields that DbActivityRecogDao fills
 * from a cursor and binds into statements; id, _state and _time are reached through accessors that
 * DbModelData declares and this class overrides.
 */
package com.weldero.data.dao;

import com.weldero.data.DbModelData;

/**
 * Entity mapped to table "DB_ACTIVITY_RECOG_DATA".
 */
public class DbActivityRecogData extends DbModelData
 {

    /**
     * Every field is a boxed type so a NULL column round-trips as null; id stays null until an
     * insert sets it.
     */
    private Long id;
    private Integer _state;
    private Long _time;
    private String activity;
    private Integer confidence;
    private Long realtimeMillis;

    public DbActivityRecogData() {
    }

    public DbActivityRecogData(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order the DAO reads, id first and realtimeMillis last.
     */
    public DbActivityRecogData(Long id, Integer _state, Long _time, String activity, Integer confidence, Long realtimeMillis) {
        this.id = id;
        this._state = _state;
        this._time = _time;
        this.activity = activity;
        this.confidence = confidence;
        this.realtimeMillis = realtimeMillis;
    }

    /**
     * Overriding lets code typed against DbModelData read and set the key without knowing this
     * entity class.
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

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public Integer getConfidence() {
        return confidence;
    }

    public void setConfidence(Integer confidence) {
        this.confidence = confidence;
    }

    public Long getRealtimeMillis() {
        return realtimeMillis;
    }

    public void setRealtimeMillis(Long realtimeMillis) {
        this.realtimeMillis = realtimeMillis;
    }

}
