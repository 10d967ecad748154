/*
 * Handles notification button actions on the IntentService worker thread. onCreate first injects
 * the managers from the app's object graph, then each intent's action string selects approving a
 * request, ignoring a request, or stopping a broadcast. The two request actions receive the whole
 * intent. Exceptions from the action go to the RunnableCatcher and its strategy instead of
 * escaping onHandleIntent.
 */
package com.weldero.app.core;

import android.app.IntentService;
import android.content.Intent;

import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.SilentExceptionStrategy;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.manager.BroadcastManager;
import com.weldero.data.manager.SrRequestManager;

import javax.inject.Inject;

public class NotificationIntentService extends IntentService {

    public static final AndroidLogger Log = AndroidLogger.get(NotificationIntentService.class);

    public static final String ACTION_REQUEST_IGNORE = "requestIgnore";
    public static final String ACTION_REQUEST_APPROVE = "requestApprove";
    public static final String ACTION_BROADCAST_STOP = "broadcastStop";
    public static final String EXTRA_REQUEST_ID = "requestId";

    @Inject SrRequestManager mRequestManager;
    @Inject BroadcastManager mBroadcastManager;
    @Inject
    DaoMaster mDaoMaster;

    public NotificationIntentService() {
        super(/*name*/"NotificationIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Injection happens here because Android builds the service with the no-argument
        // constructor; onCreate runs before the first onHandleIntent, so the fields are set by
        // then.
        SrApplication.getObjectGraph(getApplicationContext()).inject(this);
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        final String action = intent.getAction();
        Log.v("Handle Action [%s]", action);

        RunnableCatcher runnable = new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                // An action that matches none of the three constants, a null action included,
                // falls through and does nothing.
                if (ACTION_REQUEST_IGNORE.equals(action)) {
                    Log.v("Ignore Request");
                    mRequestManager.onIgnoreNotificationAction(intent);
                }
                else if (ACTION_REQUEST_APPROVE.equals(action)) {
                    Log.v("Approve Request");
                    mRequestManager.onApproveNotificationAction(intent);
                }
                else if (ACTION_BROADCAST_STOP.equals(action)) {
                    Log.v("Stop Broadcasting");
                    mBroadcastManager.onStopNotificationAction();
                }
            }
        };

        runnable.setExceptionStrategy(new SilentExceptionStrategy());

        // The action runs on this worker thread, so onHandleIntent returns only after it
        // completes.
        runnable.run();
    }
}
