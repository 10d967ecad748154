package com.weldero.app.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldero.data.dao.DaoSession;
import com.weldero.data.model.DbCategoryModel;
import com.weldero.data.model.DbCountElementModel;

/**
 * What a search box shows: its text and, for category values, the category chip. The type says
 * how the search boxes take it: 0 initial (boxes left as they are), 1 connection or name, 2
 * category value (chip and text), 3 query, 4 profile edit (chip without its close button), 5
 * profile add (text only).
 */
public class SearchBoxModel implements Parcelable {

    private static final String INITIAL_TEXT = "Search";

    private int type;
    private String text;
    private String categoryId;

    public static SearchBoxModel createInitialModel() {
        SearchBoxModel model = new SearchBoxModel();
        model.setType(0);
        model.setText(INITIAL_TEXT);
        return model;
    }

    /**
     * The box of a connection's user list: the connection's label.
     */
    public static SearchBoxModel createFromCountElement(DbCountElementModel countElementModel) {
        SearchBoxModel model = new SearchBoxModel();
        model.setType(1);
        CharSequence label = countElementModel.getLabel();
        model.setText(label == null ? null : label.toString());
        return model;
    }

    public SearchBoxModel() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    /**
     * The category of the chip, or null when the model has no category.
     */
    public DbCategoryModel getCategoryModel(DaoSession daoSession) {
        return categoryId == null ? null : DbCategoryModel.loadByCategoryId(daoSession, categoryId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(text);
        dest.writeString(categoryId);
    }

    protected SearchBoxModel(Parcel in) {
        type = in.readInt();
        text = in.readString();
        categoryId = in.readString();
    }

    public static final Parcelable.Creator<SearchBoxModel> CREATOR = new Parcelable.Creator<SearchBoxModel>() {
        @Override
        public SearchBoxModel createFromParcel(Parcel source) {
            return new SearchBoxModel(source);
        }

        @Override
        public SearchBoxModel[] newArray(int size) {
            return new SearchBoxModel[size];
        }
    };
}
