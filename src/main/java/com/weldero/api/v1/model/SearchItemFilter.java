/*
 * Carries one search filter as plain Gson-mapped fields: a category id and category value id, an
 * is_and flag, an order string, a picture URL and a text. There is no logic beyond the getters and
 * setters.
 */
package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

public class SearchItemFilter {

    @SerializedName("category_id")
    protected String categoryId;

    @SerializedName("category_value_id")
    protected String categoryValueId;

    /**
     * Boxed Boolean with three states: true, false, or null when the key is absent. Callers that
     * read it as a primitive must handle null first.
     */
    @SerializedName("is_and")
    protected Boolean isAnd;

    /**
     * Kept as an unparsed string; no ordering rule is applied here.
     */
    @SerializedName("order")
    protected String order;

    @SerializedName("picture_url")
    protected String pictureUrl;

    @SerializedName("text")
    protected String text;

    public SearchItemFilter() {
        super();
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryValueId() {
        return this.categoryValueId;
    }

    public void setCategoryValueId(String categoryValueId) {
        this.categoryValueId = categoryValueId;
    }

    public Boolean getIsAnd() {
        return this.isAnd;
    }

    public void setIsAnd(Boolean isAnd) {
        this.isAnd = isAnd;
    }

    public String getOrder() {
        return this.order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getPictureUrl() {
        return this.pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
