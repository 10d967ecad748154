/*
 * Carries one name through a Parcel and uses it three ways for the pins map: as the screen id
 * whose selected range applies, as the screen id the pins belong to, and as the name filter of the
 * map request.
 */
package com.weldero.app.stats.mediator;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldero.api.v2.endpoint.map.BaseMapRequest;

/**
 * Pins of the users with a name, within the range selected for that name's screen (its ranges
 * are stored under the name itself).
 */
public class NamePinsMapMediator implements PinsMapMediator {

    private final String mName;

    public NamePinsMapMediator(String name) {
        mName = name;
    }

    @Override
    public String getRangeScreenId() {
        return mName;
    }

    @Override
    public String getScreenId() {
        // Same value as getRangeScreenId, so switching to another name changes both the range
        // lookup and the screen id.
        return mName;
    }

    @Override
    public void decorateMapParams(BaseMapRequest.BaseMapParams params) {
        params.setName(mName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
    }

    private NamePinsMapMediator(Parcel in) {
        // Reads the one string that writeToParcel wrote, so the two must stay in step.
        mName = in.readString();
    }

    public static final Parcelable.Creator<NamePinsMapMediator> CREATOR = new Parcelable.Creator<NamePinsMapMediator>() {
        @Override
        public NamePinsMapMediator createFromParcel(Parcel source) {
            return new NamePinsMapMediator(source);
        }

        @Override
        public NamePinsMapMediator[] newArray(int size) {
            return new NamePinsMapMediator[size];
        }
    };
}
