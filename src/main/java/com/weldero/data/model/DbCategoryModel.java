/*
 * Turns server category and section atoms into DbCategoryData rows and wraps stored rows so their
 * JSON model can be read. A category row takes its id from its numeric server id. Its parentFk is
 * the hashed id of its section, which is the same hash buildSection uses as that section's own id,
 * so children point at their section row. Both builders finish in buildDefault, which fills the
 * shared columns. The wrapper parses the stored model JSON with Gson on first access and keeps it
 * until reset().
 */
package com.weldero.data.model;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.weldero.api.v2.element.SrAtom;
import com.weldero.api.v2.element.SrElementSection;
import com.weldero.api.v2.model.category.SrCategory;
import com.weldero.api.v2.model.category.SrCategoryEditor;
import com.weldero.api.v2.model.category.SrCategoryModel;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.StaticInjections;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbCategoryDao;
import com.weldero.data.dao.DbCategoryData;
import com.weldero.data.manager.CategoryManager;
import com.weldero.data.util.SrHash;

import java.util.List;

public class DbCategoryModel extends DbElementModel<DbCategoryData> {

    private static final AndroidLogger Log = AndroidLogger.get(DbCategoryModel.class);

    public static final String TYPE_CATEGORY = Type.CATEGORY.apiKey;
    private static final String TYPE_SECTION = "section";

    public static Long calculateCategoryId(String categoryId) {
        // The category id must be a decimal string; for example, "42" becomes 42, and a
        // non-numeric id throws NumberFormatException.
        return Long.valueOf(categoryId);
    }

    public static Long calculateSectionId(String sectionId) {
        // Section ids are hashed together with the fixed "section" type, so a section's row id
        // cannot be parsed back to its server id.
        return SrHash.get().hash(TYPE_SECTION, sectionId);
    }

    public static DbCategoryModel from(@Nullable DbCategoryData dbCategoryData) {
        return dbCategoryData == null ? null : new DbCategoryModel(dbCategoryData);
    }

    public static DbCategoryData buildCategory(SrCategory srCategory, String sectionId, long updateTimestamp, int ordinal) {
        Boolean addToConnection = null;
        Boolean addToProfile = null;
        Boolean addToWizard = null;
        String dataModelJson = null;
        Integer icon = 0;

        Long id = calculateCategoryId(srCategory.getId());
        Long parentFk = calculateSectionId(sectionId);
        Integer flags = 0;

        // The icon is looked up from the category id, and imageRes is set after buildDefault,
        // which always writes 0 into that column.
        icon = CategoryManager.iconByCategory(srCategory.getId());

        final SrCategoryModel categoryModel = srCategory.getModel();
        if (categoryModel != null) {
            // The category model is stored as JSON and parsed back lazily by getCategoryModel; a
            // category without a model stores null.
            dataModelJson = StaticInjections.GSON.toJson(categoryModel);
        }

        // Each flag falls back to false when the category does not carry it.
        addToConnection = srCategory.getFlag("add_to_connection", false);
        addToProfile = srCategory.getFlag("add_to_profile", false);
        addToWizard = srCategory.getFlag("add_to_wizard", false);

        final DbCategoryData data = buildDefault(srCategory, id, updateTimestamp, ordinal, flags, parentFk, addToConnection,
                addToProfile, addToWizard, dataModelJson);

        data.setImageRes(icon);

        return data;
    }

    public static DbCategoryData buildSection(SrElementSection<SrCategory, ?> srCategorySection, long updateTimestamp, int ordinal,
                                              int addToConnectionCategories, int addToProfileCategories, int addToWizardCategories) {
        Boolean addToConnection = null;
        Boolean addToProfile = null;
        Boolean addToWizard = null;

        String dataModelJson = null;
        // A section row stores parentFk 0, unlike category rows, whose parentFk is their section's
        // hash.
        Long parentFk = 0L;
        Integer flags = 0;

        // A section is marked addable when at least one of its categories is; for example, counts
        // 0, 3 and 0 give false, true and false.
        addToConnection = addToConnectionCategories > 0;
        addToProfile = addToProfileCategories > 0;
        addToWizard = addToWizardCategories > 0;

        Long id = calculateSectionId(srCategorySection.getId());
        DbCategoryData data = buildDefault(srCategorySection, id, updateTimestamp, ordinal, flags, parentFk, addToConnection,
                addToProfile, addToWizard, dataModelJson);

        return data;
    }

