/*
 * Records each sync run as a DbSyncData row and decides from the newest row whether a new sync may
 * begin. A run is opened either by prepare then start, which promotes the PREPARED row to STARTED,
 * or by start alone, which inserts a fresh STARTED row. The returned DbSyncModel then closes that
 * same row through finish, errored or canceled. Starting and closing notify the SYNC uri so
 * observers see status changes. The newest row is the one with the highest id, and the lookup
 * helpers clear the session cache after each query.
 */
package com.weldero.data.model;

import android.content.Context;

import com.weldero.api.v1.log.Logger;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbSyncDao;
import com.weldero.data.dao.DbSyncData;
import com.weldero.data.query.SrResource;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class DbSyncModel {

    /**
     * Codes are stored in the row's _state column: in-progress states are positive, FINISHED is
     * zero and failed ends are negative.
     */
    public enum SyncStatus {
        STARTED(1),
        PREPARED(2),

        FINISHED(0),
        ERROR(-1),
        CANCELED(-2);

        private final int statusCode;

        /**
         * Scans the values in order and returns null when no status has the given code.
         */
        public static SyncStatus from(final int statusInt) {
            SyncStatus result = null;
            for (SyncStatus status : values()) {
                if (statusInt == status.getStatusCode()) {
                    result = status;
                    break;
                }
            }
            return result;
        }

        SyncStatus(final int statusCode) {
            this.statusCode = statusCode;
        }

        public int getStatusCode() {
            return statusCode;
        }
    }

    private static final Logger Log = AndroidLogger.get(DbSyncModel.class);

    private final DbSyncData model;

    /**
     * Five minutes in milliseconds: 1000 * 60 * 5 = 300000.
     */
    private static final int SYNC_FREQUENCY =
        1000 * 60 * 5;

    /**
     * Opens a new session on each call. It returns true when no row exists; otherwise the newest
     * row's status, and its age measured from startTime, choose the rule, and force matters only
     * after a FINISHED run.
     */
    public static boolean shouldSync(final DaoMaster daoMaster, final boolean force) {
        final DaoSession daoSession = daoMaster.newSession();
        final DbSyncData lastSync = getLastSync(daoSession);
        boolean shouldSyncResult = true;
        if (lastSync != null) {
            final long age = System.currentTimeMillis() - lastSync.getStartTime();
            Log.d("Should sync? %d %s %d %d", lastSync.get_state(), force, age / 1000, SYNC_FREQUENCY / 1000);
            switch (SyncStatus.from(lastSync.get_state())) {
                case STARTED:
                    // if the last sync is still running and is less than 2 minutes old,
                    // don't allow a new sync
                    shouldSyncResult = age > 1000 * 60 * 2;
                    break;
                case PREPARED:
                    // A PREPARED row older than ten seconds (10000 ms) no longer blocks a new
                    // sync.
                    shouldSyncResult = age > 1000 * 10;
                    break;
                case FINISHED:
                    // if force is true, or the last sync is of good status and older than the sync frequency
                    // then allow the sync to occur
                    shouldSyncResult = force || age > SYNC_FREQUENCY;
                    // Example: a run that started 4 minutes ago has an age of 240000, below
                    // 300000, so without force the result is false.
                    break;
                case ERROR:
                case CANCELED:
                    // the last sync completed with either CANCELED or ERROR status.
                    // re-try the sync unconditionally
                    shouldSyncResult = true;
                    break;
                default:
                    Log.wtf("Unknown status: %d", lastSync.get_state());
                    break;
            }
        } else {
            Log.d("No previous sync found");
        }
        return shouldSyncResult;
    }

    public static void prepare(final DaoSession daoSession, final long startTimeMillis) {
        final DbSyncDao syncDao = daoSession.getDbSyncDao();
        // Inserts with a null id so the DAO assigns one, which makes this row the newest for
        // getLastSync. Start and end time both equal startTimeMillis until closeSync sets the end.
        final DbSyncData dbSync = new DbSyncData(null,
                                                 SyncStatus.PREPARED.getStatusCode(),
                                                 startTimeMillis, startTimeMillis,
                                                 0L);
        syncDao.insert(dbSync);
    }

    public static DbSyncModel start(final Context context,
                                    final DaoSession daoSession,
                                    final long startTimeMillis) {
        final DbSyncDao syncDao = daoSession.getDbSyncDao();
        DbSyncData dbSync = getLastSync(daoSession);
        // Only the newest row is reused, and only while it is still PREPARED. Its startTime is
        // moved to the real start so that shouldSync measures age from then.
        if (dbSync != null && SyncStatus.PREPARED.getStatusCode() == dbSync.get_state()) {
            dbSync.set_state(SyncStatus.STARTED.getStatusCode());
            dbSync.setStartTime(startTimeMillis);
            syncDao.update(dbSync);
        } else {
            // Without a prepared row, a fresh STARTED row is inserted instead.
            dbSync = new DbSyncData(null,
                                         SyncStatus.STARTED.getStatusCode(),
                                         startTimeMillis, startTimeMillis,
                                         0L);
            syncDao.insert(dbSync);
        }
        notifySyncStatusUpdated(context);
        return new DbSyncModel(dbSync);
    }

    private static void notifySyncStatusUpdated(final Context context) {
        context.getContentResolver()
            .notifyChange(SrResource.SYNC.getUri(), null);
    }

    /**
     * Holds the row opened by start; closeSync mutates and updates this same object, so it must
     * still match its database row.
     */
    private DbSyncModel(final DbSyncData model) {
        this.model = model;
    }

    /**
     * Shared by finish, errored and canceled: it stamps the end time and final status, persists
     * the row, then notifies observers.
     */
    private void closeSync(final Context context,
                           final DaoSession daoSession,
                           final long endSyncTimeMillis,
                           final SyncStatus status) {
        model.setEndTime(endSyncTimeMillis);
        model.set_state(status.getStatusCode());
        daoSession.getDbSyncDao().update(model);
        notifySyncStatusUpdated(context);
    }

    public void finish(final Context context,
                       final DaoSession daoSession,
                       final long endSyncTimeMillis) {
        closeSync(context, daoSession, endSyncTimeMillis, SyncStatus.FINISHED);
    }

    public void errored(final Context context,
                        final DaoSession daoSession,
                        final long endSyncTimeMillis) {
        closeSync(context, daoSession, endSyncTimeMillis, SyncStatus.ERROR);
    }

    public void canceled(final Context context,
                         final DaoSession daoSession,
                         final long endTimeMillis) {
        closeSync(context, daoSession, endTimeMillis, SyncStatus.CANCELED);
    }

    /**
     * Deletes only the newest row, so shouldSync then judges by the row before it, or returns true
     * if none remain.
     */
    public static void clearLastSync(final DaoSession daoSession) {
        final DbSyncData lastSync = getLastSync(daoSession);
        if (lastSync != null) {
            Log.v("clearLastSync %s", lastSync.toDateString());
            final DbSyncDao syncDao = daoSession.getDbSyncDao();
            syncDao.delete(lastSync);
        }
    }

    /**
     * Asks getSyncs for one row in descending id order and returns null when the table is empty.
     * The session is cleared so later reads go to the database.
     */
    public static DbSyncData getLastSync(final DaoSession daoSession) {
        DbSyncData lastDbSync = null;
        final List<DbSyncData> syncs = getSyncs(daoSession, 1);
        if (syncs != null && syncs.size() != 0) {
            lastDbSync = syncs.get(0);
        }
        daoSession.clear();
        return lastDbSync;
    }

    public static List<DbSyncData> getSyncs(final DaoSession daoSession, int limit) {
        final DbSyncDao syncDao = daoSession.getDbSyncDao();
        final QueryBuilder<DbSyncData> queryBuilder = syncDao.queryBuilder();
        queryBuilder.orderDesc(DbSyncDao.Properties.Id);
        // A limit of zero or less applies no limit and returns every row, newest first.
        if (limit > 0) {
            queryBuilder.limit(limit);
        }
        final List<DbSyncData> allSyncs = queryBuilder.list();
        daoSession.clear();
        return allSyncs;
    }
}
