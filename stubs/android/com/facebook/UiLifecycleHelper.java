// Stand-in for the Facebook SDK's UiLifecycleHelper (Facebook sign-in), which can't be had here (the
// sign-in service can't be rebuilt): only the members the app calls. It ties a screen to the active
// Session: while resumed, the screen's callback hears the active session's state changes; the
// login activity's result goes to the active session; an opened session's token is kept across
// saved state.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UiLifecycleHelper {

    private static final String STATE_ACCESS_TOKEN = "com.facebook.UiLifecycleHelper.accessToken";

    private final Activity activity;
    private final Session.StatusCallback callback;

    public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
        String accessToken = savedInstanceState != null ? savedInstanceState.getString(STATE_ACCESS_TOKEN) : null;
        if (Session.getActiveSession() == null && accessToken != null) {
            Session.restoreActiveSession(accessToken);
        }
    }

    public void onResume() {
        if (callback != null) {
            Session.addActiveSessionCallback(callback);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Session session = Session.getActiveSession();
        if (session != null) {
            session.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onPause() {
        Session.removeActiveSessionCallback(callback);
    }

    public void onDestroy() {
        Session.removeActiveSessionCallback(callback);
    }

    public void onSaveInstanceState(Bundle outState) {
        Session session = Session.getActiveSession();
        if (session != null && session.isOpened()) {
            outState.putString(STATE_ACCESS_TOKEN, session.getAccessToken());
        }
    }
}
