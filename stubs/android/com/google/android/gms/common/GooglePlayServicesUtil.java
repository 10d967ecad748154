// Stand-in for Google Play services' GooglePlayServicesUtil, which can't be had here (Play services
// is not served and needs a device): only the member the app calls. The stand-ins in this tree
// take the place of the Play services app, so they are always there.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
