package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A saved search of the user, stored as a connection: its id, its section and the filters it is
 * made of.
 */
public class SearchItem {

    @SerializedName("search_item_id")
    protected String searchItemId;
    @SerializedName("section_id")
    protected Integer sectionId;
    @SerializedName("search_item_filters")
    protected List<SearchItemFilter> searchItemFilter;

    public String getSearchItemId() {
        return searchItemId;
    }

    public Integer getSectionId() {
        return sectionId;
    }

    public List<SearchItemFilter> getSearchItemFilter() {
        return searchItemFilter;
    }
}
