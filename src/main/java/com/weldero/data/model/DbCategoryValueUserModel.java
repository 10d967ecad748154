/*
 * Flattens one user's profile into rows of a single table at three levels (section, category and
 * value), told apart by viewType. Every row carries rootFk, a hash of the user id, so
 * clearCategoryValueForUser removes the whole tree with one delete. Rows must be built top-down:
 * buildCategory copies the user id, root and link columns from the section's data, and buildValue
 * copies them from the category's data. Row ids hash the user id, a type key and the element id,
 * so rebuilding the same profile reproduces the same ids.
 */
package com.weldero.data.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.weldero.api.v1.model.CategoryValue;
import com.weldero.api.v1.model.ProfileCategory;
import com.weldero.api.v1.model.SrProfileItem;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbCategoryValueUserDao;
import com.weldero.data.dao.DbCategoryValueUserData;
import com.weldero.data.manager.CategoryManager;
import com.weldero.data.util.SrHash;

import java.util.List;

public class DbCategoryValueUserModel extends AbstractDbModel<DbCategoryValueUserData> {

    private static final int FLAG_IS_FIRST = 1; // 0x01

    public static final int VIEW_TYPE_SECTION = 0;
    public static final int VIEW_TYPE_CATEGORY = 1;
    public static final int VIEW_TYPE_VALUE = 2;

    private static final String[] GROUP_IDS = new String[]{
            "10001",
            "10002",
            "10003",
            "10004",
            "10005"
    };

    /**
     * Only the user id goes into this hash, so all rows of one user share the same root value.
     */
    public static Long calculateRootId(final String userId) {
        return SrHash.get().hash(userId);
    }

    public static Long calculateId(final String userId, final String type, final String elementId) {
        return SrHash.get().hash(userId, type, elementId);
    }

    public static DbCategoryValueUserModel from(final DbCategoryValueUserData data,
                                                @Nullable DbCategoryValueUserModel recycledModel) {
        if (data == null) {
            recycledModel = null;
        } else if (recycledModel == null) {
            recycledModel = new DbCategoryValueUserModel(data);
        } else {
            recycledModel.setData(data);
        }
        return recycledModel;
    }

    public static DbCategoryValueUserData buildSection(final SrProfileItem sectionItem, String userId, int ordinal, long updateTimestamp) {
        final int viewType = VIEW_TYPE_SECTION;
        final String elementId = sectionItem.getSection().getSectionId();
        final Long rootFk = calculateRootId(userId);
        final Long id = calculateId(userId, DbElementModel.Type.SECTION.apiKey, elementId);
        final DbCategoryValueUserData data = new DbCategoryValueUserData(
                id,
                DATA_STATE_DEFAULT,
                updateTimestamp,
                elementId,
                DbElementModel.Type.SECTION.apiKey,
                null,
                sectionItem.getSection().getName(),
                null,
                null,
                null,
                0x00,
                null,
                rootFk,
                ordinal,
                viewType,
                userId,
                null,
                B_NULL,
                B_NULL,
                B_NULL,
                B_NULL
        );
        return data;
    }

    public static DbCategoryValueUserData buildCategory(final ProfileCategory category, final DbCategoryValueUserData section,
                                                        int ordinal, boolean isFirst, long updateTimestamp) {
        final String userId = section.getUserId();
        final int viewType = VIEW_TYPE_CATEGORY;
        final String elementId = category.getCategory().getCategoryId();
        final Long rootFk = section.getRootFk();
        // Category and value rows hash the same type key, so their ids differ only through their
        // element ids.
        final Long id = calculateId(userId, DbElementModel.Type.CATEGORY_VALUE.apiKey, elementId);
        final DbCategoryValueUserData data = new DbCategoryValueUserData(
                id,
                DATA_STATE_DEFAULT,
                updateTimestamp,
                elementId,
                DbElementModel.Type.CATEGORY_VALUE.apiKey,
                section.getElementId(),
                category.getCategory().getName(),
                null,
                CategoryManager.iconByCategory(category.getCategory().getCategoryId()),
                null,
                isFirst ? FLAG_IS_FIRST : 0,
                section.getId(),
                rootFk,
                ordinal,
                viewType,
                userId,
                elementId,
                B_NULL,
                B_NULL,
                B_NULL,
                B_NULL
        );
        return data;
    }

    public static DbCategoryValueUserData buildValue(final CategoryValue value, final DbCategoryValueUserData category,
                                                     Integer ordinal, Long updateTimestamp) {
        final String userId = category.getUserId();
        final int viewType = VIEW_TYPE_VALUE;
        final String elementId = value.getCategoryValueId();
        final Long rootFk = category.getRootFk();
        final Long id = calculateId(userId, DbElementModel.Type.CATEGORY_VALUE.apiKey, elementId);
        final DbCategoryValueUserData data = new DbCategoryValueUserData(
                id,
                DATA_STATE_DEFAULT,
                updateTimestamp,
                elementId,
                DbElementModel.Type.CATEGORY_VALUE.apiKey,
                category.getElementId(),
                value.getText(),
                null,
                null,
                null,
                0x00,
                category.getId(),
                rootFk,
                ordinal,
                viewType,
                userId,
                category.getElementId(),
                boolToByte(value.getIsAnonymous(), false),
                boolToByte(value.getHasMoreContent(), false),
                boolToByte(value.getIsBroadcasting(), false),
                boolToByte(value.getIsHidden(), false)
        );
        return data;
    }

    public static List<DbCategoryValueUserData> loadForUserId(final DaoSession dao, final String userId) {
        // This reads by the UserId column, while the clear below deletes by the RootFk hash; both
        // are derived from the same user id.
        return dao.getDbCategoryValueUserDao().queryBuilder().where(DbCategoryValueUserDao.Properties.UserId.eq(userId)).list();
    }

    public static void clearCategoryValueForUser(final DaoSession dao, final String userId) {
        final Long rootFk = calculateRootId(userId);
        // The delete runs in the database, and entity objects already loaded stay attached to the
        // session.
        dao.getDbCategoryValueUserDao().queryBuilder().where(DbCategoryValueUserDao.Properties.RootFk.eq(rootFk)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    private DbCategoryValueUserModel(@NonNull DbCategoryValueUserData data) {
        super(data);
    }

    public boolean isFirst() {
        // A null flags column counts as 0; for example, flags 1 gives true and 0 gives false.
        final Integer flags = getData().getFlags() == null ? 0 : getData().getFlags();
        return (FLAG_IS_FIRST & flags) != 0;
    }

    @Override
    public void reset() {

    }

    public boolean isGroupCategoryValue() {
        // For value and category rows the key is the parent's element id, so this checks whether
        // the row belongs to one of the listed ids; section rows have a null key and always give
        // false.
        final String key = getData().getKey();
        if (key != null) {
            for (String id : GROUP_IDS) {
                if (key.equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }
}
