/*
 * Runs the app's data sync and lets callers schedule it. triggerSync decides, under a lock on the
 * DaoMaster, whether a sync is due. If it is, triggerSync records the preparation time and then,
 * on a background thread, asks Android's ContentResolver for a manual, expedited sync of the app
 * account. performSync does the actual work and is synchronized on the instance. It checks the
 * login state, opens a sync record through DbSyncModel and consults the battery manager and
 * foreground tracker. It then calls the places, user, counts, chat, category and configuration
 * managers in turn, closing the record as finished, canceled or errored.
 */
package com.weldero.data.manager;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

import com.google.gson.Gson;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.api.v1.exceptions.SrMessageProcessingException;
import com.weldero.app.analytics.ForegroundTracker;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.ExceptionStrategy;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.SilentExceptionStrategy;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.delegate.AndroidAccountDelegate;
import com.weldero.data.location.LocationNotAvailableException;
import com.weldero.data.location.SrLocationManager;
import com.weldero.data.model.DbSyncModel;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SrDataManager extends AbstractSrManager {

    private static final AndroidLogger Log = AndroidLogger.get(SrDataManager.class);

    private final SrUserManager userManager;
    private final SrLocationManager locationManager;
    private final SrPlacesManager placesManager;
    private final SrBatteryManager batteryManager;
    private final CountsElementManager countsManager;
    private final CategoryManager categoryManager;
    private final SrInviteMessagesManager inviteMessagesManager;
    private final ForegroundTracker foregroundTracker;
    private final SrConfigurationManager configurationManager;

    /**
     * Set by field injection after the constructor returns, so it is usable in methods such as
     * performSync but not during construction.
     */
    @Inject protected ChatManager mChatManager;

    @Inject
    public SrDataManager(Context context,
                         DaoMaster daoMaster,
                         SrMessageProcessor messageProcessor,
                         Gson gson,
                         SrLoginManager loginManager,
                         SrUserManager userManager,
                         SrLocationManager locationManager,
                         SrPlacesManager placesManager,
                         SrBatteryManager batteryManager,
                         CountsElementManager countsManager,
                         CategoryManager categoryManager,
                         SrInviteMessagesManager inviteMessagesManager,
                         ForegroundTracker foregroundTracker,
                         SrConfigurationManager configurationManager) {
        super(context, daoMaster, gson, messageProcessor, loginManager);
        this.userManager = userManager;
        this.locationManager = locationManager;
        this.placesManager = placesManager;
        this.batteryManager = batteryManager;
        this.countsManager = countsManager;
        this.categoryManager = categoryManager;
        this.inviteMessagesManager = inviteMessagesManager;
        this.foregroundTracker = foregroundTracker;
        this.configurationManager = configurationManager;
    }

    /**
     * Instance shortcut that passes this manager's own context and DaoMaster to the static
     * version.
     */
    public boolean triggerSync(boolean force) {
        return triggerSync(context, force, daoMaster);
    }

    public static boolean triggerSync(final Context context, boolean force, DaoMaster daoMaster) {
        // Locking on the DaoMaster makes the shouldSync check and the prepare write one atomic
        // step for every caller sharing that DaoMaster. Two concurrent triggers therefore cannot
        // both pass the check before either records its preparation.
        synchronized (daoMaster) {
            if (!DbSyncModel.shouldSync(daoMaster, force)) {
                Log.i("Skipping sync");
                return false;
            }
            // The preparation is recorded before the background request is queued, and the boolean
            // result covers only this step.
            DbSyncModel.prepare(daoMaster.newSession(), System.currentTimeMillis());
        }

        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            public void runAndThrow() {
                final Bundle settingsBundle = new Bundle();
                // The manual and expedited extras ask the sync framework to run the sync now
                // rather than wait for its normal schedule.
                settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
                settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);

                final Account account = AndroidAccountDelegate.getAndroidAccount(context);
                if (account == null) {
                    Log.w("Failed to sync, no account");
                    return;
                }

                ContentResolver.requestSync(account, "com.weldero.data", settingsBundle);
                Log.d("Triggered sync");
            }
        });
        // true means only that a request was queued. A missing account is detected later on the
        // background thread and is only logged.
        return true;
    }

    /**
     * Synchronized on the instance, so syncs on the same manager never overlap. The login state
     * chooses one of three paths.
     */
    public synchronized void performSync() throws Exception {
        boolean isFake = false;
        switch (loginManager.getLoginState()) {
            // There is no break here: a FAKE_LOGGED_OUT state sets isFake and falls through into
            // the SIGNED_IN path.
            case FAKE_LOGGED_OUT:
                isFake = true;

            case SIGNED_IN:
                DbSyncModel syncModel;
                DaoSession daoSession;
                long started;

                daoSession = daoMaster.newSession();
                started = System.currentTimeMillis();

                // start opens the sync record that each handled outcome below closes with finish,
                // canceled or errored.
                syncModel = DbSyncModel.start(context, daoSession, started);
                // When the battery manager declines, the sync is canceled only if the app is in
                // the background. In the foreground the sync goes ahead anyway.
                if (batteryManager.shouldPerformSync() == false) {
                    if (!foregroundTracker.isAppForeground()) {
                        Log.w("Battery manager says no sync.");
                        syncModel.canceled(context, daoSession, System.currentTimeMillis());
                        // Leaves the switch, skipping all sync work.
                        break;
                    } else {
                        Log.d("Always perform sync in foreground");
                    }
                }

                Log.d("Performing sync");

                ExceptionStrategy exceptionStrategy = new SilentExceptionStrategy();

                try {
                    // Runs for both fake and signed-in sessions. A fake session is canceled right
                    // after, so storing the latest location is its only effect.
                    placesManager.putMostRecentLocation(daoSession, started);
                    if (isFake) {
                        syncModel.canceled(context, daoSession, System.currentTimeMillis());
                        break;
                    }
                    // These steps run in this order, and the first exception skips all later ones,
                    // so the record ends as errored rather than finished.
                    userManager.updateCurrentUserAndCategoryValues(daoSession, started);
                    countsManager.syncAllConnections();
                    mChatManager.syncChats();

                    categoryManager.syncCategories();

                    configurationManager.syncConfig();

                    long now = System.currentTimeMillis();
                    syncModel.finish(context, daoSession, now);
                } catch (SrMessageProcessingException e) {
                    exceptionStrategy.handleException(e);
                    syncModel.errored(context, daoSession, System.currentTimeMillis());
                } catch (SQLiteException e) {
                    exceptionStrategy.handleException(e);
                    syncModel.errored(context, daoSession, System.currentTimeMillis());
                } catch (LocationNotAvailableException e) {
                    Log.w("No location available when syncing");
                    syncModel.errored(context, daoSession, System.currentTimeMillis());
                } catch(RuntimeException e) {
                    Log.wtf(e, "Sync failed");
                    syncModel.errored(context, daoSession, System.currentTimeMillis());
                }
            break;

            default:
                // Any other login state clears the stored last-sync record instead of syncing.
                DbSyncModel.clearLastSync(daoMaster.newSession());
                Log.w("Not logged in, aborting sync. [%s]", loginManager.getLoginState());
        }
    }

    /**
     * Supplies this class's logger to AbstractSrManager.
     */
    @Override protected AndroidLogger log() {
        return Log;
    }

    public SrUserManager getUserManager() {
        return userManager;
    }

    public SrInviteMessagesManager getInviteMessagesManager() {
        return inviteMessagesManager;
    }

    public SrLocationManager getLocationManager() {
        return locationManager;
    }
}
