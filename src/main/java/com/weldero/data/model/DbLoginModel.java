/*
 * Keeps the app's single login row (id 0) and works out what it means. The static methods load,
 * create, invalidate and broadcast changes to that row. An instance wraps a loaded row and derives
 * the login state, server mode and auth config from it. Those three derived values are cached in
 * fields and cleared by reset, which setAccessToken calls so the next getConfig picks up the new
 * token. Changes reach the database through saveData or invalidateLogin, and each then notifies
 * observers of the LOGIN resource URI.
 */
package com.weldero.data.model;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.facebook.Session;
import com.google.common.base.Objects;
import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.impl.SrAuthConfigImpl;
import com.weldero.app.core.SrApplication;
import com.weldero.app.core.notification.GcmContext;
import com.weldero.app.login.controller.SrFacebookController;
import com.weldero.app.login.util.LinkedInSession;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.SrAndroidRuntimeException;
import com.weldero.app.util.StaticInjections;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbLoginDao;
import com.weldero.data.dao.DbLoginData;
import com.weldero.data.query.SrResource;
import com.weldero.test.common.BuildConstants;
import java.util.Locale;

public class DbLoginModel extends AbstractDbModel<DbLoginData> {

    private static final AndroidLogger Log = AndroidLogger.get(DbLoginModel.class);
    /**
     * Used whenever the stored server mode is missing or cannot be parsed.
     */
    private static final ServerMode DEFAULT_SERVER_MODE = ServerMode.valueOf("PROD");

    /**
     * Every read and write uses this primary key, so the table holds at most one login row.
     */
    public static final long DEFAULT_ID = 0L;

    /**
     * Cached auth config, built lazily by getConfig and cleared by reset.
     */
    private SrAuthConfig vTwoConfig;
    /**
     * Cached result of parseLoginState; null means it has not been computed yet.
     */
    private DbLoginModel.LoginState state;
    private ServerMode serverMode;

    // Static Query Methods
    public static DbLoginModel from(DbLoginData data, DbLoginModel recycleMe) {
        if (data == null) {
            recycleMe = null;
        } else if (recycleMe == null) {
            recycleMe = new DbLoginModel(data);
        } else {
            recycleMe.setData(data);
        }
        return recycleMe;
    }

    /**
     * Returns the stored row, or creates and inserts a fresh one with state 0 on first use. If the
     * read throws SQLiteException, a row with state -2 is returned without being stored. Any state
     * other than 0 makes parseLoginState report SIGNED_OUT.
     */
    public static DbLoginData loadLoginData(Context context, DaoSession daoSession) {
        DbLoginDao dao = daoSession.getDbLoginDao();
        DbLoginData data;
        try {
            data = dao.load(DEFAULT_ID);
            if(data == null) {
                data = init(context, 0);
                daoSession.insertOrReplace(data);
            }
        } catch (SQLiteException e) {
            Log.e(e, "Failed to read from DB");
            data = init(context, -2);
        }
        return data;
    }

    /**
     * Clears the access and GCM tokens and sets state to -1, which parseLoginState turns into
     * SIGNED_OUT. It then stores the row and notifies observers. A null newServerMode keeps the
     * stored mode, and a runtime failure while loading returns without writing anything.
     */
    public static void invalidateLogin(Context context, DaoSession daoSession, ServerMode newServerMode) {
        DbLoginData data;
        try {
            data = loadLoginData(context, daoSession);
        } catch (RuntimeException e) {
            Log.wtf("Cannot invalidate, no data found");
            return;
        }

        data.setAccessToken(null);
        data.setGcmToken(null);
        data.set_state(-1);
        data.set_time(System.currentTimeMillis());
        if (newServerMode != null) {
            Log.v("Setting server mode to: %s", newServerMode.toString());
            data.setServerMode(newServerMode.toString());
        }
        DbLoginDao dao = daoSession.getDbLoginDao();
        dao.insertOrReplace(data);
        Log.v("Notifying login change");
        notifyLoginDataChanged(context);
    }

    /**
     * A null context falls back to the application context, so the LOGIN URI notification is still
     * sent.
     */
    public static void notifyLoginDataChanged(Context context) {
        if (context == null) {
            Log.w("Can't notify with null context");
            context = SrApplication.getContext();
        }
        context.getContentResolver().notifyChange(SrResource.LOGIN.getUri(), null);
    }

