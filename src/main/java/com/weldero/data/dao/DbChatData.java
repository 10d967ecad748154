/*
 * Holds one row of DB_CHAT_DATA as plain fields. DbChatDao fills it through the full constructor
 * or the setters and reads it back through the getters when binding a statement. Every field uses
 * a wrapper type so that null can stand for a SQL NULL column. The id, _state and _time accessors
 * override ones declared in DbModelData, while the others exist only here.
 */
package com.weldero.data.dao;

import com.weldero.data.DbModelData;

/**
 * Entity mapped to table DB_CHAT_DATA.
 */
public class DbChatData extends DbModelData {

    /**
     * Stays null until the entity is first inserted, when DbChatDao.updateKeyAfterInsert sets it
     * to the row id.
     */
    private Long id;
    private Integer _state;
    private Long _time;
    private String chatId;
    private String name;
    private String thumbnail;
    private Long timestamp;
    private String latestMessage;
    private Integer unread;

    /**
     * Leaves every field null, so an insert of a fresh instance writes NULL to every column and
     * SQLite assigns _id.
     */
    public DbChatData() {
    }

    public DbChatData(Long id) {
        this.id = id;
    }

    /**
     * DbChatDao.readEntity passes column values by position, so the parameter order must match the
     * table's column order. Swapping two parameters of the same type, such as name and thumbnail,
     * would compile and silently exchange their values.
     */
    public DbChatData(Long id, Integer _state, Long _time, String chatId, String name, String thumbnail, Long timestamp, String latestMessage, Integer unread) {
        this.id = id;
        this._state = _state;
        this._time = _time;
        this.chatId = chatId;
        this.name = name;
        this.thumbnail = thumbnail;
        this.timestamp = timestamp;
        this.latestMessage = latestMessage;
        this.unread = unread;
    }

    /**
     * Overrides the DbModelData accessor, so code holding only the base type reads this field.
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

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(String latestMessage) {
        this.latestMessage = latestMessage;
    }

    public Integer getUnread() {
        return unread;
    }

    public void setUnread(Integer unread) {
        this.unread = unread;
    }

}
