/*
 * Holds one profile item for Gson to map to and from snake_case JSON keys. The accessors only read
 * and write the fields, with no checks.
 */
package com.weldero.api.v2.model;

import com.google.gson.annotations.SerializedName;

public class EditableProfileItem {

    @SerializedName("category_id")
    protected Integer categoryId;

    @SerializedName("category_value_id")
    protected String categoryValueId;

    @SerializedName("text")
    protected String text;

    @SerializedName("is_current")
    protected Boolean isCurrent;

    @SerializedName("is_broadcasting")
    protected Boolean isBroadcasting = true;

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Boolean getIsBroadcasting() {
        return isBroadcasting;
    }

    public void setIsBroadcasting(Boolean isBroadcasting) {
        this.isBroadcasting = isBroadcasting;
    }

    public String getCategoryValueId() {
        return categoryValueId;
    }

    public void setCategoryValueId(String categoryValueId) {
        this.categoryValueId = categoryValueId;
    }

    public Boolean getIsCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(Boolean isCurrent) {
        this.isCurrent = isCurrent;
    }
}
