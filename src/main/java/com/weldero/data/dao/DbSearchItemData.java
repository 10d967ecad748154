/*
 * Holds one row of DB_SEARCH_ITEM_DATA as nullable fields that DbSearchItemDao reads and writes.
 * The full constructor takes values in the table's column order, which DbSearchItemDao.readEntity
 * relies on, while id, _state and _time are exposed through overrides of accessors declared in
 * DbModelData so code working with that supertype can reach them.
 */
package com.weldero.data.dao;

import com.weldero.data.DbModelData;

/**
 * Entity mapped to table DB_SEARCH_ITEM_DATA.
 */
public class DbSearchItemData extends DbModelData {

    /**
     * Null until the row is inserted; DbSearchItemDao.updateKeyAfterInsert then sets it to the
     * SQLite row id.
     */
    private Long id;
    private Integer _state;
    private Long _time;
    private String itemId;
    private String label;
    private String detail;
    private Integer count;
    private Integer type;
    private String searchTerm;
    private String categoryId;
    private String categoryValueId;

    /**
     * Leaves every field null, including id, so an insert of this object lets SQLite choose the
     * key.
     */
    public DbSearchItemData() {
    }

    /**
     * Sets only the key; all other fields stay null and are written as NULL if the object is
     * inserted.
     */
    public DbSearchItemData(Long id) {
        this.id = id;
    }

    /**
     * Parameter order must match the column order 0 to 10 that DbSearchItemDao.readEntity passes
     * in; swapping two String parameters would compile but put values in the wrong fields.
     */
    public DbSearchItemData(Long id, Integer _state, Long _time, String itemId, String label, String detail, Integer count, Integer type, String searchTerm, String categoryId, String categoryValueId) {
        this.id = id;
        this._state = _state;
        this._time = _time;
        this.itemId = itemId;
        this.label = label;
        this.detail = detail;
        this.count = count;
        this.type = type;
        this.searchTerm = searchTerm;
        this.categoryId = categoryId;
        this.categoryValueId = categoryValueId;
    }

    /**
     * Overrides a getter declared in DbModelData, so callers holding a DbModelData reach this id.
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

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryValueId() {
        return categoryValueId;
    }

    public void setCategoryValueId(String categoryValueId) {
        this.categoryValueId = categoryValueId;
    }

}
