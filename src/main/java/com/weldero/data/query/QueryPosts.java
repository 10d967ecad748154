/*
 * Queries one user's posts newest first, optionally limited to a set of social network types. It
 * also syncs that user's posts in the background at most once per five minutes per user. Callers
 * build the args with argsForSocialNetwork or argsPostsForUser. preProcess turns those args into a
 * selection, and postProcess reads the user key back from the rewritten args to drive the throttle
 * and the sync.
 */
package com.weldero.data.query;

import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DbPostDao;
import com.weldero.data.manager.SrUserManager;

import java.util.List;

import javax.inject.Inject;

public class QueryPosts extends SrQuery {

    public static final String NETWORKS_QUERY_KEY = "networks_query";

    private static final AndroidLogger Log = AndroidLogger.get(QueryPosts.class);
    /**
     * Used when no args are given, which selects user key "0".
     */
    private static final String[] ARGS_ME = {"0"};
    /**
     * Keyed by user FK, with an interval of 5 * 60 * 1000 = 300,000 ms.
     */
    private static final QueryThrottle<Long> THROTTLE = new QueryThrottle<>(Log, 5 * 60 * 1000);

    /**
     * The layout is [key, userFk, type...]; for example, user 7 with types of value 1 and 3 gives
     * {"networks_query", "7", "1", "3"}.
     */
    public static String[] argsForSocialNetwork(Long userFk, List<SocialNetworkType> networkTypes) {
        String[] args = new String[networkTypes.size() + 2];
        args[0] = NETWORKS_QUERY_KEY;
        args[1] = String.valueOf(userFk);
        for (int i = 0; i < networkTypes.size(); i++) {
            String networkType = Integer.valueOf(networkTypes.get(i).getValue()).toString();
            Log.d("Network Type: %s , String Value: %s", networkTypes.get(i), networkType);
            args[i + 2] = networkType;
        }
        return args;
    }

    public static String[] argsPostsForUser(Long userFk) {
        return _queryForFk(userFk);
    }

    /**
     * The %s is filled with one ? placeholder per network type.
     */
    private static final String SELECT_NETWORKS = DbPostDao.Properties.UserFk.columnName + "=? AND " +
            DbPostDao.Properties.Type.columnName + " IN (%s)";

    @Inject
    SrUserManager userManager;

    @Override
    public void preProcess() {
        switch (d.resource) {
            case POSTS:
                d.sortOrder = DbPostDao.Properties.CreatedOn.columnName + " DESC";

                // The first arg decides which of the two arg layouts is in use.
                String queryKey = d.selectionArgs != null ? d.selectionArgs[0] : null;
                if (NETWORKS_QUERY_KEY.equals(queryKey)) {
                    d.selectionArgs = SrKeyedQuery.getArgsWithoutKey(d.selectionArgs);
                    // The remaining args are [userFk, type...], so the number of type placeholders
                    // is length minus one; for example, {"7", "1", "3"} gives two.
                    String placeholdersForNetworks = SrKeyedQuery.createNPlaceholders(d.selectionArgs.length - 1);
                    d.selection = String.format(SELECT_NETWORKS, placeholdersForNetworks);
                } else {
                    if (d.selectionArgs == null) {
                        // ARGS_ME is a shared static array and is assigned without copying.
                        d.selectionArgs = ARGS_ME;
                    } else if (d.selectionArgs.length != 1) {
                        // A wrong count is only logged; the single-placeholder selection is still
                        // used.
                        Log.wtf("Unexpected: %d", d.selectionArgs.length);
                    }
                    d.selection = DbPostDao.Properties.UserFk.columnName + "=?";
                }
                break;
            default:
                Log.wtf("Unexpected %s", d.resource);
                break;
        }
    }

    @Override
    public void postProcess() {
        switch (d.resource) {
            case POSTS:
                // This works for both layouts, because preProcess has already removed the key and
                // left the user FK first.
                final Long userFk = parseUserFk();
                if (userFk != null) {
                    final boolean shouldUpdate = THROTTLE.shouldUpdate(userFk);
                    if (shouldUpdate) {
                        ThreadUtil.bg(new RunnableCatcher(Log) {
                            @Override
                            protected void runAndThrow() throws Exception {
                                THROTTLE.putThrottle(userFk, System.currentTimeMillis());
                                // The sync runs on a new DAO session opened for this task.
                                userManager.syncUserPosts(daoMaster.newSession(), userFk);
                                updateCursorHasDataProperties(false);
                            }
                        });
                    }
                    // True only when a sync was just scheduled; the task sets it back to false
                    // when done.
                    updateCursorHasDataProperties(shouldUpdate);
                }
                break;
            default:
                Log.wtf("Unexpected %s", d.resource);
                break;
        }
    }

    private Long parseUserFk() {
        Long userFk = null;
        try {
            // A non-numeric or null first arg throws NumberFormatException, so null is returned
            // and postProcess skips both the throttle and the sync.
            userFk = Long.parseLong(d.selectionArgs[0]);
        } catch (NumberFormatException e) {
            Log.w("No user FK in selection args");
        }
        return userFk;
    }
}
