/*
 * Manages the app's signed-in state around a cached DbLoginModel read from the login table.
 * Sign-in takes a social network access token, exchanges it with the server for an access token,
 * stores that token and then starts push setup. Sign-out, account deletion, auth failure and
 * server-mode changes each end by invalidating the stored login. The inner adapter loads the model
 * lazily and posts any non-null model it is given on the bus. Push registration runs on a
 * background thread and registers again only when the saved GCM context no longer matches the
 * current one.
 */
package com.weldero.data.manager;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;
import com.weldero.api.AndroidMessageProcessor;
import com.weldero.api.v1.exceptions.SrMessageProcessingException;
import com.weldero.api.v1.model.SrPrivacySetting;
import com.weldero.api.v1.request.settings.LogoutRequest;
import com.weldero.api.v1.request.user.UpdatePrivacyRequest;
import com.weldero.api.v1.type.Privacy;
import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.endpoint.devices.PushTokenRequest;
import com.weldero.api.v2.endpoint.login.LoginRequest;
import com.weldero.api.v2.endpoint.users.DeleteUserRequest;
import com.weldero.api.v2.model.login.LoginBody;
import com.weldero.api.v2.model.login.LoginResponse;
import com.weldero.app.analytics.MixpanelUtil;
import com.weldero.app.core.BusStation;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.adapter.SimpleObjectAdapter;
import com.weldero.app.core.notification.GcmContext;
import com.weldero.app.login.controller.SrFacebookController;
import com.weldero.app.login.util.LinkedInSession;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.DefaultExceptionStrategy;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.SrAndroidRuntimeException;
import com.weldero.app.util.SrSession;
import com.weldero.app.util.StaticInjections;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbLoginData;
import com.weldero.data.debug.DebugManager;
import com.weldero.data.delegate.AndroidAccountDelegate;
import com.weldero.data.location.LocationNotAvailableException;
import com.weldero.data.location.SrLocationManager;
import com.weldero.data.model.DbLoginModel;
import com.weldero.data.query.SrResource;
import com.weldero.data.util.SrAndroidDataException;
import com.squareup.otto.Bus;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SrLoginManager {

    private static final AndroidLogger Log = AndroidLogger.get(SrLoginManager.class);

    public static Bus bus() {
        return BusStation.bus();
    }

    protected final Context context;

    private final AndroidMessageProcessor messageProcessor;

    protected final DaoMaster daoMaster;

    private final Gson gson;

    private final SQLiteOpenHelper dbHelper;

    private final SrLocationManager locationManager;

    private final SrSession srSession;

    /**
     * Holds the cached DbLoginModel; every model read in this class goes through getModel(), which
     * delegates here.
     */
    private final LoginModelAdapter loginModelAdapter;

    @Inject
    public SrLoginManager(
            Context context,
            AndroidMessageProcessor messageProcessor,
            DaoMaster daoMaster,
            Gson gson,
            SQLiteOpenHelper dbHelper,
            SrLocationManager locationManager,
            SrSession srSession) {
        this.context = context;
        this.messageProcessor = messageProcessor;
        this.daoMaster = daoMaster;
        this.gson = gson;
        this.dbHelper = dbHelper;
        this.locationManager = locationManager;
        this.srSession = srSession;
        this.loginModelAdapter = new LoginModelAdapter(context, daoMaster);
    }

    /**
     * The login data change is re-announced only when the cached model says SIGNED_IN; any other
     * state is left alone.
     */
    public void onDatabaseFailure() {
        if (getModel().getLoginState() == DbLoginModel.LoginState.SIGNED_IN) {
            DbLoginModel.notifyLoginDataChanged(context);
        }
    }

    /**
     * Get the service url if it is set
     * @return may return null
     */
    @Deprecated()
    public static String getServiceUrl() {
        // Depends on StaticInjections.loginManager having been set; until it is, callers get null
        // instead of an exception.
        if (StaticInjections.loginManager == null) {
            Log.wtf("Static login manager is null");
            return null;
        }
        // Goes through getConfig(), which throws when the model has no config, so null is returned
        // only in the unset-manager case.
        return StaticInjections.loginManager.getConfig().getServiceUrl();
    }

    public Context getContext() {
        return context;
    }

    public AndroidMessageProcessor getAndroidMessageProcessor() {
        return messageProcessor;
    }

    /**
     * A null model is logged but still returned, so callers that dereference the result assume the
     * login row exists.
     */
    public DbLoginModel getModel() {
        DbLoginModel model = loginModelAdapter.getModel();
        if (model == null) {
            Log.w("Should not be null");
        }
        return model;
    }

    /**
     * The model itself is the bus event, posted on the main thread through BusStation.
     */
    private void notifyLoginStatusChanged() {
        DbLoginModel model = getModel();
        if (model == null) {
            Log.w("Can't notify null model");
        } else {
            BusStation.postMain(bus(), model);
        }
    }

    public DbLoginModel.LoginState getLoginState() {
        return getModel().getLoginState();
    }

    /**
     * Steps run in a fixed order: location lookup, network token, server login, saving the
     * returned access token, then push setup. An exception at any step stops the remaining steps.
     */
    public void signIn(
            SocialNetworkType socialNetworkType
    ) throws SrAndroidDataException, LocationNotAvailableException {

        try {
            // A SQLiteException is first handed to the default strategy and then rethrown
            // unchanged, so the caller still receives it.
            locationManager.tryGetBestLocation();
        } catch (SQLiteException e) {
            new DefaultExceptionStrategy().handleSQLiteException(e);
            throw e;
        }

        String networkAccessToken = null;
        // Only Facebook and LinkedIn supply a token; any other type is logged and
        // networkAccessToken stays null when it is passed on.
        switch (socialNetworkType) {
            case FACEBOOK:
                networkAccessToken = SrFacebookController.getFacebookSession(context).getAccessToken();
                break;
            case LINKEDIN:
                LinkedInSession linkedInSession = LinkedInSession.getSession(context);
                networkAccessToken = linkedInSession.getAccessToken();
                break;
            default:
                Log.wtf("Unknown Network Type: %s", socialNetworkType);
                break;
        }
        String accessToken = processSignInRequest(socialNetworkType, networkAccessToken);

        DbLoginModel model = getModel();
        model.setAccessToken(accessToken);
        // The token is saved through a fresh DAO session, so later reloads of the model see it.
        model.saveData(context, daoMaster.newSession());

        Crashlytics.setApplicationInstallationIdentifier(AndroidAccountDelegate.getDeviceId(context));

        MixpanelUtil.onAccountCreated(socialNetworkType);

        // force=true skips setupGcm's existing-token shortcut and goes on to compare the saved GCM
        // context.
        setupGcmAsync(true);
    }

    /**
     * Builds a login request from the current config, device id, Android platform, fixed app id
     * and network token, then sends it synchronously. It records the social network id and
     * registration flag before returning the server's access token.
     */
    private String processSignInRequest(SocialNetworkType networkType, String networkToken) throws SrAndroidDataException {
        LoginResponse loginResponse;
        try {
            final LoginRequest request = new LoginRequest(
                    getConfig(), networkType, getDeviceId(), LoginBody.Platform.ANDROID, getAppId(), networkToken);

            loginResponse = messageProcessor.processMessage(request);
            SrSession.saveSocialNetworkId(context, networkType, loginResponse.getSocialNetworkId());

            // Registration counts as complete only when the server returned an email; a null email
            // stores false.
            boolean completedRegistration = loginResponse.getEmail() != null;
            srSession.saveHasRegistered(completedRegistration);
        } catch (SrMessageProcessingException e) {
            Log.e(e, "Exception when signing in to server");
            // Processing failures are wrapped, so callers of signIn only have to handle
            // SrAndroidDataException.
            throw new SrAndroidDataException("Error signing in to WeldeRo.", e);
        }
        return loginResponse.getAccessToken();
    }

    /**
     * Throws instead of returning null, so every caller requires the model to carry a config.
     */
    public SrAuthConfig getConfig() {
        if (getModel().getConfig() == null) {
            throw new RuntimeException("getConfig should not be null");
        }
        return getModel().getConfig();
    }

    /**
     * sendLogoutRequest captures the current config before invalidateLogin switches the server
     * mode, so the logout goes to the server the user was signed into.
     */
    public void setServerMode(DbLoginModel.ServerMode newServerMode) {
        Log.v("Sending logout request");
        sendLogoutRequest();
        Log.v("Setting server mode to: %s", newServerMode);
        DbLoginModel.invalidateLogin(context, daoMaster.newSession(), newServerMode);
    }

    /**
     * Order matters: the logout request captures the config before invalidateLogin runs. Only
     * after that are the local social sessions and the stored login cleared.
     */
    public void signOut() {
        Log.v("Sending logout request");
        sendLogoutRequest();

        Log.v("clear facebook session");
        SrFacebookController.clearFacebookSession(context);

        Log.v("clear linkedin session");
        LinkedInSession.clearSession(context);

        Log.v("Invalidating login");
        DbLoginModel.invalidateLogin(context, daoMaster.newSession(), null);
        MixpanelUtil.clearSuperProperties();
    }

    /**
     * Same teardown as signOut, except that the server call deletes the user instead of logging
     * out.
     */
    public void deleteAccount() {
        Log.v("sending delete account request");
        sendDeleteAccountRequest();

        Log.v("clear facebook session");
        SrFacebookController.clearFacebookSession(context);

        Log.v("clear linkedin session");
        LinkedInSession.clearSession(context);

        Log.v("Invalidating login");
        DbLoginModel.invalidateLogin(context, daoMaster.newSession(), null);
        MixpanelUtil.clearSuperProperties();
    }

    /**
     * Skips the server call and the clearing of social sessions; only the stored login is
     * invalidated.
     */
    public void onAuthFailure() {
        Log.e("Auth Failure");
        DbLoginModel.invalidateLogin(context, daoMaster.newSession(), null);
    }

    /**
     * Clears shared preferences, turns off periodic and automatic sync, then removes the Android
     * account. clearSync looks up that account, so it has to run before the account is removed.
     */
    public void clearDeviceSignedInState() {
        Log.v("Clearing shared prefs");
        clearSrSession();

        Log.v("clear sync and account");
        clearSync();

        Log.v("removing android account");
        removeAndroidAccount();

        Log.v("Finished clearing device state");
    }

    /**
     * A _state of 0 counts as healthy, so only the change is announced. Any other value first
     * calls the helper's onUpgrade with -1 for both versions on the writable database. getData()
     * must be non-null here.
     */
    public void recreateDatabase() {
        DbLoginModel model = getModel();
        if (model.getData().get_state().intValue() == 0) {
            Log.w("Database error has been resolved");
            DbLoginModel.notifyLoginDataChanged(context);
        } else {
            Log.d("creating database");
            dbHelper.onUpgrade(dbHelper.getWritableDatabase(), -1, -1);
            DbLoginModel.notifyLoginDataChanged(context);
        }
    }

    private void clearSrSession() {
        srSession.clearSession();
    }

    /**
     * Returns early when there is no config. Otherwise the config is captured on the calling
     * thread and the request is sent on a background thread, so failures never reach the caller.
     */
    private void sendLogoutRequest() {
        if (getModel().getConfig() == null) {
            Log.w("Not signed in");
            return;
        }

        final SrAuthConfig config = getConfig();
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                LogoutRequest request = new LogoutRequest(config);
                messageProcessor.processMessage(request);
            }
        });
    }

    private void sendDeleteAccountRequest() {
        if (getModel().getConfig() == null) {
            Log.w("Can't delete because user is not signed in.");
            return;
        }

        final SrAuthConfig config = getConfig();
        // The request is built on the calling thread, before deleteAccount invalidates the stored
        // login.
        final DeleteUserRequest request = new DeleteUserRequest(config);
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                messageProcessor.processMessage(request);
            }
        });
    }

    /**
     * Public privacy is set on the server first. The local fake-logged-out flag is cleared only if
     * that request returns, because an exception propagates before it.
     */
    public void fakeLogIn() throws SrMessageProcessingException {
        changeUserPrivacy(Privacy.PUBLIC);
        getModel().setFakeLoggedOut(context, daoMaster, false);
    }

    public void fakeLogOut() {
        try {
            changeUserPrivacy(Privacy.INVISIBLE);
        } catch (SrMessageProcessingException e) {
            Log.e("Processing exception in changing privacy");
            throw new SrAndroidRuntimeException("Logout failed", e);
        }

        getModel().setFakeLoggedOut(context, daoMaster, true);
    }

    private void changeUserPrivacy(Privacy privacy) throws SrMessageProcessingException {
        SrPrivacySetting privacySetting = new SrPrivacySetting();
        privacySetting.setPrivacy(privacy);
        // Uses getConfig(), so calling this without a config throws RuntimeException.
        UpdatePrivacyRequest request = new UpdatePrivacyRequest(getConfig(), privacySetting);
        messageProcessor.processMessage(request);
    }

    public boolean hasRegistered() {
        return srSession.hasRegistered();
    }

    public String getDeviceId() {
        return AndroidAccountDelegate.getDeviceId(context);
    }

    private String getAppId() {
        return "weldero";
    }

    public String getAccessToken() {
        SrAuthConfig config = getConfig();
        return config == null ? null : config.getAccessToken();
    }

    public void setupGcmAsync(final boolean force) {
        // Runs setupGcm off the calling thread inside a RunnableCatcher that is given a label, 5
        // and 5000L.
        ThreadUtil.bg(new RunnableCatcher(Log, "Setup Gcm Async", 5, 5000L) {
            @Override
            protected void runAndThrow() throws Exception {
                setupGcm(force);
            }
        });
    }

    /**
     * Returns early at each precondition in turn: no model, not signed in, an existing token when
     * not forced, Play Services unavailable, or no version code. Registration is also skipped when
     * the current context matches the saved one.
     */
    private void setupGcm(boolean force) throws SrMessageProcessingException, IOException {
        Log.v("Setting up gcm");

        // initAccount returning true triggers a sync before any other check, so this happens even
        // when the user is not signed in.
        if (AndroidAccountDelegate.initAccount(context)) {
            SrDataManager.triggerSync(context, true, daoMaster);
        }

        DbLoginModel model = getModel();
        if (model == null) {
            Log.wtf("No model found");
            return;
        }

        if (model.getLoginState() != DbLoginModel.LoginState.SIGNED_IN) {
            Log.w("Must be logged in to register with GCM");
            return;
        }

        // Without force, a stored token only refreshes the analytics push token, and setup ends
        // here.
        if (!force && !TextUtils.isEmpty(model.getData().getGcmToken())) {
            Log.d("Already have gcm token");
            MixpanelUtil.setPushToken(model.getData().getGcmToken());
            return;
        }

        int playServicesStatus = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        if (playServicesStatus != ConnectionResult.SUCCESS) {
            Log.w("Play Services was not connected.");
            return;
        }

        if (context == null) {
            Log.wtf("No context, no notifications");
            return;
        }

        final String deviceId = AndroidAccountDelegate.getDeviceId(context);

        int versionCode;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (Exception e) {
            Log.wtf(e, "Unable to get version code");
            return;
        }

        String versionCodeString = String.valueOf(versionCode);
        // Non-release builds append the variant name. For example, version code 42 with a variant
        // printing as QA gives "42-QA", so a change of variant also counts as a new version.
        if (DebugManager.BUILD_VARIANT != DebugManager.BuildVariant.RELEASE) {
            versionCodeString = versionCodeString + "-" + DebugManager.BUILD_VARIANT.toString();
        }

        // The registration id starts as null and is set only after a successful register call.
        GcmContext currentGcmContext = new GcmContext(null, getConfig().getAccessToken(), deviceId, versionCodeString);
        GcmContext savedGcmContext = getSavedGcmContext();
        // When equalsDeviceVersionToken reports a match with the saved context, no new
        // registration is made.
        if (currentGcmContext.equalsDeviceVersionToken(savedGcmContext)) {
            Log.d("Keeping push token");
            return;
        }

        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);

        // Debug builds do not register for push
        if (!DebugManager.isDebug()) {
            String regId;
            try {
                regId = gcm.register("YOUR_GCM_SENDER_ID");
            } catch (IOException e) {
                // Only an IOException whose message is SERVICE_NOT_AVAILABLE is wrapped as
                // SrAndroidRuntimeException; other IOExceptions are rethrown as they are.
                if ("SERVICE_NOT_AVAILABLE".equals(e.getMessage())) {
                    throw new SrAndroidRuntimeException("GCM not yet available, should be fixed on retry", e);
                }
                throw e;
            }
            // The token is posted to the server before the context is saved. If the post throws,
            // the old saved context remains and a later run registers again.
            currentGcmContext.setGcmId(regId);
            postPushToken(currentGcmContext.getDeviceId(), currentGcmContext.getGcmId());
            saveGcmContext(currentGcmContext);
            MixpanelUtil.setPushToken(regId);
        }
    }

    private void postPushToken(String androidDeviceId, String gcmId)
            throws com.weldero.api.v2.core.exceptions.SrMessageProcessingException {
        PushTokenRequest.Post postTokenRequest = new PushTokenRequest.Post(getConfig(), androidDeviceId, gcmId);
        messageProcessor.processMessage(postTokenRequest);
    }

    private void saveGcmContext(GcmContext context) {
        getModel().setGcmContext(daoMaster.newSession(), context);
    }

    public GcmContext getSavedGcmContext() {
        DbLoginModel model = getModel();
        return model.getGcmContext();
    }

    private Bundle buildSyncBundle() {
        return new Bundle();
    }

    /**
     * Enables automatic sync for the account's authority and adds a periodic sync every 600
     * seconds (ten minutes) with an empty extras bundle.
     */
    public void scheduleSync() {
        ContentResolver.setSyncAutomatically(getAndroidAccount(), "com.weldero.data", true);
        ContentResolver.addPeriodicSync(
                getAndroidAccount(), "com.weldero.data", buildSyncBundle(), 600L);
    }

    /**
     * removePeriodicSync matches on account, authority and extras, so buildSyncBundle must produce
     * the same empty bundle that scheduleSync used.
     */
    public void clearSync() {
        ContentResolver.removePeriodicSync(getAndroidAccount(), "com.weldero.data", buildSyncBundle());
        ContentResolver.setSyncAutomatically(getAndroidAccount(), "com.weldero.data", false);
    }

    public Account getAndroidAccount()
    {
        return AndroidAccountDelegate.getAndroidAccount(context);
    }

    public void removeAndroidAccount() {
        AndroidAccountDelegate.removeSyncAccount(context);
    }

    public DaoMaster getDaoMaster() {
        return daoMaster;
    }

    /**
     * Adapter for converting DbLoginData -> DbLoginModel
     */
    private class LoginModelAdapter extends SimpleObjectAdapter<DbLoginModel> implements HasModel<DbLoginModel> {
        /** Important: use getModel to always return initialized instance */
        protected DbLoginModel mModel;

        /**
         * Passes null as the second superclass argument and registers the adapter itself as
         * target. Its setModel stores the model and posts it on the bus.
         */
        public LoginModelAdapter(Context context, DaoMaster daoMaster) {
            super(context, null, SrResource.LOGIN.getUri(), daoMaster);
            setTarget(this);
        }

        @Override
        protected DbLoginModel refreshModel() {
            // Loads the login row with a fresh DAO session and passes the previous mModel to
            // DbLoginModel.from. A null row is logged but still passed on.
            DbLoginData dbLoginData = DbLoginModel.loadLoginData(context, daoMaster.newSession());

            if (dbLoginData == null) {
                Log.wtf("Should not be null");
            }

            DbLoginModel model = DbLoginModel.from(dbLoginData, mModel);
            Log.d("Reloaded model: %s", model.getLoginState());
            return model;
        }

        /**
         * A null model clears the cache so the next getModel() reloads it; only non-null models
         * are posted on the bus.
         */
        @Override public void setModel(DbLoginModel model) {
            if (model == null) {
                Log.wtf("Not expecting null model");

                mModel = null;
            } else {
                mModel = model;

                notifyLoginStatusChanged();
            }
        }

        /**
         * The first call, and the first call after setModel(null), reads the database.
         * refreshModel's result is stored directly rather than through setModel, so no bus event
         * is posted here.
         */
        public DbLoginModel getModel() {
            if (mModel == null) {
                mModel = refreshModel();
            }
            return mModel;
        }
    }
}
