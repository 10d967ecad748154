/*
 * Holds one row of DB_CHAT_MESSAGE_DATA, created and filled by DbChatMessageDao and read back
 * through its getters when rows are written. Wrapper types let each field be null, which maps to a
 * SQL NULL column. conversationFk stores a row id as a bare Long, and no object reference to
 * another entity is kept. The id, _state and _time accessors override those of DbModelData.
 */
package com.weldero.data.dao;

import com.weldero.data.DbModelData;

/**
 * Entity mapped to table DB_CHAT_MESSAGE_DATA.
 */
public class DbChatMessageData extends DbModelData {

    /**
     * Null until the first insert, after which DbChatMessageDao.updateKeyAfterInsert fills in the
     * row id.
     */
    private Long id;
    private Integer _state;
    private Long _time;
    private String messageId;
    private Long conversationFk;
    private String message;
    private String sender;
    private Long timestamp;
    private String thumbnail;

    /**
     * All fields start null, so inserting a fresh instance stores NULL in each column and lets
     * SQLite assign _id.
     */
    public DbChatMessageData() {
    }

    public DbChatMessageData(Long id) {
        this.id = id;
    }

    /**
     * DbChatMessageDao.readEntity fills these parameters by position in column order. Exchanging
     * two of the same type, such as message and sender, would still compile but mix up the stored
     * values.
     */
    public DbChatMessageData(Long id, Integer _state, Long _time, String messageId, Long conversationFk, String message, String sender, Long timestamp, String thumbnail) {
        this.id = id;
        this._state = _state;
        this._time = _time;
        this.messageId = messageId;
        this.conversationFk = conversationFk;
        this.message = message;
        this.sender = sender;
        this.timestamp = timestamp;
        this.thumbnail = thumbnail;
    }

    /**
     * Overrides the DbModelData accessor, so code that sees only the base type reads this field.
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

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public Long getConversationFk() {
        return conversationFk;
    }

    public void setConversationFk(Long conversationFk) {
        this.conversationFk = conversationFk;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

}
