/*
 * Plain entity with the same field types as DbLoginData, except that its first String column is
 * serviceUrl instead of serverMode; it stores values and does nothing else.
 */
package com.weldero.data.dao;

import com.weldero.data.DbModelData;

public class DbLogin_107_Data extends DbModelData {

    private Long id;
    private Integer _state;
    private Long _time;
    /**
     * Kept as a String; nothing here validates or parses it.
     */
    private String serviceUrl;
    private String accessToken;
    private String gcmToken;
    /**
     * Boxed Byte, so null stays distinct from 0 and must be checked before unboxing.
     */
    private Byte fakeLoggedOut;

    public DbLogin_107_Data() {
    }

    public DbLogin_107_Data(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow field order; the three adjacent Strings after _time can be swapped without
     * a compile error.
     */
    public DbLogin_107_Data(Long id, Integer _state, Long _time, String serviceUrl, String accessToken, String gcmToken, Byte fakeLoggedOut) {
        this.id = id;
        this._state = _state;
        this._time = _time;
        this.serviceUrl = serviceUrl;
        this.accessToken = accessToken;
        this.gcmToken = gcmToken;
        this.fakeLoggedOut = fakeLoggedOut;
    }

    /**
     * The id, _state and _time accessors override DbModelData; the rest are plain field access.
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

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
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
