/*
 * Queries chats newest first and starts a background chat sync at most once per throttle interval.
 * preProcess sets the sort order after the superclass has run. postProcess reports on the cursor
 * whether fresh data is on its way.
 */
package com.weldero.data.query;

import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DbChatDao;
import com.weldero.data.debug.DebugManager;
import com.weldero.data.manager.ChatManager;

import javax.inject.Inject;

public class QueryChat extends SrQuery {

    private static AndroidLogger Log = AndroidLogger.get(QueryChat.class);

    private static final String THROTTLE_KEY = "chats";
    /**
     * Debug builds re-sync every 10 * 1000 = 10,000 ms, and other builds every 300 * 1000 =
     * 300,000 ms.
     */
    private static final int FREQUENCY = DebugManager.isDebug() ? 10 * 1000 : 300 * 1000;
    private static final QueryThrottle<String> THROTTLE = new QueryThrottle<>(Log, FREQUENCY);

    @Inject
    protected ChatManager mChatManager;

    public static String[] createArgs() {
        return new String[]{};
    }

    @Override
    public void preProcess() {
        super.preProcess();
        d.sortOrder = String.format("%s DESC", DbChatDao.Properties.Timestamp.columnName);
    }

    @Override
    public void postProcess() {
        super.postProcess();

        final boolean shouldUpdate = THROTTLE.shouldUpdate(THROTTLE_KEY);
        if (shouldUpdate) {
            ThreadUtil.bg(new RunnableCatcher(Log) {
                @Override
                protected void runAndThrow() throws Exception {
                    // The throttle is stamped when the task starts running, not when it is
                    // scheduled.
                    THROTTLE.putThrottle(THROTTLE_KEY, System.currentTimeMillis());
                    mChatManager.syncChats();
                    // Once the sync finishes, the cursor is marked as no longer waiting for data.
                    updateCursorHasDataProperties(false);
                }
            });
        }

        // True only when a sync was just scheduled; the background task later resets it to false.
        updateCursorHasDataProperties(shouldUpdate);
    }
}
