/*
 * Handles queries for the CONTACTS resource. preProcess parses the raw selection args into a
 * SearchContactsQuery and copies its selection, args and sort order onto the query data.
 * postProcess then asks that same object whether a remote refresh is due. initQuery clears the
 * parsed query, so an earlier search is not carried into the next query. Any other resource is
 * only logged.
 */
package com.weldero.data.query;

import com.weldero.app.util.AndroidLogger;
import com.weldero.data.manager.SrContactsManager;

import javax.inject.Inject;

public class SrQueryContacts extends SrQuery {
    private static final AndroidLogger Log = AndroidLogger.get(SrQueryContacts.class);

    @Inject
    protected SrContactsManager mContactsManager;

    protected SearchContactsQuery mSearchQuery;

    @Override
    public void initQuery(Data data) {
        super.initQuery(data);
        mSearchQuery = null;
    }

    @Override
    public void preProcess() {
        switch (d.resource) {
            case CONTACTS:
                // Get the search query related data.
                mSearchQuery = SearchContactsQuery.parseFromInputArgs(d.selectionArgs);
                // If the args don't parse, the selection, args and sort order stay as they were
                // passed in.
                if (mSearchQuery != null) {
                    d.selection = mSearchQuery.getSelection();
                    d.selectionArgs = mSearchQuery.getSelectionArgs();
                    d.sortOrder = mSearchQuery.getSortOrder();
                    Log.d("Querying selection [%s]", mSearchQuery.getQuery());
                }
                break;

            default:
                Log.wtf("Unexpected %s", d.resource.toString());
                break;
        }
    }

    @Override
    public void postProcess() {
        switch (d.resource) {
            case CONTACTS:
                // Check if the query has special loading behavior like throttling or checking remote data.
                if (mSearchQuery != null) {
                    final boolean shouldLoadMore = mSearchQuery.shouldUpdate();
                    final boolean cursorIsEmpty = d.cursor.getCount() < 1;
                    Log.d("Should update [%s] for [%s]", String.valueOf(shouldLoadMore), mSearchQuery.getQuery());
                    // When a refresh is due, the cursor reports that more data may come and the
                    // manager is asked to update and create a throttle.
                    if (shouldLoadMore) {
                        d.cursor.setHasMoreData(true);
                        mSearchQuery.updateAndCreateThrottle(mContactsManager);
                    } else if (cursorIsEmpty && !shouldLoadMore) {
                        d.cursor.setHasMoreData(false);
                    }
                }
                break;

            default:
                Log.wtf("Unexpected %s", d.resource.toString());
        }
    }
}
