/*
 * Gson binding for the profile layout. The type itself is the list of sections, so a JSON array
 * maps straight onto it, and each section holds its categories. Fields map by their serialized
 * names, and anything absent from the JSON stays null.
 */
package com.weldero.app.profile.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The profile's sections and their categories, in display order, as bundled in
 * assets/json/ProfileSections.json (a JSON array of sections).
 */
public class ProfileSectionsModel extends ArrayList<ProfileSectionsModel.Section> {

    public static class Section {
        @SerializedName("id")
        protected String id;

        @SerializedName("name")
        protected String name;

        @SerializedName("categories")
        protected List<Category> categories;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<Category> getCategories() {
            return categories;
        }
    }

    public static class Category {
        @SerializedName("id")
        protected String id;

        @SerializedName("name")
        protected String name;

        /**
         * Boxed, so a category without is_multi_value reads as null and not as false.
         */
        @SerializedName("is_multi_value")
        protected Boolean isMultiValue;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Boolean getIsMulitValue() {
            return isMultiValue;
        }
    }
}
