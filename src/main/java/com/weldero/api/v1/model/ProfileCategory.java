package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One category of a profile section together with the user's values in it.
 */
public class ProfileCategory {

    @SerializedName("category")
    protected Category category;
    @SerializedName("category_values")
    protected List<CategoryValue> categoryValues;

    public Category getCategory() {
        return category;
    }

    public List<CategoryValue> getCategoryValues() {
        return categoryValues;
    }

    /**
     * Id and label of the category.
     */
    public static class Category {

        @SerializedName("category_id")
        protected String categoryId;
        @SerializedName("name")
        protected String name;

        public String getCategoryId() {
            return categoryId;
        }

        public String getName() {
            return name;
        }
    }
}
