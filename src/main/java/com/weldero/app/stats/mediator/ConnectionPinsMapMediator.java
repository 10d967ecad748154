/*
 * Ties the pins map to one connection. The range comes from the shared "stats" screen, the screen
 * id is the connection id, and the map request is filtered by that id. Only the id is parcelled,
 * so the mediator can travel in an Intent or Bundle.
 */
package com.weldero.app.stats.mediator;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldero.api.v2.endpoint.map.BaseMapRequest;

/**
 * Pins of the users of one connection, within the range selected on the "stats" screen (the range
 * every connection list shares).
 */
public class ConnectionPinsMapMediator implements PinsMapMediator {

    private final String mConnectionId;

    public ConnectionPinsMapMediator(String connectionId) {
        mConnectionId = connectionId;
    }

    @Override
    public String getRangeScreenId() {
        // Every connection shares the "stats" range key, so a range chosen on the stats screen
        // applies to this map too.
        return "stats";
    }

    @Override
    public String getScreenId() {
        return mConnectionId;
    }

    @Override
    public void decorateMapParams(BaseMapRequest.BaseMapParams params) {
        // Adds the connection filter to the request params so only this connection's users come
        // back as pins.
        params.setConnectionId(mConnectionId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single string written here must match what the Parcel constructor reads back.
        dest.writeString(mConnectionId);
    }

    private ConnectionPinsMapMediator(Parcel in) {
        mConnectionId = in.readString();
    }

    /**
     * Required by Parcelable to rebuild the mediator from a Parcel.
     */
    public static final Parcelable.Creator<ConnectionPinsMapMediator> CREATOR = new Parcelable.Creator<ConnectionPinsMapMediator>() {
        @Override
        public ConnectionPinsMapMediator createFromParcel(Parcel source) {
            return new ConnectionPinsMapMediator(source);
        }

        @Override
        public ConnectionPinsMapMediator[] newArray(int size) {
            return new ConnectionPinsMapMediator[size];
        }
    };
}
