package com.weldero.app.settings.activity;

import com.weldero.app.settings.fragment.MessagingPreferencesFragment;
import com.weldero.app.settings.fragment.SrPreferenceFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;

public class MessagingPreferencesActivity extends SrPreferenceActivity {
    private static final AndroidLogger Log = AndroidLogger.get(MessagingPreferencesActivity.class);

    @Override
    public SrPreferenceFragment getPreferenceFragment() {
        if (mFragment == null) {
            mFragment = new MessagingPreferencesFragment();
        }
        return mFragment;
    }

    /**
     * The sync runs off the main thread. onSettingsSynced touches views and fragments, so it is
     * posted back to the main handler. If the sync throws, the post still runs so the progress
     * bar is dismissed and the fragment is shown.
     */
    @Override
    public void syncSettings() {
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                try {
                    mSettingsManager.syncMessagingSettings();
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
