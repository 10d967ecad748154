// Stand-in for the Crashlytics SDK (crash reporting), which can't be had here: only the members the
// app calls. Nothing is sent anywhere; what the app hands over goes to android.util.Log.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    public static void start(Context context) {
        Log.i(TAG, "start");
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "logException", throwable);
    }

    public static void setUserIdentifier(String identifier) {
        Log.i(TAG, "user identifier: " + identifier);
    }

    public static void setString(String key, String value) {
        Log.i(TAG, key + ": " + value);
    }

    public static void setApplicationInstallationIdentifier(String identifier) {
        Log.i(TAG, "installation identifier: " + identifier);
    }
}
