package com.weldero.data.gcm;

import android.app.IntentService;
import android.content.Intent;

import com.weldero.app.core.SrApplication;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.manager.SrGcmManager;

import javax.inject.Inject;

/**
 * Background service that passes each incoming push intent to SrGcmManager. onCreate must inject
 * the manager before any intent is handled, and every intent is completed on the receiver
 * afterwards.
 */
public class GcmIntentService extends IntentService {
    private static final AndroidLogger Log = AndroidLogger.get(GcmIntentService.class);

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Inject
    protected SrGcmManager mGcmManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Fills mGcmManager; onHandleIntent relies on it being set.
        SrApplication.inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d("Handling GCM Intent");
        Log.logIntent(intent);
        try {
            mGcmManager.handleGcmIntent(intent);
        } catch (RuntimeException e) {
            // A RuntimeException is logged with the intent and its extras instead of killing the
            // service.
            Log.e(e, "Failed to process GCM message %s \n%s", intent.toString(), String.valueOf(intent.getExtras()));
        } finally {
            // In finally so the intent is completed both on success and on a thrown exception.
            GcmBroadcastReceiver.completeWakefulIntent(intent);
        }
    }

}
