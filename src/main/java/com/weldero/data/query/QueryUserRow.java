/*
 * Turns four-slot selection args into a SQL selection on the user-row table. Callers build the
 * args with one of the static builders, which puts a query kind, a value, a range and a place id
 * into fixed positions. preProcess then reads that kind, picks the matching column, and rewrites
 * d.selection, d.selectionArgs and d.sortOrder before the query or update runs. postProcess and
 * performUpdate only add logging for their cases.
 */
package com.weldero.data.query;

import android.content.ContentValues;

import com.weldero.app.util.AndroidLogger;
import com.weldero.data.UpdateConstants;
import com.weldero.data.dao.DbUserRowDao;

public class QueryUserRow extends SrQuery implements UpdateConstants {

    private static final AndroidLogger Log = AndroidLogger.get(QueryUserRow.class);
    
    private static final String KEY_CONNECTION = "connection";
    private static final String KEY_SEARCH = "search";
    private static final String KEY_CATEGORY_VALUE = "categoryValue";
    private static final String KEY_NAME = "name";
    
    /**
     * Every builder yields {kind, value, range, placeId}. A null range stays null instead of
     * becoming the text "null", so preProcess can tell it is absent.
     */
    public static String[] connectionUsersArgs(String connectionId, Integer range, String placeId) {
        return new String[] { KEY_CONNECTION, connectionId, range == null ? null : String.valueOf(range), placeId };
    }
    
    public static String[] searchQueryArgs(String query, Integer range, String placeId) {
        return new String[] { KEY_SEARCH, query, range == null ? null : String.valueOf(range), placeId};
    }
    
    public static String[] categoryValueQueryArgs(String categoryValueId, Integer range, String placeId) {
        return new String[] { KEY_CATEGORY_VALUE, categoryValueId, range == null ? null : String.valueOf(range), placeId };
    }
    
    public static String[] nameQueryArgs(String name, Integer range, String placeId) {
        return new String[] { KEY_NAME, name, range == null ? null : String.valueOf(range), placeId };
    }
    
    @Override
    public void preProcess() {
        // Only QUERY and UPDATE are accepted. Any other operation reaches the default branch and
        // throws.
        switch(d.type) {
            case UPDATE:
            	// Updates build the same selection as queries
            case QUERY:
                if (d.selectionArgs.length == 0) {
                    Log.w("No selection args");
                    return;
                }
                // The slot positions match the builders above: kind, value, range, place id.
                String qType = d.selectionArgs[0];
                String query = d.selectionArgs[1];
                String range = d.selectionArgs[2];
                String placeId = d.selectionArgs[3];
                String column;
                if (KEY_CONNECTION.equals(qType)) {
                    column = DbUserRowDao.Properties.ConnectionId.columnName;
                    // A connection lookup with no range gets Integer.MAX_VALUE as its range, so it
                    // takes the distance branch below and every distance passes.
                    range = range == null ? String.valueOf(Integer.MAX_VALUE) : range;
                } else if (KEY_SEARCH.equals(qType)) {
                    column = DbUserRowDao.Properties.Search.columnName;
                } else if (KEY_CATEGORY_VALUE.equals(qType)) {
                    column = DbUserRowDao.Properties.CategoryValueId.columnName;
                } else if (KEY_NAME.equals(qType)) {
                    column = DbUserRowDao.Properties.NameSearch.columnName;
                } else {
                    // An unknown kind leaves the selection untouched and returns without throwing.
                    Log.wtf("Don't know how to handle query");
                    return;
                }
                
                // A place id replaces the distance filter. selectionArgs is rewritten to the
                // values bound to the placeholders, in placeholder order.
                if (placeId == null && range == null) {
                    // For example, nameQueryArgs("ann", 10, null) gives {"name","ann","10",null}.
                    // It reaches the middle branch and becomes "<NameSearch> =? AND <Distance>
                    // <=?" with args {"ann","10"}.
                    d.selection = String.format("%s =?", column);
                    d.selectionArgs = new String[] { query };
                } else if (placeId == null) {
                    d.selection = String.format("%s =? AND %s <=?", 
                            column, DbUserRowDao.Properties.Distance.columnName);
                    d.selectionArgs = new String[] { query, range };
                } else {
                    d.selection = String.format("%s =? AND %s =?",
                            column, DbUserRowDao.Properties.PlaceId.columnName);
                    d.selectionArgs = new String[] { query, placeId };
                }
                
                // Rows always come back in ascending ordinal order, whatever order the caller
                // asked for.
                d.sortOrder = DbUserRowDao.Properties.Ordinal.columnName + " ASC";
                return;
            default:
                throw new IllegalArgumentException("UnsupportedQuery Operation");
        }
    }
    
    @Override
    public void postProcess() {
        // The superclass's postProcess runs first. The count logged below is read from the cursor
        // after that step.
        super.postProcess();
        // Just to add logging...
        switch(d.type) {
            case QUERY:
                if (d.cursor == null) {
                    Log.wtf("Null cursor");
                } else {
                    Log.v("Found %d users", d.cursor.getCount());
                }
                break;
        }
    }

	@Override
	public void performUpdate(ContentValues values) {
		// For USER_ROW this only logs the rewritten selection and each bound value. Other
		// resources go to SrQuery's own performUpdate.
		switch (d.resource) {
		case USER_ROW:
			Log.d("Updating user row: %s", d.selection);
			for (String s : d.selectionArgs) {
				Log.v(" > %s", s);
			}
			break;
		default:
			super.performUpdate(values);
		}
	}
}
