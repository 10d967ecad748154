/*
 * Plain entity holding four nullable String columns alongside the id, _state and _time fields
 * shared through DbModelData; it has no session or relation, only accessors.
 */
package com.weldero.data.dao;

import com.weldero.data.DbModelData;

public class DbGcmData extends DbModelData {

    /**
     * Null until a key is assigned.
     */
    private Long id;
    private Integer _state;
    private Long _time;
    private String type;
    private String fromId;
    /**
     * Stored as a raw String; this class does not parse it.
     */
    private String meta;
    private String appData;

    public DbGcmData() {
    }

    public DbGcmData(Long id) {
        this.id = id;
    }

    /**
     * Full constructor in column order: id, _state, _time, then type, fromId, meta and appData.
     */
    public DbGcmData(Long id, Integer _state, Long _time, String type, String fromId, String meta, String appData) {
        this.id = id;
        this._state = _state;
        this._time = _time;
        this.type = type;
        this.fromId = fromId;
        this.meta = meta;
        this.appData = appData;
    }

    /**
     * The id, _state and _time accessors override DbModelData.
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getMeta() {
        return meta;
    }

    public void setMeta(String meta) {
        this.meta = meta;
    }

    public String getAppData() {
        return appData;
    }

    public void setAppData(String appData) {
        this.appData = appData;
    }

}
