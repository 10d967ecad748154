// Stand-in for the Facebook SDK's Session (Facebook sign-in), which can't be had here (the sign-in
// service can't be rebuilt): only the members the app calls. No Facebook login screen can be shown,
// so a session that starts opening waits for the login activity's result (with the access token
// in its "access_token" extra) to reach onActivityResult; nothing else opens it. State changes go
// to the session's own callbacks and, while it is the active session, to those UiLifecycleHelper
// tracks.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class Session {

    public static final int DEFAULT_AUTHORIZE_ACTIVITY_CODE = 0xface;

    private static final String EXTRA_ACCESS_TOKEN = "access_token";

    private static Session sActiveSession;
    private static final List<StatusCallback> sActiveSessionCallbacks = new ArrayList<>();

    private final String applicationId;
    private final List<StatusCallback> callbacks = new ArrayList<>();
    private SessionState state = SessionState.CREATED;
    private String accessToken;

    private Session(String applicationId) {
        this.applicationId = applicationId;
    }

    public static synchronized Session getActiveSession() {
        return sActiveSession;
    }

    /**
     * With the login UI allowed, a new session becomes the active one and starts opening; without
     * it there is no cached token to open with, so there is no session.
     */
    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        if (!allowLoginUI) {
            return null;
        }
        Session session = new Session(null);
        synchronized (Session.class) {
            sActiveSession = session;
        }
        if (callback != null) {
            session.callbacks.add(callback);
        }
        session.setState(SessionState.OPENING, null);
        return session;
    }

    public final boolean isOpened() {
        return state == SessionState.OPENED;
    }

    public final String getAccessToken() {
        return accessToken;
    }

    public final void closeAndClearTokenInformation() {
        accessToken = null;
        if (state != SessionState.CLOSED && state != SessionState.CLOSED_LOGIN_FAILED) {
            setState(SessionState.CLOSED, null);
        }
    }

    /**
     * Completes an opening session with the login activity's result.
     */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != DEFAULT_AUTHORIZE_ACTIVITY_CODE || state != SessionState.OPENING) {
            return false;
        }
        String token = data != null ? data.getStringExtra(EXTRA_ACCESS_TOKEN) : null;
        if (resultCode == Activity.RESULT_OK && token != null) {
            accessToken = token;
            setState(SessionState.OPENED, null);
        } else {
            setState(SessionState.CLOSED_LOGIN_FAILED, new Exception("Log in attempt aborted."));
        }
        return true;
    }

    /**
     * Makes an opened session with a token saved earlier the active one.
     */
    static synchronized void restoreActiveSession(String accessToken) {
        Session session = new Session(null);
        session.accessToken = accessToken;
        session.state = SessionState.OPENED;
        sActiveSession = session;
    }

    static synchronized void addActiveSessionCallback(StatusCallback callback) {
        if (!sActiveSessionCallbacks.contains(callback)) {
            sActiveSessionCallbacks.add(callback);
        }
    }

    static synchronized void removeActiveSessionCallback(StatusCallback callback) {
        sActiveSessionCallbacks.remove(callback);
    }

    private void setState(SessionState newState, Exception exception) {
        state = newState;
        List<StatusCallback> toCall = new ArrayList<>(callbacks);
        synchronized (Session.class) {
            if (this == sActiveSession) {
                toCall.addAll(sActiveSessionCallbacks);
            }
        }
        for (StatusCallback callback : toCall) {
            callback.call(this, newState, exception);
        }
    }

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static final class Builder {
        private String applicationId;

        public Builder(Context context) {
        }

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Session build() {
            return new Session(applicationId);
        }
    }
}