    /**
     * Builds an unsaved row with the given state and the current time. The three nullable columns
     * start as null and the last flag starts at B_FALSE.
     */
    private static DbLoginData init(Context context, int dataState) {
        DbLoginData d = new DbLoginData(DEFAULT_ID, dataState,
                System.currentTimeMillis(),
                null, null, null,
                B_FALSE);
        return d;
    }

    protected DbLoginModel(DbLoginData data) {
        super(data);
    }

    // Instance Methods

    @Override
    public void reset() {
        vTwoConfig = null;
        state = null;
        serverMode = null;
    }

    /**
     * Computes the state once and serves it from the cache until reset. If the cached value is
     * still null, SIGNED_OUT is returned.
     */
    public LoginState getLoginState() {
        if (state == null) {
            state = parseLoginState();
        }
        LoginState loginState;
        if(state == null) {
            Log.w("Login state was null after parsing");
            loginState = LoginState.SIGNED_OUT;
        } else {
            Log.v("Reading login state %s", state.toString());
            loginState = state;
        }
        return loginState;
    }

    /**
     * Checks in priority order: a nonzero stored state, the fake-logged-out flag, a non-empty
     * access token, an open Facebook session, then an open LinkedIn session. For example, state 0
     * with the flag off, an empty token and an open Facebook session gives FACEBOOK_LOGGED_IN. Any
     * token wins over both social sessions.
     */
    private LoginState parseLoginState() {
        LoginState loginState;
        if (getData().get_state() != 0) {
            loginState = LoginState.SIGNED_OUT;
        } else if (byteToBool(getData().getFakeLoggedOut())) {
            loginState = LoginState.FAKE_LOGGED_OUT;
        } else if (!TextUtils.isEmpty(getData().getAccessToken())) {
            loginState = LoginState.SIGNED_IN;
        } else {
            Session fbSession = SrFacebookController.getFacebookSession(null);
            if (fbSession != null && fbSession.isOpened()) {
                loginState = LoginState.FACEBOOK_LOGGED_IN;
            } else {
                LinkedInSession liSession = LinkedInSession.getSession(SrApplication.getContext());
                if (liSession != null && liSession.isOpened()) {
                    loginState = LoginState.LINKEDIN_LOGGED_IN;
                } else {
                    loginState = LoginState.SIGNED_OUT;
                }
            }
        }
        return loginState;
    }

    /**
     * Parses the stored name with valueOf, which throws for a name not in ServerMode. A null or
     * unknown name yields PROD, and the result is cached until reset.
     */
    public ServerMode getServerMode() {
        if (serverMode == null) {
            if (getData().getServerMode() == null) {
                serverMode = DEFAULT_SERVER_MODE;
            } else {
                try {
                    serverMode = ServerMode.valueOf(getData().getServerMode());
                } catch (RuntimeException e) {
                    Log.wtf(e, "Failed to read server mode");
                    serverMode = DEFAULT_SERVER_MODE;
                }
            }
            Log.i("Read server mode: %s", serverMode.toString());
        }
        return serverMode;
    }

    /**
     * The config carries the row's access token and the server mode's service URL, so both must be
     * current before the first call after a reset.
     */
    public SrAuthConfig getConfig() {
        if (vTwoConfig == null) {
            vTwoConfig = new SrAuthConfigImpl(getData().getAccessToken());
            vTwoConfig.setServiceUrl(getServerMode().getServiceUrl());
        }
        return vTwoConfig;
    }

    /**
     * Forces the id to DEFAULT_ID so the write replaces the single login row, and stamps the
     * current time. Notification is skipped when context is null.
     */
    public void saveData(Context context, DaoSession daoSession) {
        getData().setId(DEFAULT_ID);
        getData().set_time(System.currentTimeMillis());
        DbLoginDao dao = daoSession.getDbLoginDao();
        dao.insertOrReplace(getData());

        if (context != null) {
            notifyLoginDataChanged(context);
        }
    }

