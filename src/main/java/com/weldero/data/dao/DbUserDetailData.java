/*
 * Holds a small user-detail record as boxed fields behind getters and setters, overriding the id,
 * _state and _time accessors declared in DbModelData. The details field is a single String that
 * this class neither parses nor checks, and the other fields are also stored exactly as given.
 */
package com.weldero.data.dao;

import com.weldero.data.DbModelData;

public class DbUserDetailData extends DbModelData {

    private Long id;
    private Integer _state;
    private Long _time;
    private String details;
    private String conversationId;
    private String shareUrl;

    /**
     * Leaves all six fields null until they are set.
     */
    public DbUserDetailData() {
    }

    public DbUserDetailData(Long id) {
        this.id = id;
    }

    /**
     * Assigns the six fields in declaration order. The last three are adjacent Strings, so swapped
     * arguments compile without error.
     */
    public DbUserDetailData(Long id, Integer _state, Long _time, String details, String conversationId, String shareUrl) {
        this.id = id;
        this._state = _state;
        this._time = _time;
        this.details = details;
        this.conversationId = conversationId;
        this.shareUrl = shareUrl;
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

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

}
