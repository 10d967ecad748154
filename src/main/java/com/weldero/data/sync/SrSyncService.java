/*
 * Creates the sync adapter at most once per process, under a static lock, when the service is
 * created, and returns that adapter's binder to every client that binds.
 */
package com.weldero.data.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands the sync framework the binder of the one SrSyncAdapter of the process.
 */
public class SrSyncService extends Service {

    private static final Object sSyncAdapterLock = new Object();

    private static SrSyncAdapter sSyncAdapter = null;

    @Override
    public void onCreate() {
        synchronized (sSyncAdapterLock) {
            if (sSyncAdapter == null) {
                // The application context lets the static adapter outlive this service instance
                // without holding a reference to it.
                sSyncAdapter = new SrSyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Depends on onCreate having run first, which the Service lifecycle does before any
        // onBind.
        return sSyncAdapter.getSyncAdapterBinder();
    }
}
