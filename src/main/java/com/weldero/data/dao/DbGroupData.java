/*
 * Holds one DB_GROUP_DATA row as a mutable object that DbGroupDao fills from cursors and reads
 * when binding inserts and updates. Every field is a nullable wrapper, so a missing column value
 * is simply null.
 */
package com.weldero.data.dao;

import com.weldero.data.DbModelData;

/**
 * Entity mapped to table DB_GROUP_DATA.
 */
public class DbGroupData extends DbModelData {

    /**
     * A null id lets DbGroupDao leave _id unbound on insert; SQLite then assigns one, which
     * updateKeyAfterInsert stores back here.
     */
    private Long id;
    private Integer _state;
    private Long _time;
    private String groupId;
    private String icon;
    private String label;
    private String passcode;
    private Byte member;

    public DbGroupData() {
    }

    public DbGroupData(Long id) {
        this.id = id;
    }

    /**
     * DbGroupDao.readEntity calls this constructor with its arguments in the table's column order,
     * so reordering the parameters would put columns into the wrong fields.
     */
    public DbGroupData(Long id, Integer _state, Long _time, String groupId, String icon, String label, String passcode, Byte member) {
        this.id = id;
        this._state = _state;
        this._time = _time;
        this.groupId = groupId;
        this.icon = icon;
        this.label = label;
        this.passcode = passcode;
        this.member = member;
    }

    /**
     * These three accessor pairs implement methods declared in DbModelData, so code that only
     * knows the base type can read and set the key and bookkeeping fields.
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

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPasscode() {
        return passcode;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public Byte getMember() {
        return member;
    }

    public void setMember(Byte member) {
        this.member = member;
    }

}
