package com.weldero.data.query;

import android.text.TextUtils;

import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DbCountElementDao;
import com.weldero.data.manager.CountsElementManager;
import com.weldero.data.model.DbCountElementModel;
import com.weldero.data.model.DbElementModel;

import javax.inject.Inject;

/**
 * This class will initiate the refresh logic for the group connections counts.
 * If it has not been updated within the throttle window, it will trigger a refresh of
 * the counts for the group connections.
 */
public class SrQueryCountElements extends SrQuery {
    /**
     * In milliseconds: a screen id is synced at most about once per 60000 ms, one minute.
     */
    private static final int THROTTLE_FREQUENCY = 60000;

    private static final AndroidLogger Log = AndroidLogger.get(SrQueryCountElements.class);

    /**
     * Static, so the throttle is shared by every instance and lasts across queries.
     */
    private static final QueryThrottle<String> sQueryThrottle =
            new QueryThrottle<>(Log, THROTTLE_FREQUENCY);

    /**
     * Rows are ordered by Ordinal, then by CountOrdinal within equal ordinals.
     */
    private static final String ELEMENT_SORT_ORDER =
            DbCountElementDao.Properties.Ordinal.columnName + " ASC, " +
            DbCountElementDao.Properties.CountOrdinal.columnName + " ASC";

    @Inject
    CountsElementManager mCountsManager;

    private String mScreenId;

    /**
     * Returns a string array containing the args to query a screen id.
     */
    public static String[] argsForScreen(final String screenId) {
        // preProcess accepts exactly one argument. Any other length is logged and the query runs
        // without a screen filter.
        return new String[] { screenId };
    }

    @Override
    public void initQuery(Data data) {
        super.initQuery(data);
        // Reset the instance variables.
        mScreenId = null;
    }

    @Override
    public void preProcess() {
        switch (d.resource) {
            case COUNT:
                d.sortOrder = ELEMENT_SORT_ORDER;
                // Get the screen id from the selection args.
                if (d.selectionArgs != null) {
                    // With null args, mScreenId stays null and no refresh is attempted.
                    switch(d.selectionArgs.length) {
                        case 1:
                            mScreenId = d.selectionArgs[0];
                            // Calculate the 'root id' argument.
                            final Long screenFk = DbCountElementModel.calculateRootId(
                                    DbElementModel.Type.SCREEN.apiKey, mScreenId);
                            // Make sure the argument uses the calculated screen id, which is the root id.
                            daoSession.getDbCountElementDao();
                            d.selection = DbCountElementDao.Properties.RootFk.columnName + "=?";
                            d.selectionArgs = new String[] { screenFk.toString() };
                             break;

                        default:
                            Log.wtf("Unknown length: %d", d.selectionArgs.length);
                    }
                }
                break;

            default:
                Log.wtf("Can't handle query: %s", d.resource.toString());
        }
    }

    @Override
    public void postProcess() {
        super.postProcess();
        // Only the group_connections screen triggers a refresh. Other screens skip the throttle
        // and the cursor update below.
        if (!TextUtils.isEmpty(mScreenId)
                && "group_connections".equals(mScreenId)) {
            // Check the query throttle.
            final boolean shouldUpdate = sQueryThrottle.shouldUpdate(mScreenId);
            // Update the group connections count.
            if (shouldUpdate) {
                // Update all of the connections using the counts manager.
                ThreadUtil.bg(new RunnableCatcher(Log) {
                    @Override
                    protected void runAndThrow() throws Exception {
                        mCountsManager.syncAllConnections();
                        // The throttle is stamped only after syncAllConnections returns without
                        // throwing, so a failed sync leaves no stamp for this screen.
                        sQueryThrottle.putThrottle(mScreenId, System.currentTimeMillis());
                    }
                });
            }
            updateCursorHasDataProperties(shouldUpdate);
        }
    }
}