    /**
     * Writes only when the flag actually changes; the save goes through a new session from
     * daoMaster.
     */
    public void setFakeLoggedOut(Context context, DaoMaster daoMaster, boolean fakeLoggedOut) {
        if(fakeLoggedOut == byteToBool( getData().getFakeLoggedOut())) {
            Log.w("Already in fake logged out state: %s", fakeLoggedOut);
        } else {
            getData().setFakeLoggedOut(boolToByte(fakeLoggedOut));
            saveData(context, daoMaster.newSession());
        }
    }

    /**
     * Throws on a null or empty token. A different token resets the caches so getConfig and
     * getLoginState see it, but the row is not written until saveData.
     */
    public DbLoginModel setAccessToken(String accessToken) {
        if (TextUtils.isEmpty(accessToken)) {
            Log.wtf("Empty access token");
            throw new SrAndroidRuntimeException("Invalid ExampleApp access token");
        } else if (accessToken.equals(getData().getAccessToken())) {
            Log.w("Access token already set");
        } else {
            getData().setAccessToken(accessToken);
            reset();
        }

        return this;
    }

    /**
     * The GCM context is stored as JSON in the GCM token column. A null column, or JSON that Gson
     * cannot parse, gives null.
     */
    public GcmContext getGcmContext() {
        String gcmToken = getData().getGcmToken();
        GcmContext gcmContext;
        if (gcmToken == null) {
            gcmContext = null;
        } else {
            try {
                gcmContext = StaticInjections.GSON.fromJson(gcmToken, GcmContext.class);
            } catch (RuntimeException e) {
                Log.wtf(e, "Failed to parse gcm context ");
                gcmContext = null;
            }
        }
        return gcmContext;
    }

    /**
     * Serializes context to JSON into the row held in memory; it reaches the database through
     * saveData.
     */
    public void setGcmContext(DaoSession session, GcmContext context) {
        String asJson = StaticInjections.GSON.toJson(context);
        getData().setGcmToken(asJson);
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEqual = false;
        if (obj != null && obj instanceof DbLoginModel) {
            DbLoginModel o = (DbLoginModel) obj;
            if (this.getLoginState() == o.getLoginState()) {
                DbLoginData d1 = this.getData();
                DbLoginData d2 = o.getData();
                switch (getLoginState()) {
                    case SIGNED_IN:
                        isEqual =
                                Objects.equal(d1.getAccessToken(), d2.getAccessToken())
                                        && Objects.equal(d1.getGcmToken(), d2.getGcmToken())
                                        && Objects.equal(d1.getServerMode(), d2.getServerMode())
                                        && Objects.equal(d1.getFakeLoggedOut(), d2.getFakeLoggedOut());
                        break;
                    case FAKE_LOGGED_OUT:
                    case FACEBOOK_LOGGED_IN:
                        isEqual = true;
                        break;
                    case SIGNED_OUT:
                        isEqual = d1.get_state().equals(d2.get_state());
                        break;
                    default:
                        Log.wtf("Unconfigured equals block");
                        isEqual = true;
                        break;
                }
            }
        }

        return isEqual;
    }

    /**
     * Each mode pairs an API base URL with a debug URL.
     */
    public enum ServerMode {
        PROD("https://api.service.example/", "http://debug2.service.example/"),
        STG("https://api-stg.service.example/", "http://stg.service.example:88/"),
        DEV("http://stg.service.example:81/", "http://stg.service.example:88");

        public final String apiUrl;
        public final String debugUrl;

        ServerMode(String apiUrl, String debugUrl) {
            this.apiUrl = apiUrl;
            this.debugUrl = debugUrl;
        }

        /**
         * Returns apiUrl, unless the system property weldero.server.&lt;mode&gt; (e.g. weldero.server.prod)
         * names another URL. debugUrl is read only by getBuildConstants in this class.
         */
        public String getServiceUrl() {
            return System.getProperty("weldero.server." + name().toLowerCase(Locale.ENGLISH), apiUrl);
        }

        public BuildConstants getBuildConstants() {
            return new BuildConstants(getServiceUrl(), debugUrl);
        }
    }

    /**
     * The states parseLoginState can produce from the stored row and the social sessions.
     */
    public enum LoginState {
        SIGNED_IN,
        SIGNED_OUT,
        FAKE_LOGGED_OUT,
        FACEBOOK_LOGGED_IN,
        LINKEDIN_LOGGED_IN
    }
}
