/*
 * Reads and writes one private SharedPreferences file named by PREFS_NAME. The static methods take
 * a Context so they work without an injected instance, while the instance methods use the stored
 * application context, and both reach the same file. Every write goes through commit, so it is
 * stored when the call returns. Flags read back as false while absent, and the id and token
 * getters return null.
 */
package com.weldero.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.weldero.api.v1.type.SocialNetworkType;

import javax.inject.Inject;

/**
 * The signed-in user's session state kept in SharedPreferences: the social network id, the
 * registration flag, social network access tokens and the wizard and tutorial flags.
 * clearSession() removes all of it.
 */
public class SrSession {

    private static final AndroidLogger Log = AndroidLogger.get(SrSession.class);

    /**
     * Name of the preferences file; values saved under any other name are not read here.
     */
    private static final String PREFS_NAME = "com.weldero.app.SrSession";

    private static final String KEY_SOCIAL_NETWORK_ID = "social_network_id";
    private static final String KEY_SOCIAL_NETWORK_TYPE = "social_network_type";
    private static final String KEY_HAS_REGISTERED = "has_registered";
    /**
     * Pattern for per-network token keys, filled by accessTokenKey with the network's short label:
     * a label "x" gives "x_access_token", so each network keeps its own token.
     */
    private static final String KEY_ACCESS_TOKEN_FORMAT = "%s_access_token";
    private static final String KEY_TUTORIAL_RUNNING = "tutorial_running";
    private static final String KEY_TUTORIAL_COMPLETED = "tutorial_completed";
    private static final String KEY_WIZARD_COMPLETED = "wizard_completed";

    private final Context mContext;

    @Inject
    public SrSession(Context context) {
        // Held as the application context so the session keeps no Activity alive.
        mContext = context.getApplicationContext();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private SharedPreferences getPrefs() {
        return getPrefs(mContext);
    }

    /**
     * The user's id on the social network they signed in with.
     */
    public static void saveSocialNetworkId(Context context, SocialNetworkType networkType, String socialNetworkId) {
        // The id and the network type go in one edit and one commit, so they are stored together;
        // the type is stored by its enum name.
        getPrefs(context).edit()
                .putString(KEY_SOCIAL_NETWORK_ID, socialNetworkId)
                .putString(KEY_SOCIAL_NETWORK_TYPE, networkType.name())
                .commit();
    }

    /**
     * @return the id saved by saveSocialNetworkId, or null
     */
    public static String getSocialNetworkId(Context context) {
        return getPrefs(context).getString(KEY_SOCIAL_NETWORK_ID, null);
    }

    public boolean hasRegistered() {
        return getPrefs().getBoolean(KEY_HAS_REGISTERED, false);
    }

    public void saveHasRegistered(boolean hasRegistered) {
        getPrefs().edit().putBoolean(KEY_HAS_REGISTERED, hasRegistered).commit();
    }

    /**
     * Removes everything this session holds.
     */
    public void clearSession() {
        Log.d("Clearing session");
        // Clears every key in the file, including the social network id and all tokens written
        // through the static methods.
        getPrefs().edit().clear().commit();
    }

    public void saveNetworkAccessToken(SocialNetworkType networkType, String accessToken) {
        getPrefs().edit().putString(accessTokenKey(networkType), accessToken).commit();
    }

    /**
     * @return the saved token, or null
     */
    public String getNetworkAccessToken(SocialNetworkType networkType) {
        return getPrefs().getString(accessTokenKey(networkType), null);
    }

    public void clearNetworkAccessToken(SocialNetworkType networkType) {
        getPrefs().edit().remove(accessTokenKey(networkType)).commit();
    }

    private static String accessTokenKey(SocialNetworkType networkType) {
        // Short labels must differ between network types, since equal labels give one key and one
        // token replaces the other.
        return String.format(KEY_ACCESS_TOKEN_FORMAT, networkType.getShortLabel());
    }

    public void setTutorialRunning() {
        getPrefs().edit().putBoolean(KEY_TUTORIAL_RUNNING, true).commit();
    }

    public void clearTutorialRunning() {
        // Removes the key instead of writing false, and isTutorialRunning then falls back to
        // false.
        getPrefs().edit().remove(KEY_TUTORIAL_RUNNING).commit();
    }

    public boolean isTutorialRunning() {
        return getPrefs().getBoolean(KEY_TUTORIAL_RUNNING, false);
    }

    public void saveTutorialCompleted() {
        getPrefs().edit().putBoolean(KEY_TUTORIAL_COMPLETED, true).commit();
    }

    public void clearTutorialCompleted() {
        getPrefs().edit().remove(KEY_TUTORIAL_COMPLETED).commit();
    }

    public boolean hasCompletedTutorial() {
        return getPrefs().getBoolean(KEY_TUTORIAL_COMPLETED, false);
    }

    public void saveWizardCompleted() {
        getPrefs().edit().putBoolean(KEY_WIZARD_COMPLETED, true).commit();
    }

    public boolean hasCompletedWizard() {
        return getPrefs().getBoolean(KEY_WIZARD_COMPLETED, false);
    }
}