    private static DbCategoryData buildDefault(SrAtom<?, ?> srAtom, Long id, long updateTimestamp, int ordinal, int flags,
                                               long parentFk, Boolean addToConnection, Boolean addToProfile,
                                               Boolean addToWizard, String dataModelJson) {
        // Key, image and imageRes are left empty, rootFk is 0 and the state is 0
        // (DATA_STATE_DEFAULT). The three Boolean flags are encoded with boolToByte, so a null
        // flag would be stored as B_NULL.
        String elementType = srAtom.getTypeString();
        String elementId = srAtom.getId();
        String label = srAtom.getLabel();
        String image = null;
        String key = null;
        String action = srAtom.getActionString();
        Long rootFk = 0L;
        Integer imageRes = 0;
        Integer dataState = 0;

        return new DbCategoryData(
                id, dataState, updateTimestamp, elementId, elementType, key, label, image, imageRes,
                action, flags, parentFk, rootFk, ordinal, boolToByte(addToConnection), boolToByte(addToProfile),
                boolToByte(addToWizard), dataModelJson);
    }

    public static DbCategoryModel read(final Cursor cursor, final DbCategoryDao dao, @Nullable final DbElementModel recycledModel) {
        DbCategoryModel model;
        // A recycled DbCategoryModel gets the cursor row written into its existing data object;
        // reset() then clears the cached category model of the previous row.
        if (recycledModel instanceof DbCategoryModel) {
            model = (DbCategoryModel) recycledModel;
            dao.readEntity(cursor, model.getData(), 0);
            model.reset();
        } else {
            // Any other recycled model, including null, is ignored and a new model is built, or
            // null is returned when the DAO reads no entity.
            DbCategoryData data = dao.readEntity(cursor, 0);
            model = data == null ? null : new DbCategoryModel(data);
        }

        return model;
    }

    SrCategoryModel categoryModel;

    public DbCategoryModel(@NonNull DbCategoryData data) {
        super(data);
    }

    @Override
    public void reset() {
        categoryModel = null;
    }

    public SrCategoryModel getCategoryModel() {
        // When the stored model is null, nothing is cached, so every call checks again and returns
        // null.
        if (categoryModel == null && getData().getModel() != null) {
            categoryModel = StaticInjections.GSON.fromJson(getData().getModel(), SrCategoryModel.class);
        }
        return categoryModel;
    }

    public Boolean canAddToConnection() {
        // Returns null when the stored byte is B_NULL or null, and for any unexpected byte after
        // logging it.
        return byteToBool(getData().getAddToConnection());
    }

    @Nullable
    public SrCategoryEditor getConnectionEditor() {
        return getCategoryModel() == null ? null : getCategoryModel().getConnectionEditor();
    }

    @Nullable
    public static DbCategoryModel loadByCategoryId(@NonNull final DaoSession daoSession, @NonNull final String categoryId) {
        // Matches on the server element id, not the row id, and reads at most one row; if several
        // rows match, which one comes back depends on the query's unspecified order.
        final List<DbCategoryData> categoryDataList = daoSession.getDbCategoryDao().queryBuilder()
                .where(DbCategoryDao.Properties.ElementId.eq(categoryId))
                .limit(1)
                .list();
        DbCategoryModel categoryModel;
        if (categoryDataList != null && !categoryDataList.isEmpty()) {
            final DbCategoryData categoryData = categoryDataList.get(0);
            categoryModel = DbCategoryModel.from(categoryData);
        } else {
            categoryModel = null;
        }
        return categoryModel;
    }

    public String getCategoryId() {
        // For rows built by buildCategory this round-trips the server id (42 gives "42"). For
        // section rows it gives the hash instead.
        return String.valueOf(getData().getId());
    }
}
