package com.weldero.app.search.model;

/**
 * A value picked in the profile value search: its text and category, and the value it replaces
 * (null or empty when it is a new value).
 */
public class ProfileSearchSelectionModel {

    private final String newText;
    private final String newCategoryId;
    private final String oldCategoryValueId;

    public ProfileSearchSelectionModel(String newText, String newCategoryId, String oldCategoryValueId) {
        this.newText = newText;
        this.newCategoryId = newCategoryId;
        this.oldCategoryValueId = oldCategoryValueId;
    }

    public String getNewText() {
        return newText;
    }

    public String getNewCategoryId() {
        return newCategoryId;
    }

    public String getOldCategoryValueId() {
        return oldCategoryValueId;
    }
}
