/*
 * Holds one row of DB_CATEGORY_VALUE_USER_DATA as 21 nullable boxed fields, one per column, which
 * DbCategoryValueUserDao fills from cursors and reads when binding statements. A field left null
 * is written to the table as SQL NULL and read back as null, so null and zero stay distinct. The
 * id, state and time accessors override members of DbModelData, so code that works with that base
 * type can read and set them here too.
 */
package com.weldero.data.dao;

import com.weldero.data.DbModelData;

/**
 * Entity mapped to table DB_CATEGORY_VALUE_USER_DATA.
 */
public class DbCategoryValueUserData extends DbModelData {

    /**
     * Left null before insert so SQLite assigns a rowid;
     * DbCategoryValueUserDao.updateKeyAfterInsert then stores that rowid here.
     */
    private Long id;
    private Integer _state;
    private Long _time;
    private String elementId;
    private String type;
    private String key;
    private String label;
    private String image;
    private Integer imageRes;
    private String action;
    private Integer flags;
    private Long parentFk;
    private Long rootFk;
    private Integer ordinal;
    private Integer viewType;
    private String userId;
    private String categoryId;
    /**
     * The four Byte flags hold whatever small integer was stored; null means the column is NULL,
     * which is not the same as 0.
     */
    private Byte isAnonymous;
    private Byte hasMoreContent;
    private Byte isBroadcasting;
    private Byte isHidden;

    /**
     * Leaves every field null, including id, so inserting this object gets a fresh rowid and NULL
     * in every other column.
     */
    public DbCategoryValueUserData() {
    }

    /**
     * Sets only the key; the other columns stay null, so binding writes NULL for all of them.
     */
    public DbCategoryValueUserData(Long id) {
        this.id = id;
    }

    /**
     * Parameter order is the table's column order, and the DAO's readEntity relies on it when
     * passing cursor values by position. Reordering parameters of the same type without changing
     * the DAO would still compile but fill the wrong fields: for example, swapping key and label
     * would store each column's text in the other field.
     */
    public DbCategoryValueUserData(Long id, Integer _state, Long _time, String elementId, String type, String key, String label, String image, Integer imageRes, String action, Integer flags, Long parentFk, Long rootFk, Integer ordinal, Integer viewType, String userId, String categoryId, Byte isAnonymous, Byte hasMoreContent, Byte isBroadcasting, Byte isHidden) {
        this.id = id;
        this._state = _state;
        this._time = _time;
        this.elementId = elementId;
        this.type = type;
        this.key = key;
        this.label = label;
        this.image = image;
        this.imageRes = imageRes;
        this.action = action;
        this.flags = flags;
        this.parentFk = parentFk;
        this.rootFk = rootFk;
        this.ordinal = ordinal;
        this.viewType = viewType;
        this.userId = userId;
        this.categoryId = categoryId;
        this.isAnonymous = isAnonymous;
        this.hasMoreContent = hasMoreContent;
        this.isBroadcasting = isBroadcasting;
        this.isHidden = isHidden;
    }

    /**
     * These three accessor pairs override DbModelData, so id, _state and _time can be read and
     * changed through that base type. They are also the ones the DAO's bindValues, readEntity and
     * updateKeyAfterInsert call for columns 0 to 2.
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

    public String getElementId() {
        return elementId;
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getImageRes() {
        return imageRes;
    }

    public void setImageRes(Integer imageRes) {
        this.imageRes = imageRes;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Integer getFlags() {
        return flags;
    }

    public void setFlags(Integer flags) {
        this.flags = flags;
    }

    public Long getParentFk() {
        return parentFk;
    }

    public void setParentFk(Long parentFk) {
        this.parentFk = parentFk;
    }

    public Long getRootFk() {
        return rootFk;
    }

    public void setRootFk(Long rootFk) {
        this.rootFk = rootFk;
    }

    public Integer getOrdinal() {
        return ordinal;
    }

    public void setOrdinal(Integer ordinal) {
        this.ordinal = ordinal;
    }

    public Integer getViewType() {
        return viewType;
    }

    public void setViewType(Integer viewType) {
        this.viewType = viewType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public Byte getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(Byte isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public Byte getHasMoreContent() {
        return hasMoreContent;
    }

    public void setHasMoreContent(Byte hasMoreContent) {
        this.hasMoreContent = hasMoreContent;
    }

    public Byte getIsBroadcasting() {
        return isBroadcasting;
    }

    public void setIsBroadcasting(Byte isBroadcasting) {
        this.isBroadcasting = isBroadcasting;
    }

    public Byte getIsHidden() {
        return isHidden;
    }

    public void setIsHidden(Byte isHidden) {
        this.isHidden = isHidden;
    }

}
