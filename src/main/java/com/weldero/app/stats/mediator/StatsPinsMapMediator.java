/*
 * Holds no state and serves the unfiltered pins map: its range sits under the fixed id "stats", it
 * has no screen id, it adds no request filter, and its Parcel form is empty.
 */
package com.weldero.app.stats.mediator;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldero.api.v2.endpoint.map.BaseMapRequest;

/**
 * Pins of everyone around, within the range selected on the "stats" screen.
 */
public class StatsPinsMapMediator implements PinsMapMediator {

    public StatsPinsMapMediator() {
    }

    @Override
    public String getRangeScreenId() {
        return "stats";
    }

    @Override
    public String getScreenId() {
        // Null marks the plain stats map, while the range still comes from the "stats" id above.
        return null;
    }

    @Override
    public void decorateMapParams(BaseMapRequest.BaseMapParams params) {
        // All users: nothing to add.
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No state.
    }

    public static final Parcelable.Creator<StatsPinsMapMediator> CREATOR = new Parcelable.Creator<StatsPinsMapMediator>() {
        @Override
        public StatsPinsMapMediator createFromParcel(Parcel source) {
            // Nothing was written to the Parcel, so a fresh instance restores it fully.
            return new StatsPinsMapMediator();
        }

        @Override
        public StatsPinsMapMediator[] newArray(int size) {
            return new StatsPinsMapMediator[size];
        }
    };
}
