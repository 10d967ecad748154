// Stand-in for Google Play services' DetectedActivity, which can't be had here (Play services is
// not served and needs a device): only the activity type constants the app reads.
package com.google.android.gms.location;

public class DetectedActivity {

    public static final int IN_VEHICLE = 0;
    public static final int ON_BICYCLE = 1;
    public static final int ON_FOOT = 2;
    public static final int STILL = 3;
    public static final int UNKNOWN = 4;
    public static final int TILTING = 5;
}
