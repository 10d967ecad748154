package com.weldero.app.stats.mediator;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldero.api.v2.endpoint.map.BaseMapRequest;

/**
 * Pins of the users with one category value, within the range selected for that value's screen
 * (its ranges are stored under the category value id). The map request takes the value id as its
 * connection id, as user lists for a category value do.
 */
public class CategoryValuePinsMapMediator implements PinsMapMediator {

    private final String mCategoryValueId;

    public CategoryValuePinsMapMediator(String categoryValueId) {
        mCategoryValueId = categoryValueId;
    }

    @Override
    public String getRangeScreenId() {
        return mCategoryValueId;
    }

    @Override
    public String getScreenId() {
        return mCategoryValueId;
    }

    @Override
    public void decorateMapParams(BaseMapRequest.BaseMapParams params) {
        params.setConnectionId(mCategoryValueId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCategoryValueId);
    }

    private CategoryValuePinsMapMediator(Parcel in) {
        mCategoryValueId = in.readString();
    }

    public static final Parcelable.Creator<CategoryValuePinsMapMediator> CREATOR = new Parcelable.Creator<CategoryValuePinsMapMediator>() {
        @Override
        public CategoryValuePinsMapMediator createFromParcel(Parcel source) {
            return new CategoryValuePinsMapMediator(source);
        }

        @Override
        public CategoryValuePinsMapMediator[] newArray(int size) {
            return new CategoryValuePinsMapMediator[size];
        }
    };
}
