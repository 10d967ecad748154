/*
 * A user record extended with search-match data. It inherits every SrUser field and adds the list
 * of matching category values plus a highlight string, both read from JSON by Gson.
 */
package com.weldero.api.v2.model.usercards;

import com.google.gson.annotations.SerializedName;
import com.weldero.api.v1.model.SrUser;

import java.util.List;

public class UserCard extends SrUser {

	@SerializedName("search_category_values")
	protected List<SearchCategoryValue> searchCategoryValues;

	/**
	 * The Java name differs from its JSON key "highlight_string", so a rename must keep the
	 * annotation value.
	 */
	@SerializedName("highlight_string")
	protected String highlightLabel;

	public List<SearchCategoryValue> getSearchCategoryValues() {
		return searchCategoryValues;
	}

	public void setSearchCategoryValues(List<SearchCategoryValue> searchCategoryValues) {
		this.searchCategoryValues = searchCategoryValues;
	}

	public String getHighlightLabel() {
		return highlightLabel;
	}

	public void setHighlightLabel(String highlightLabel) {
		this.highlightLabel = highlightLabel;
	}

}
