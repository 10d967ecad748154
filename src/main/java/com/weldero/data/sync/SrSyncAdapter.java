/*
 * Connects the Android sync framework to the injected data manager. The constructor fills
 * mDataManager through SrApplication.inject, and each onPerformSync call, made by the framework on
 * its own worker thread, runs performSync once. Any exception is logged and counted in the
 * SyncResult rather than thrown.
 */
package com.weldero.data.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.weldero.app.core.SrApplication;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.manager.SrDataManager;

import javax.inject.Inject;

/**
 * Runs the syncs requested on authority "com.weldero.data" (SrDataManager.triggerSync and the
 * periodic sync of SrLoginManager.scheduleSync): each one is a full SrDataManager.performSync.
 */
public class SrSyncAdapter extends AbstractThreadedSyncAdapter {
    private static final AndroidLogger Log = AndroidLogger.get(SrSyncAdapter.class);

    @Inject
    protected SrDataManager mDataManager;

    public SrSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        // Injection has to finish in the constructor, because onPerformSync dereferences
        // mDataManager with no null check.
        SrApplication.inject(context, this);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider,
                              SyncResult syncResult) {
        Log.d("Performing sync for %s", account);
        try {
            mDataManager.performSync();
        } catch (Exception e) {
            Log.e(e, "Sync failed");
            // Counting the failure as an I/O exception marks the run as a soft error, which the
            // sync framework may retry later.
            syncResult.stats.numIoExceptions++;
        }
    }
}
