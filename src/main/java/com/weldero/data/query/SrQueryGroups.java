package com.weldero.data.query;

import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.SrGroupsManager;

import javax.inject.Inject;

/**
 * This class will refresh the group list, if it hasn't yet.
 */
public class SrQueryGroups extends SrQuery {
    public static final AndroidLogger Log = AndroidLogger.get(SrQueryGroups.class);

    /**
     * One constant key, so the whole group list shares a single throttle entry.
     */
    private static final String THROTTLE_KEY = "groupList";
    private static final int THROTTLE_FREQUENCY = 60000;

    private static final QueryThrottle<String> sQueryThrottle =
            new QueryThrottle<>(Log, THROTTLE_FREQUENCY);

    @Inject
    SrGroupsManager mGroupsManager;

    @Override
    public void postProcess() {
        super.postProcess();
        // Check if the list is stale.
        final boolean shouldUpdate = sQueryThrottle.shouldUpdate(THROTTLE_KEY);
        if (shouldUpdate) {
            // Stamped before the sync starts, so queries within the next minute skip it, whether
            // it is still running or has failed.
            sQueryThrottle.putThrottle(THROTTLE_KEY, System.currentTimeMillis());
            // Fetch groups in the background.
            ThreadUtil.bg(new RunnableCatcher(Log) {
                @Override
                protected void runAndThrow() throws Exception {
                    // Uses a new session from daoMaster for the background sync.
                    mGroupsManager.syncGroups(daoMaster.newSession());
                }
            });
        }
        // Update the cursor with the data properties.
        updateCursorHasDataProperties(shouldUpdate);
    }
}
