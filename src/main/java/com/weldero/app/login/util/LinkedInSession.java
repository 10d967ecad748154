/*
 * Wraps the LinkedIn access token kept in SrSession. getSession reads the token into a new object,
 * isOpened reports whether it is non-empty, and clearSession removes the stored token. Setting the
 * token on an instance does not write it back to storage.
 */
package com.weldero.app.login.util;

import android.content.Context;
import android.text.TextUtils;

import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.util.SrSession;

public class LinkedInSession {

    protected String accessToken;

    public static LinkedInSession getSession(Context context) {
        LinkedInSession session = new LinkedInSession();
        SrSession prefs = new SrSession(context);

        String accessToken = prefs.getNetworkAccessToken(SocialNetworkType.LINKEDIN);
        session.setAccessToken(accessToken);

        return session;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Null and empty tokens both count as closed.
     */
    public boolean isOpened() {
        return !TextUtils.isEmpty(this.getAccessToken());
    }

    public static void clearSession(Context appCxt) {
        SrSession prefs = new SrSession(appCxt);
        prefs.clearNetworkAccessToken(SocialNetworkType.LINKEDIN);
    }
}
