// Stand-in for Mixpanel's MPConfig (the Mixpanel analytics SDK's settings), which can't be had here:
// only the members the app calls. It holds the listener told of each batch of data sent, and the
// debug flag.
package com.mixpanel.android.mpmetrics;

import com.mixpanel.android.weldero.MixpanelPostListener;

public class MPConfig {

    public static boolean DEBUG = false;

    public static MixpanelPostListener listener;

    public static void setDebug(boolean debug) {
        DEBUG = debug;
    }
}
