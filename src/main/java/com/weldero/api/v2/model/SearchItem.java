package com.weldero.api.v2.model;

import com.google.gson.annotations.SerializedName;

/**
 * One result of a search. The id carries its kind as a prefix, for example "person:..." or
 * "category_value:42".
 */
public class SearchItem {

    @SerializedName("id")
    protected String id;

    @SerializedName("label")
    protected String label;

    @SerializedName("detail")
    protected String detail;

    @SerializedName("count")
    protected Integer count;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getDetail() {
        return detail;
    }

    public Integer getCount() {
        return count;
    }
}
