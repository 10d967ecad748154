/*
 * Gson-mapped description of one search category value attached to a user card. It carries the
 * value's text and highlight, the ids of its category, section and value, and display labels for
 * the category and section. Each getter and setter reads or writes one field with no conversion,
 * so a key absent from the JSON stays null. UserCard holds a list of these under
 * "search_category_values".
 */
package com.weldero.api.v2.model.usercards;

import com.google.gson.annotations.SerializedName;

public class SearchCategoryValue {

	@SerializedName("text")
	protected String text;

	@SerializedName("category_id")
	protected String categoryId;

	@SerializedName("section_id")
	protected String sectionId;

	@SerializedName("highlight")
	protected String highlight;

	/**
	 * Kept separate from categoryId: categoryId comes from "category_id" and this one from
	 * "category_value_id".
	 */
	@SerializedName("category_value_id")
	protected String categoryValueId;

	@SerializedName("category_label")
	protected String categoryLabel;

	@SerializedName("section_label")
	protected String sectionLabel;

	public String getCategoryLabel() {
		return categoryLabel;
	}

	public void setCategoryLabel(String categoryLabel) {
		this.categoryLabel = categoryLabel;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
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

	public String getHighlight() {
		return highlight;
	}

	public void setHighlight(String highlight) {
		this.highlight = highlight;
	}

	public String getCategoryValueId() {
		return categoryValueId;
	}

	public void setCategoryValueId(String categoryValueId) {
		this.categoryValueId = categoryValueId;
	}

	public String getSectionLabel() {
		return sectionLabel;
	}

	public void setSectionLabel(String sectionLabel) {
		this.sectionLabel = sectionLabel;
	}
}
