// Stand-in for Kochava's tracker Feature (ad-install tracking), which can't be had here (the SDK is
// not served and its service can't be rebuilt): only the members the app calls. A tracker that
// sends nothing.
package com.kochava.android.tracker;

import android.content.Context;

import java.util.Map;

public class Feature {

    public Feature(Context context, String appGuid) {
    }

    public void event(String eventName, String eventData) {
    }

    public void linkIdentity(Map<String, String> identities) {
    }
}
