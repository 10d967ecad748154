/*
 * Plain entity holding three Strings and a Byte flag alongside the id, _state and _time fields
 * shared with DbModelData; its accessors only read and write fields.
 */
package com.weldero.data.dao;

import com.weldero.data.DbModelData;

public class DbLoginData extends DbModelData {

    private Long id;
    private Integer _state;
    private Long _time;
    private String serverMode;
    /**
     * Stored as given; the accessors neither copy nor check it.
     */
    private String accessToken;
    private String gcmToken;
    /**
     * Boxed Byte, so null is distinct from 0 and callers must check for null before unboxing.
     */
    private Byte fakeLoggedOut;

    public DbLoginData() {
    }

    public DbLoginData(Long id) {
        this.id = id;
    }

    /**
     * Constructor arguments follow field order; accessToken and gcmToken are both Strings, so
     * swapping them compiles unnoticed.
     */
    public DbLoginData(Long id, Integer _state, Long _time, String serverMode, String accessToken, String gcmToken, Byte fakeLoggedOut) {
        this.id = id;
        this._state = _state;
        this._time = _time;
        this.serverMode = serverMode;
        this.accessToken = accessToken;
        this.gcmToken = gcmToken;
        this.fakeLoggedOut = fakeLoggedOut;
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

    public String getServerMode() {
        return serverMode;
    }

    public void setServerMode(String serverMode) {
        this.serverMode = serverMode;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getGcmToken() {
        return gcmToken;
    }

    public void setGcmToken(String gcmToken) {
        this.gcmToken = gcmToken;
    }

    public Byte getFakeLoggedOut() {
        return fakeLoggedOut;
    }

    public void setFakeLoggedOut(Byte fakeLoggedOut) {
        this.fakeLoggedOut = fakeLoggedOut;
    }

}
