/*
 * Prepares queries for the LOCATIONS and PLACES resources. LOCATIONS gets a fixed limit and
 * newest-first order. PLACES args are parsed into a SearchPlacesQuery, which postProcess later
 * uses to decide whether to start a refresh through the places manager.
 */
package com.weldero.data.query;

import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DbLocationDao;
import com.weldero.data.manager.SrPlacesManager;

import javax.inject.Inject;

public class SrQueryPlaces extends SrQuery {
    private static final AndroidLogger Log = AndroidLogger.get(SrQueryPlaces.class);

    @Inject
    SrPlacesManager mPlacesManager;

    private SearchPlacesQuery mSearchPlacesQuery;

    @Override
    public void initQuery(Data data) {
        super.initQuery(data);
        // Reset the instance variables.
        mSearchPlacesQuery = null;
    }

    @Override
    public void preProcess() {
        switch (d.resource) {
            case LOCATIONS:
                // The limit is a string: at most 10 locations, newest first by LocationTime.
                d.limit = "10";
                d.sortOrder = DbLocationDao.Properties.LocationTime.columnName + " DESC";
                break;

            case PLACES:
                // Parse the search places query.
                mSearchPlacesQuery = SearchPlacesQuery.parseFromInputArgs(d.selectionArgs);
                if (mSearchPlacesQuery != null) {
                    d.selection = mSearchPlacesQuery.getSelection();
                    d.selectionArgs = mSearchPlacesQuery.getSelectionArgs();
                }
                break;

            default:
                Log.wtf("Don't know how to handle: %s", d.resource);
        }
    }

    @Override
    public void postProcess() {
        switch (d.resource) {
            case PLACES:
                if (mSearchPlacesQuery != null) {
                    final boolean shouldUpdate = mSearchPlacesQuery.shouldUpdate();
                    if (shouldUpdate) {
                        mSearchPlacesQuery.update(mPlacesManager);
                        // Records the current time under this query's key, in the throttle
                        // returned by the static SearchPlacesQuery.getThrottle().
                        SearchPlacesQuery.getThrottle().putThrottle(
                                mSearchPlacesQuery.getKey(), System.currentTimeMillis());
                    }
                    // This is reached only when the search args parsed, so unparsed searches leave
                    // the cursor flags as they are.
                    updateCursorHasDataProperties(shouldUpdate);
                }
                break;

            default:
        }
    }
}
