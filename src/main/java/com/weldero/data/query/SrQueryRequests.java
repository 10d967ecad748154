/*
 * Adapts SrQuery to the USER_REQUESTS resource. preProcess turns the query's single input argument
 * into a UserRequestsAccord and replaces the selection, arguments and sort order with the accord's
 * values. After the query has run, postProcess decides whether to start a background sync of user
 * requests and sets the cursor's more-data flag. The accord built in preProcess is kept in
 * mRequestQuery for postProcess and is cleared again by initQuery.
 */
package com.weldero.data.query;

import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.SrRequestManager;

import javax.inject.Inject;

public class SrQueryRequests extends SrQuery {
    private static final AndroidLogger Log = AndroidLogger.get(SrQueryRequests.class);

    @Inject
    protected SrRequestManager mRequestManager;             //assigned in its generated adapter
    private UserRequestsAccord mRequestQuery;

    @Override
    public void initQuery(SrQuery.Data data) {
        super.initQuery(data);
        // Drops the accord from any earlier query so that postProcess cannot act on old arguments.
        mRequestQuery = null;
    }

    @Override
    public void preProcess() {
        switch (d.resource) {
            case USER_REQUESTS:
                mRequestQuery = UserRequestsAccord.parseFromInputArgs(d.selectionArgs);
                if (null == mRequestQuery) {
                    Log.wtf("Failed to parse User Requests Query");
                    // On a null result the selection, arguments and sort order stay as passed in,
                    // and postProcess skips its update step because mRequestQuery remains null.
                    break;
                }
                // The accord returns null selection and arguments, so all rows are read, newest
                // CreatedOn first.
                d.selection = mRequestQuery.getSelection();
                d.selectionArgs = mRequestQuery.getSelectionArgs();
                d.sortOrder = mRequestQuery.getSortOrder();
                break;
            default:
                Log.wtf("Unexpected %s", d.resource);
        }
    }

    @Override
    public void postProcess() {
        super.postProcess();
        switch (d.resource) {
            case USER_REQUESTS:
                if (null != mRequestQuery) {
                    boolean shouldUpdate = mRequestQuery.shouldUpdate();
                    // Taken from the rows the query returned, before any sync starts.
                    boolean isEmpty = d.cursor.getCount() < 1;
                    if (shouldUpdate) {
                        // The throttle time is stamped inside the background task before the sync
                        // call, so a later query inside the two-minute window sees shouldUpdate
                        // false unless it is forced.
                        ThreadUtil.bg(new RunnableCatcher(Log) {
                            @Override
                            protected void runAndThrow() throws Exception {
                                mRequestQuery.createThrottle();
                                mRequestManager.syncUserRequests(System.currentTimeMillis());
                            }

                            @Override
                            protected void onFailure(Throwable tr) throws Exception {
                                super.onFailure(tr);
                                // Clears the more-data flag set below when the stamp or the sync
                                // throws.
                                d.cursor.setHasMoreData(false);
                            }
                        });
                        // Set at once, while the background sync may still be running.
                        d.cursor.setHasMoreData(true);
                    } else if (isEmpty && !shouldUpdate) {
                        d.cursor.setHasMoreData(false);
                    }
                }
                break;
            default:
                Log.wtf("Unexpected %s", d.resource);
        }
    }
}
