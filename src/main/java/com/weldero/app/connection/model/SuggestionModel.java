/*
 * Holds one search suggestion: a display label, a category name, a category value id, a search
 * term and an optional image URL, all changeable through setters. The static factory builds a
 * suggestion from a category value by copying its label, id and image. The category and search
 * term are fixed literals, not values taken from the input.
 */
package com.weldero.app.connection.model;

import com.weldero.api.v2.model.category.SrCategoryValue;

public class SuggestionModel {
  private String label;
  private String category;
  private String categoryValueId;
  private String searchTerm;
  /**
   * The constructor does not set this, so it stays null until setImageUrl is called, as the
   * factory does right after construction.
   */
  private String imageUrl;

  /**
   * A null categoryValue throws NullPointerException on the first getter call; a null image just
   * leaves imageUrl null.
   */
  public static SuggestionModel transformCategoryValue(final SrCategoryValue categoryValue) {
    final SuggestionModel suggestionModel =
        new SuggestionModel(categoryValue.getLabel(), "Elements Ruined Categories", categoryValue.getId(), "foo");
    suggestionModel.setImageUrl(categoryValue.getImage());
    return suggestionModel;
  }

  public SuggestionModel(
      final String label,
      final String category,
      final String categoryValueId,
      final String searchTerm) {
    this.label = label;
    this.category = category;
    this.categoryValueId = categoryValueId;
    this.searchTerm = searchTerm;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(final String label) {
    this.label = label;
  }

  public String getCategory() {
    return category;
  }

  public void setCategory(final String category) {
    this.category = category;
  }

  public String getCategoryValueId() {
    return categoryValueId;
  }

  public void setCategoryValueId(final String categoryValueId) {
    this.categoryValueId = categoryValueId;
  }

  public String getSearchTerm() {
    return searchTerm;
  }

  public void setSearchTerm(final String searchTerm) {
    this.searchTerm = searchTerm;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(final String imageUrl) {
    this.imageUrl = imageUrl;
  }

}
