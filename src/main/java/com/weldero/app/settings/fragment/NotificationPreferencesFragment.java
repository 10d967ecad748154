/*
 * Shows the notification preference screen and offers syncSettings, which hands the settings
 * manager's notification sync to ThreadUtil.bg so it does not run inline on the caller's thread.
 */
package com.weldero.app.settings.fragment;

import com.weldero.app.R;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;

public class NotificationPreferencesFragment extends SrPreferenceFragment {

    private static final AndroidLogger Log = AndroidLogger.get(NotificationPreferencesFragment.class);

    public void syncSettings() {
        // mSettingsManager is only set after SrPreferenceFragment.onCreate has injected it, so
        // syncSettings needs onCreate to have run first.
        ThreadUtil.bg(new RunnableCatcher(Log) {

            @Override protected void runAndThrow() throws Exception {
                mSettingsManager.syncNotificationSettings();
            }
        });
    }

    @Override
    public Integer getPreferencesScreenRes() {
        return R.xml.preferences_notifications;
    }
}
