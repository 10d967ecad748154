/*
 * Carries one free-text query through a Parcel and uses it three ways for the pins map: as the
 * screen id for the selected range, as the screen id of the pins, and as the q parameter of the
 * map request.
 */
package com.weldero.app.stats.mediator;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldero.api.v2.endpoint.map.BaseMapRequest;

/**
 * Pins of the users a free-text query finds, within the range selected for that query's screen
 * (its ranges are stored under the query itself).
 */
public class QueryPinsMapMediator implements PinsMapMediator {

    private final String mQuery;

    public QueryPinsMapMediator(String query) {
        mQuery = query;
    }

    @Override
    public String getRangeScreenId() {
        return mQuery;
    }

    @Override
    public String getScreenId() {
        // Matches getRangeScreenId, so a new query both points the range lookup elsewhere and
        // changes the screen id.
        return mQuery;
    }

    @Override
    public void decorateMapParams(BaseMapRequest.BaseMapParams params) {
        params.setQ(mQuery);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mQuery);
    }

    private QueryPinsMapMediator(Parcel in) {
        // Must read exactly what writeToParcel wrote: one string, in the same order.
        mQuery = in.readString();
    }

    public static final Parcelable.Creator<QueryPinsMapMediator> CREATOR = new Parcelable.Creator<QueryPinsMapMediator>() {
        @Override
        public QueryPinsMapMediator createFromParcel(Parcel source) {
            return new QueryPinsMapMediator(source);
        }

        @Override
        public QueryPinsMapMediator[] newArray(int size) {
            return new QueryPinsMapMediator[size];
        }
    };
}
