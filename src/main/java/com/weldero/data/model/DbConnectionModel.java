/*
 * Builds stored connection rows from search results and loads them back, each keyed by the hash of
 * the search item id. from(SearchItem) takes the category and name from the item's first filter.
 * from(DbConnectionData) wraps an existing row and returns null for null.
 */
package com.weldero.data.model;

import com.weldero.api.v1.model.SearchItem;
import com.weldero.api.v1.model.SearchItemFilter;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbConnectionDao;
import com.weldero.data.dao.DbConnectionData;
import com.weldero.data.util.SrHash;

import java.util.List;

public class DbConnectionModel extends AbstractDbModel<DbConnectionData> {

    private static final AndroidLogger Log = AndroidLogger.get(DbConnectionModel.class);

    //==================================================================================
    // Public Static Accessors
    //==================================================================================

    public static Long calculateId(final String connectionId) {
        return SrHash.get().hash(connectionId);
    }


    public static DbConnectionData load(final DaoSession session, final String connectionId) {
        final DbConnectionDao connDao = session.getDbConnectionDao();
        final Long key = calculateId(connectionId);
        // Returns the raw row, or null when no row has that key.
        return connDao.load(key);
    }

    public static DbConnectionModel from(final DbConnectionData d) {
        return d == null ? null : new DbConnectionModel(d);
    }

    public static DbConnectionModel from(final SearchItem searchItem, final long updateTimestamp) {
        final String connectionId = searchItem.getSearchItemId();
        final Long id = calculateId(connectionId);
        final Integer sectionId = searchItem.getSectionId();
        final List<SearchItemFilter> filters = searchItem.getSearchItemFilter();

        // Exactly one filter is expected: any other count is logged, zero returns null, and with
        // two or more only the first is used.
        if (filters.size() != 1) {
            Log.wtf("Size is: %d", filters.size());
            if (filters.size() == 0) {
                return null;
            }
        }

        // The category and name come from the first filter, while the section comes from the
        // search item itself.
        final Integer categoryId = Integer.valueOf(filters.get(0).getCategoryId());
        final String connectionName = filters.get(0).getText();

        final DbConnectionData dbConnection = new DbConnectionData(
                id,
                null,
                updateTimestamp,
                connectionId,
                categoryId,
                sectionId,
                connectionName
        );

        // Only builds the model; nothing is written to the database here.
        final DbConnectionModel model = new DbConnectionModel(dbConnection);
        return model;
    }


    //==================================================================================
    // Private Constructor
    //==================================================================================

    private DbConnectionModel(final DbConnectionData model) {
        super(model);
    }

    //==================================================================================
    // SrModel
    //==================================================================================

    @Override
    public void reset() {
        // not implemented
    }
}
