/*
 * Plain entity for one DB_CONNECTION_DATA row, filled and read by DbConnectionDao; it holds no
 * session, so it has no delete, update or refresh shortcuts of its own.
 */
package com.weldero.data.dao;

import com.weldero.data.DbModelData;

/**
 * Entity mapped to table DB_CONNECTION_DATA.
 */
public class DbConnectionData extends DbModelData {

    /**
     * Null until the DAO writes back the row id after insert.
     */
    private Long id;
    private Integer _state;
    private Long _time;
    private String connectionId;
    /**
     * Boxed Integer so a NULL CATEGORY_ID column stays null rather than 0.
     */
    private Integer categoryId;
    private Integer sectionId;
    private String connectionName;

    public DbConnectionData() {
    }

    public DbConnectionData(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order DbConnectionDao.readEntity reads, from id at column
     * 0 through connectionName at column 6.
     */
    public DbConnectionData(Long id, Integer _state, Long _time, String connectionId, Integer categoryId, Integer sectionId, String connectionName) {
        this.id = id;
        this._state = _state;
        this._time = _time;
        this.connectionId = connectionId;
        this.categoryId = categoryId;
        this.sectionId = sectionId;
        this.connectionName = connectionName;
    }

    /**
     * id, _state and _time override DbModelData accessors; the other getters and setters exist
     * only on this class.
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

    public String getConnectionId() {
        return connectionId;
    }

    public void setConnectionId(String connectionId) {
        this.connectionId = connectionId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getSectionId() {
        return sectionId;
    }

    public void setSectionId(Integer sectionId) {
        this.sectionId = sectionId;
    }

    public String getConnectionName() {
        return connectionName;
    }

    public void setConnectionName(String connectionName) {
        this.connectionName = connectionName;
    }

}
