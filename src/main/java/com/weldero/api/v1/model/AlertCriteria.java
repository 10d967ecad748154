/*
 * Gson-mapped holder for the search_item_filters list. The setter stores the given list reference,
 * so later changes to that list show through the getter.
 */
package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlertCriteria {

    @SerializedName("search_item_filters")
    protected List<SearchItemFilter> searchItemFilters;

    public List<SearchItemFilter> getSearchItemFilters() {
        return searchItemFilters;
    }

    public void setSearchItemFilters(List<SearchItemFilter> searchItemFilters) {
        this.searchItemFilters = searchItemFilters;
    }
}
