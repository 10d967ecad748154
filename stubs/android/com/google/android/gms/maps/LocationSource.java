// Stand-in for the LocationSource of Google Maps (Play services), which can't be had here (its
// renderer is not served and needs a device): only the members the app calls.
package com.google.android.gms.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
