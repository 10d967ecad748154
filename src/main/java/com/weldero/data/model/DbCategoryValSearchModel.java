/*
 * Builds and wraps category-value search result rows, each keyed by a hash of section id, category
 * id, search term and element id. The same value found under two search terms therefore gets two
 * rows. build maps a server SrCategoryValue with the ADD_CAT_VAL action, while buildCreateValue
 * and buildCreateCategory make placeholder rows from the search term with state
 * DATA_STATE_ASSUMED. buildSrCategoryValue turns a stored row back into an SrCategoryValue, and
 * getAction maps the stored action string through the Action enum.
 */
package com.weldero.data.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.weldero.api.v2.element.SrElement;
import com.weldero.api.v2.model.category.SrCategoryValue;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DbCategoryValSearchData;
import com.weldero.data.util.SrHash;

public class DbCategoryValSearchModel extends DbElementModel<DbCategoryValSearchData> {

    private static final AndroidLogger Log = AndroidLogger.get(DbCategoryValSearchModel.class);

    public static enum Action {
        ADD_CAT_VAL("add_to_conn"), SEARCH_BY_CAT("search_by_cat"), CREATE_CATEGORY("create_cat"), CREATE_VALUE("create_val");

        // falls back to ADD_CAT_VAL for unknown values
        public static Action from(final String value) {
            for (Action action : values()) {
                if (action.value.equals(value)) {
                    return action;
                }
            }
            return ADD_CAT_VAL;
        }

        public final String value;

        Action(final String value) {
            this.value = value;
        }
    }

    /**
     * All four parts go into the hash, so changing any one of them, such as the search term,
     * yields a different row id.
     */
    public static Long calculateId(final String sectionId, final String categoryId, final String searchTerm, final String elementId) {
        return SrHash.get().hash(sectionId, categoryId, searchTerm, elementId);
    }

    public static DbCategoryValSearchModel from(@Nullable DbCategoryValSearchData dbCategoryValSearchData) {
        return dbCategoryValSearchData == null ? null : new DbCategoryValSearchModel(dbCategoryValSearchData);
    }

    public static DbCategoryValSearchData build(SrCategoryValue srCategoryValue, String searchTerm, final String categoryId,
                                                final String sectionId, final Long updateTimestamp, final Integer ordinal) {
        String label = null;
        String elementType = null;
        String elementId = null;
        String action = null;
        String key = null;
        Integer count = null;
        Long parentFk = null;
        Long rootFk = null;
        Integer imageRes = 0;
        Integer flags = 0;
        Integer dataState = 0;

        elementType = SrElement.Type.CATEGORY_VALUE.apiKey;
        action = DbCategoryValSearchModel.Action.ADD_CAT_VAL.value;

        elementId = srCategoryValue.getId();
        // The key column holds the category id that the value itself reports, which can differ
        // from the categoryId parameter used for the hash and its own column.
        key = srCategoryValue.getCategoryId();
        label = srCategoryValue.getLabel();
        String image = srCategoryValue.getImage();
        count = srCategoryValue.getCount();

        // Flags from the server are not copied; the row always stores 0, and a non-null server
        // flags value is only logged.
        if (srCategoryValue.getFlags() != null) {
            Log.wtf("Not parsing flags");
        }

        // parentFk and rootFk stay null, so these rows are not linked into a parent tree; they are
        // found through their search term, category and section columns instead.
        DbCategoryValSearchData data = new DbCategoryValSearchData(calculateId(sectionId, categoryId, searchTerm, elementId),
                dataState, updateTimestamp, elementId, elementType, key, label, image, imageRes, action, flags, parentFk,
                rootFk, ordinal, searchTerm, categoryId, sectionId, count);
        return data;
    }

    public static DbCategoryValSearchData buildCreateValue(String searchTerm, final String categoryId,
                                                           final String sectionId, Long updateTimestamp, int ordinal) {

        final String elementId = "";
        final String elementType = SrElement.Type.CATEGORY_VALUE.apiKey;
        // The category id goes into the key column, and the search term is used as the label.
        final String key = categoryId;
        final String label = searchTerm;
        final String image = null;
        final String action = DbCategoryValSearchModel.Action.CREATE_CATEGORY.value;

        Integer imageRes = 0;
        Integer flags = 0;

        final Integer count = null;
        final Long parentFk = null;
        final Long rootFk = null;
        // The assumed state marks the row as created locally from the search term rather than
        // returned by the server.
        final Integer dataState = DATA_STATE_ASSUMED;

        DbCategoryValSearchData data = new DbCategoryValSearchData(calculateId(sectionId, categoryId, searchTerm, elementId),
                dataState, updateTimestamp, elementId, elementType, key, label, image, imageRes, action, flags, parentFk,
                rootFk, ordinal, searchTerm, categoryId, sectionId, count);
        return data;
    }

    public static DbCategoryValSearchData buildCreateCategory(String searchTerm, final String categoryId,
                                                              final String sectionId, Long updateTimestamp, Integer ordinal) {

        // The search term serves as element id, label and part of the hash, and key is null
        // because no category exists yet.
        final String elementId = searchTerm;
        final String elementType = SrElement.Type.CATEGORY_VALUE.apiKey;
        final String label = searchTerm;
        final String key = null;
        final String image = null;
        final String action = DbCategoryValSearchModel.Action.CREATE_CATEGORY.value;

        Integer imageRes = 0;
        Integer flags = 0;

        final Long parentFk = null;
        final Long rootFk = null;
        final Integer count = null;
        final Integer dataState = DATA_STATE_ASSUMED;

        DbCategoryValSearchData data = new DbCategoryValSearchData(calculateId(sectionId, categoryId, searchTerm, elementId),
                dataState, updateTimestamp, elementId, elementType, key, label, image, imageRes, action, flags, parentFk,
                rootFk, ordinal, searchTerm, categoryId, sectionId, count);
        return data;
    }

    // strips the search highlight markup from the label
    public static SrCategoryValue buildSrCategoryValue(DbCategoryValSearchData categoryValSearchData) {
        SrCategoryValue data;
        if (categoryValSearchData == null) {
            data = null;
        } else {
            data = new SrCategoryValue();
            // The label must be non-null; for example, "<em>Ber</em>lin" becomes "Berlin".
            String label = categoryValSearchData.getLabel().replace("<em>", "").replace("</em>", "");
            data.setLabel(label);
            data.setId(categoryValSearchData.getElementId());
            data.setImage(categoryValSearchData.getImage());
            data.setKey(categoryValSearchData.getKey());
        }
        return data;
    }


    /**
     * Instances are created only through from(), which maps null data to a null model.
     */
    private DbCategoryValSearchModel(@NonNull DbCategoryValSearchData data) {
        super(data);
    }

    @Override
    public void reset() {
    }

    public DbCategoryValSearchModel.Action getAction() {
        // Stored actions that match no constant are read as ADD_CAT_VAL.
        return DbCategoryValSearchModel.Action.from(getData().getAction());
    }


}
