/*
 * Holds one row of DB_CONTACT_DATA as nullable fields. DbContactDao builds instances with the full
 * constructor or fills them with setters when reading, and calls the getters when binding. A null
 * field is written as SQL NULL. The id, _state and _time accessors override DbModelData's.
 */
package com.weldero.data.dao;

import com.weldero.data.DbModelData;

/**
 * Entity mapped to table DB_CONTACT_DATA.
 */
public class DbContactData extends DbModelData {

    /**
     * Null until the first insert, when DbContactDao.updateKeyAfterInsert sets it to the new row
     * id.
     */
    private Long id;
    private Integer _state;
    private Long _time;
    private String search;
    private String firstName;
    private String lastName;
    private String userId;
    private String picture;
    private Integer socialNetworkType;

    /**
     * All fields start null, so inserting a fresh instance writes NULL everywhere and SQLite
     * assigns _id.
     */
    public DbContactData() {
    }

    public DbContactData(Long id) {
        this.id = id;
    }

    /**
     * DbContactDao.readEntity passes values by position in column order. Swapping same-typed
     * parameters, such as firstName and lastName, would compile but store each name in the other's
     * field.
     */
    public DbContactData(Long id, Integer _state, Long _time, String search, String firstName, String lastName, String userId, String picture, Integer socialNetworkType) {
        this.id = id;
        this._state = _state;
        this._time = _time;
        this.search = search;
        this.firstName = firstName;
        this.lastName = lastName;
        this.userId = userId;
        this.picture = picture;
        this.socialNetworkType = socialNetworkType;
    }

    /**
     * Overrides the DbModelData accessor, so code holding the base type reads this id.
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

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public Integer getSocialNetworkType() {
        return socialNetworkType;
    }

    public void setSocialNetworkType(Integer socialNetworkType) {
        this.socialNetworkType = socialNetworkType;
    }

}
