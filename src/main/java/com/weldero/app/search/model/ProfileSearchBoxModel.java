package com.weldero.app.search.model;

/**
 * Search box model of the profile value search: the one category being added to (type 5) or
 * edited (type 4), with its label for the hint and title, and for an edit the value it replaces.
 */
public class ProfileSearchBoxModel extends SearchBoxModel {

    private String categoryLabel;
    private String categoryValueId;

    public ProfileSearchBoxModel() {
    }

    public String getCategoryLabel() {
        return categoryLabel;
    }

    public void setCategoryLabel(String categoryLabel) {
        this.categoryLabel = categoryLabel;
    }

    /**
     * The value being edited; null when a value is added.
     */
    public String getCategoryValueId() {
        return categoryValueId;
    }

    public void setCategoryValueId(String categoryValueId) {
        this.categoryValueId = categoryValueId;
    }
}
