// Stand-in for Google Play services' GooglePlayServicesClient callbacks, which can't be had here
// (Play services is not served and needs a device): only the members the app implements.
package com.google.android.gms.common;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

public interface GooglePlayServicesClient {

    interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onDisconnected();
    }

    interface OnConnectionFailedListener extends GoogleApiClient.OnConnectionFailedListener {
    }
}
