package com.weldero.app.search.model;

import android.os.Parcel;
import android.os.Parcelable;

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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(categoryLabel);
        dest.writeString(categoryValueId);
    }

    protected ProfileSearchBoxModel(Parcel in) {
        super(in);
        categoryLabel = in.readString();
        categoryValueId = in.readString();
    }

    public static final Parcelable.Creator<ProfileSearchBoxModel> CREATOR = new Parcelable.Creator<ProfileSearchBoxModel>() {
        @Override
        public ProfileSearchBoxModel createFromParcel(Parcel source) {
            return new ProfileSearchBoxModel(source);
        }

        @Override
        public ProfileSearchBoxModel[] newArray(int size) {
            return new ProfileSearchBoxModel[size];
        }
    };
}
