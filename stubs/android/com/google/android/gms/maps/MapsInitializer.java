// Stand-in for the MapsInitializer of Google Maps (Play services), which can't be had here (its
// renderer is not served and needs a device): only the members the app calls.
// The factories of this stand-in need no set-up, so there is nothing to initialize.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    public static void initialize(Context context) {
    }
}
