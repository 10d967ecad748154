/*
 * Queries one user's profile category values in ordinal order and logs the row count once the
 * query has run. The single argument is a user id, or the literal "me" from argsForMe.
 */
package com.weldero.data.query;

import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DbProfileCategoryValueDao;

public class QueryProfileCategoryValue extends SrQuery {

    private static final AndroidLogger Log = AndroidLogger.get(QueryProfileCategoryValue.class);

    public static String[] argsForUser(String userId) {
        return new String[]{userId};
    }

    public static String[] argsForMe() {
        return new String[]{"me"};
    }

    @Override
    public void preProcess() {
        super.preProcess();
        d.sortOrder = DbProfileCategoryValueDao.Properties.Ordinal.columnName + " ASC";
        d.selection = String.format("%s=?", DbProfileCategoryValueDao.Properties.UserId.columnName);
    }

    @Override
    public void postProcess() {
        super.postProcess();
        // Relies on d.cursor being set by the time postProcess runs.
        Log.d("Profile Cat Val Count [%d]", d.cursor.getCount());
    }
}
