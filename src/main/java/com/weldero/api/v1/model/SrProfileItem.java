/*
 * Pairs one profile section with the list of its categories, each parsed into ProfileCategory; the
 * nested Section holds the id and name found under the section key.
 */
package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One section of a user's profile with its categories.
 */
public class SrProfileItem {

    @SerializedName("section")
    protected Section section;
    /**
     * Null when the key is absent, not an empty list, so check it before iterating.
     */
    @SerializedName("profile_categories")
    protected List<ProfileCategory> profileCategories;

    public Section getSection() {
        return section;
    }

    public List<ProfileCategory> getProfileCategories() {
        return profileCategories;
    }

    /**
     * Id and label of the section.
     */
    public static class Section {

        @SerializedName("section_id")
        protected String sectionId;
        @SerializedName("name")
        protected String name;

        public String getSectionId() {
            return sectionId;
        }

        public String getName() {
            return name;
        }
    }
}
