/*
 * Holds one profile category value as boxed fields behind getters and setters, overriding the id,
 * _state and _time accessors declared in DbModelData. The string identifiers for value, category,
 * section and user are independent fields; nothing here checks them against each other or against
 * the numeric id. No method computes or validates anything, so each field starts null and holds
 * whatever was last set.
 */
package com.weldero.data.dao;

import com.weldero.data.DbModelData;

public class DbProfileCategoryValueData extends DbModelData {

    private Long id;
    private Integer _state;
    private Long _time;
    private String categoryValueId;
    private String categoryId;
    private String sectionId;
    private String userId;
    private String text;
    private String categoryLabel;
    private String sectionLabel;
    /**
     * An Integer with no allowed set of values enforced here; any number or null is stored as
     * given.
     */
    private Integer viewType;
    /**
     * Byte rather than Boolean, so these fields accept any byte value or null, and nothing here
     * limits them.
     */
    private Byte isMultiValue;
    private Byte isCurrent;
    /**
     * Boxed, so null must be handled before unboxing; nothing in this class sorts by it.
     */
    private Integer ordinal;

    /**
     * Leaves all fourteen fields null.
     */
    public DbProfileCategoryValueData() {
    }

    public DbProfileCategoryValueData(Long id) {
        this.id = id;
    }

    /**
     * Assigns all fourteen fields in declaration order. The run of seven String parameters from
     * categoryValueId to sectionLabel means a swapped argument still compiles and lands in the
     * wrong field.
     */
    public DbProfileCategoryValueData(Long id, Integer _state, Long _time, String categoryValueId, String categoryId, String sectionId, String userId, String text, String categoryLabel, String sectionLabel, Integer viewType, Byte isMultiValue, Byte isCurrent, Integer ordinal) {
        this.id = id;
        this._state = _state;
        this._time = _time;
        this.categoryValueId = categoryValueId;
        this.categoryId = categoryId;
        this.sectionId = sectionId;
        this.userId = userId;
        this.text = text;
        this.categoryLabel = categoryLabel;
        this.sectionLabel = sectionLabel;
        this.viewType = viewType;
        this.isMultiValue = isMultiValue;
        this.isCurrent = isCurrent;
        this.ordinal = ordinal;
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

    public String getCategoryValueId() {
        return categoryValueId;
    }

    public void setCategoryValueId(String categoryValueId) {
        this.categoryValueId = categoryValueId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCategoryLabel() {
        return categoryLabel;
    }

    public void setCategoryLabel(String categoryLabel) {
        this.categoryLabel = categoryLabel;
    }

    public String getSectionLabel() {
        return sectionLabel;
    }

    public void setSectionLabel(String sectionLabel) {
        this.sectionLabel = sectionLabel;
    }

    public Integer getViewType() {
        return viewType;
    }

    public void setViewType(Integer viewType) {
        this.viewType = viewType;
    }

    public Byte getIsMultiValue() {
        return isMultiValue;
    }

    public void setIsMultiValue(Byte isMultiValue) {
        this.isMultiValue = isMultiValue;
    }

    public Byte getIsCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(Byte isCurrent) {
        this.isCurrent = isCurrent;
    }

    public Integer getOrdinal() {
        return ordinal;
    }

    public void setOrdinal(Integer ordinal) {
        this.ordinal = ordinal;
    }

}
