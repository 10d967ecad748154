/*
 * Holds the count elements stored under one screen and looks elements up by connection type or
 * connection id. loadByScreenId derives the screen's root id, reads every row whose RootFk equals
 * it in ordinal order, and wraps each row in a DbCountElementModel. deleteScreen uses the same
 * root id to remove those child rows and then the row whose _id is the root id itself.
 */
package com.weldero.data.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.weldero.api.v2.model.connection.SrConnection;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbCountElementDao;
import com.weldero.data.dao.DbCountElementData;

import java.util.ArrayList;
import java.util.List;

public class CountsScreenModel {

    public static final String SCREEN_ID_MAIN = "main";
    public static final String SCREEN_ID_ALL_CONNECTIONS = "all_connections";
    public static final String SCREEN_ID_GROUP_CONNECTIONS = "group_connections";

    @Nullable
    public static CountsScreenModel loadByScreenId(@NonNull final DaoMaster daoMaster, String screenId) {
        CountsScreenModel model;
        // The root id is derived from the screen type key and the screen id; when it comes back
        // null, no query runs and the method returns null.
        final Long rootId = DbCountElementModel.calculateRootId(DbElementModel.Type.SCREEN.apiKey, screenId);
        if (rootId == null) {
            model = null;
        } else {
            // Each call opens a fresh session. Rows are sorted by Ordinal, and rows with equal
            // Ordinal are sorted by CountOrdinal.
            final List<DbCountElementData> dbCountElementDataList = daoMaster.newSession().getDbCountElementDao().queryBuilder()
                    .where(DbCountElementDao.Properties.RootFk.eq(rootId))
                    .orderAsc(DbCountElementDao.Properties.Ordinal, DbCountElementDao.Properties.CountOrdinal)
                    .list();
            final List<DbCountElementModel> dbCountElementModelList = new ArrayList<>(dbCountElementDataList.size());
            for (DbCountElementData dbCountElementData : dbCountElementDataList) {
                final DbCountElementModel dbCountElementModel = DbCountElementModel.from(dbCountElementData);
                dbCountElementModelList.add(dbCountElementModel);
            }
            // A resolvable screen with no stored rows still yields a model, backed by an empty
            // list.
            model = new CountsScreenModel(daoMaster, dbCountElementModelList);
        }
        return model;
    }

    public static void deleteScreen(@NonNull final DaoMaster daoMaster, @NonNull final String screenId) {
        final Long rootId = DbCountElementModel.calculateRootId(DbElementModel.Type.SCREEN.apiKey, screenId);
        if (rootId != null) {
            // The raw deletes bypass the DAO and use the table name and the column name taken from
            // the DAO properties, with the root id bound as a string argument.
            final String rootCol = DbCountElementDao.Properties.RootFk.columnName;
            final String whereClause = String.format("%s = ?", rootCol);
            final String rootStr = String.valueOf(rootId);
            // children of the screen
            daoMaster.getDatabase().delete("DB_COUNT_ELEMENT_DATA", whereClause, new String[]{rootStr});

            // the screen row itself
            final String rootWhereClause = "_id = ?";
            daoMaster.getDatabase().delete("DB_COUNT_ELEMENT_DATA", rootWhereClause, new String[]{rootStr});
        }
    }

    private final DaoMaster mDaoMaster;

    private final List<DbCountElementModel> mCountElementList;

    /**
     * The list passed in is stored as is, so getCountElementList returns that same list.
     */
    public CountsScreenModel(DaoMaster daoMaster, List<DbCountElementModel> elementModels) {
        mDaoMaster = daoMaster;
        mCountElementList = elementModels;
    }

    @Nullable
    public DbCountElementModel getConnectionType(final SrConnection.Type type) {
        if (mCountElementList != null) {
            for (DbCountElementModel dbCountElementModel : mCountElementList) {
                final String key = dbCountElementModel.getData().getKey();
                if (key != null) {
                    final SrConnection.Type keyType = SrConnection.Type.from(key);
                    if (keyType != null && keyType == type) {
                        return dbCountElementModel;
                    }
                }
            }
        }
        return null;
    }

    public List<DbCountElementModel> getCountElementList() {
        return mCountElementList;
    }

    @Nullable
    public DbCountElementModel getConnection(@NonNull final String connectionId) {
        if (mCountElementList != null) {
            for (DbCountElementModel dbCountElementModel : mCountElementList) {
                if (connectionId.equals(dbCountElementModel.getConnectionId())) {
                    return dbCountElementModel;
                }
            }
        }
        return null;
    }
}
