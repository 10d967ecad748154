package com.weldero.app.stats.mediator;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldero.api.v2.endpoint.map.BaseMapRequest;

/**
 * Pins shown while a child count list (a count screen such as "all_connections") is open, within
 * the range selected on the "stats" screen.
 */
public class CountPinsMapMediator implements PinsMapMediator {

    private final String mScreenId;

    public CountPinsMapMediator(String screenId) {
        mScreenId = screenId;
    }

    @Override
    public String getRangeScreenId() {
        return "stats";
    }

    @Override
    public String getScreenId() {
        return mScreenId;
    }

    @Override
    public void decorateMapParams(BaseMapRequest.BaseMapParams params) {
        // The map request has no count-screen filter: the pins are everyone in range.
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mScreenId);
    }

    private CountPinsMapMediator(Parcel in) {
        mScreenId = in.readString();
    }

    public static final Parcelable.Creator<CountPinsMapMediator> CREATOR = new Parcelable.Creator<CountPinsMapMediator>() {
        @Override
        public CountPinsMapMediator createFromParcel(Parcel source) {
            return new CountPinsMapMediator(source);
        }

        @Override
        public CountPinsMapMediator[] newArray(int size) {
            return new CountPinsMapMediator[size];
        }
    };
}
