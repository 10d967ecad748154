/*
 * Describes a user requests query. It carries a force-update flag parsed from the query arguments,
 * supplies the selection and sort order, and uses a time-based throttle to decide whether the
 * requests should be synced again. One static QueryThrottle under a single key serves every
 * instance, so a time recorded by one instance changes shouldUpdate for all of them. update runs
 * the sync on a background thread, and createThrottle records the current time.
 */
package com.weldero.data.query;

import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DbUserRequestDao;
import com.weldero.data.manager.SrRequestManager;

public class UserRequestsAccord implements SrAccord<SrRequestManager>, ForceUpdatable {
    private static final AndroidLogger Log = AndroidLogger.get(UserRequestsAccord.class);

    public static final String THROTTLE_KEY = "requestsKey";
    /**
     * Two minutes in milliseconds: 2 × 60 × 1000 = 120000.
     */
    public static final int UPDATE_FREQUENCY = 2 * 60 * 1000;
    public static final QueryThrottle<String> THROTTLE = new QueryThrottle<>(Log, UPDATE_FREQUENCY);
    private static final String UPDATE_REQUESTS_TAG = "updateRequests";

    private boolean mForceUpdate = false;

    /**
     * Parses the input args of a user requests query
     *
     * @param inputArgs first element: iff true this query should attempt an update
     * @return input parsed to user requests query
     */
    public static UserRequestsAccord parseFromInputArgs(String[] inputArgs) {
        // Only the first element is read. Boolean.parseBoolean gives true only for "true" in any
        // case and false for anything else, including null. An empty array throws
        // ArrayIndexOutOfBoundsException.
        boolean forceUpdate = Boolean.parseBoolean(inputArgs[0]);
        UserRequestsAccord query = new UserRequestsAccord();
        query.setForceUpdate(forceUpdate);
        return query;
    }

    public static String[] argsForRequests(boolean forceUpdate) {
        // Builds the one-element array that parseFromInputArgs reads back, for example true
        // becomes {"true"}.
        return new String[]{String.valueOf(forceUpdate)};
    }

    @Override
    public boolean shouldUpdate() {
        // A forced query updates regardless of the throttle, and short-circuit evaluation then
        // skips the throttle check entirely.
        return mForceUpdate || THROTTLE.shouldUpdate(THROTTLE_KEY);
    }

    @Override
    public String[] getSelectionArgs() {
        // Null selection and arguments apply no row filter.
        return null;
    }

    @Override
    public String getSelection() {
        return null;
    }

    @Override
    public String getSortOrder() {
        // Orders the newest requests first by the CreatedOn column.
        return DbUserRequestDao.Properties.CreatedOn.columnName + " DESC";
    }

    @Override
    public void update(final SrRequestManager requestManager) {
        ThreadUtil.bgOnce(new RunnableCatcher(Log, UPDATE_REQUESTS_TAG, 3, 5000L) {
            @Override
            protected void runAndThrow() throws Exception {
                // The sync time is taken when the task runs, not when update is called.
                requestManager.syncUserRequests(System.currentTimeMillis());
            }
        });
    }

    @Override
    public void updateAndCreateThrottle(SrRequestManager requestManager) {
        update(requestManager);
        // The throttle time is stamped right after the sync is scheduled, before it has finished
        // or possibly even started.
        createThrottle();
    }

    public void createThrottle() {
        // Stamps the current time under the one shared key, which restarts the throttle window for
        // every instance.
        getThrottle().putThrottle(THROTTLE_KEY, System.currentTimeMillis());
    }

    @Override
    public void setForceUpdate(boolean forceUpdate) {
        this.mForceUpdate = forceUpdate;
    }

    @Override
    public boolean isForceUpdate() {
        return mForceUpdate;
    }

    public static QueryThrottle<String> getThrottle() {
        return THROTTLE;
    }
}
