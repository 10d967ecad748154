/*
 * Tracks whether any of the app's activities is in the foreground and sends analytics events when
 * that changes. Create, start and resume calls record the activity's class name, and the first
 * such call after a background reports foreground. A pause of that same activity clears the name
 * and schedules a check one second later, which reports background only if no activity has been
 * recorded since.
 */
package com.weldero.app.analytics;

import android.app.Activity;

import com.weldero.app.core.SrFragmentActivity;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ForegroundTracker {
    private static final AndroidLogger Log = AndroidLogger.get(ForegroundTracker.class);

    /**
     * Local class name of the activity last made available, or null after that activity paused.
     */
    private volatile String foregroundActivity = null;
    private volatile boolean isAppForeground = false;

    @Inject
    public ForegroundTracker() {
    }

    public void onCreate(SrFragmentActivity activity) {
        onActivityAvailable(activity, "start");
    }

    public void onStart(SrFragmentActivity activity) {
        onActivityAvailable(activity, "start");
    }

    public void onResume(SrFragmentActivity activity) {
        onActivityAvailable(activity, "resume");
    }

    private synchronized void onActivityAvailable(SrFragmentActivity activity, String method) {
        // Repeated create, start and resume calls for one activity change nothing, so one launch
        // reports foreground only once.
        if (foregroundActivity != null && foregroundActivity.equals(activity.getLocalClassName())) {
            Log.d("[%s] duplicate start on %s", method, foregroundActivity);
        } else {
            foregroundActivity = activity.getLocalClassName();
            if (!isAppForeground) {
                onAppForeground(method);
            }
        }
    }

    public void onPause(Activity activity) {
        // A pause from any other activity is ignored, for example one that arrives after the next
        // activity has already registered.
        if (foregroundActivity != null && foregroundActivity.equals(activity.getLocalClassName())) {
            foregroundActivity = null;
            // Only treat the app as backgrounded if no activity became available within the delay
            ThreadUtil.bg(new RunnableCatcher(Log) {
                @Override
                protected void runAndThrow() throws Exception {
                    // Takes the same lock as onActivityAvailable, so the check and the switch to
                    // background cannot interleave with a new activity registering.
                    synchronized (ForegroundTracker.this) {
                        if (ForegroundTracker.this.foregroundActivity == null && ForegroundTracker.this.isAppForeground) {
                            ForegroundTracker.this.onAppBackground();
                        }
                    }
                }
            }, 1000L);
        } else {
            Log.v("Ignoring pause of %s", activity.getLocalClassName());
        }
    }

    private void onAppBackground() {
        isAppForeground = false;
        Log.v("Application entered background");
        MixpanelUtil.onEvent(MixpanelUtil.Event.BACKGROUND);
        MixpanelUtil.flush();
    }

    private void onAppForeground(String type) {
        isAppForeground = true;
        Log.v("Application entered foreground: %s", type);
        MixpanelUtil.onEvent(MixpanelUtil.Event.FOREGROUND, "LaunchType", type);
    }

    public boolean isAppForeground() {
        return isAppForeground;
    }
}
