/*
 * Hosts the notification settings screen. The base onCreate calls syncSettings, which fetches
 * notification settings on a background thread and then returns to the main thread to show the
 * fragment.
 */
package com.weldero.app.settings.activity;

import com.weldero.app.settings.fragment.NotificationPreferencesFragment;
import com.weldero.app.settings.fragment.SrPreferenceFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;

public class NotificationPreferencesActivity extends SrPreferenceActivity {
    private static final AndroidLogger Log = AndroidLogger.get(NotificationPreferencesActivity.class);

    @Override
    public SrPreferenceFragment getPreferenceFragment() {
        // A new fragment is built on every call, and onSettingsSynced calls this once per sync.
        return new NotificationPreferencesFragment();
    }

    /**
     * The sync runs in the background, then onSettingsSynced is posted to the main thread. The
     * post happens even if the sync throws.
     */
    @Override
    public void syncSettings() {
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                try {
                    mSettingsManager.syncNotificationSettings();
                } finally {
                    ThreadUtil.MAIN_HANDLER.post(new RunnableCatcher(Log) {
                        @Override
                        protected void runAndThrow() throws Exception {
                            onSettingsSynced();
                        }
                    });
                }
            }
        });
    }
}
