/*
 * Builds DbSearchItemData rows for search suggestions, either from an API SearchItem or made
 * locally from a typed query, and clears the stored table. Each row is tagged as a category value
 * or a person, and only category-value rows get a categoryValueId. deleteAll notifies observers of
 * the search-item resource so they can re-query.
 */
package com.weldero.data.model;

import android.content.Context;
import android.support.annotation.Nullable;

import com.weldero.api.v2.model.SearchItem;
import com.weldero.api.v2.model.connection.CategoryValueHasher;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbSearchItemData;
import com.weldero.data.query.SrResource;

public class DbSearchItemModel extends AbstractDbModel<DbSearchItemData> {

    public static final int TYPE_CATEGORY_VALUE = 0;
    public static final int TYPE_PERSON = 1;

    private static AndroidLogger Log = AndroidLogger.get(DbSearchItemModel.class);

    protected DbSearchItemModel(DbSearchItemData data) {
        super(data);
    }

    public static DbSearchItemData createDataFromApi(SearchItem searchItem, String searchTerm, String categoryId) {
        final DbSearchItemData itemData = new DbSearchItemData();
        itemData.setLabel(searchItem.getLabel());
        itemData.setDetail(searchItem.getDetail());
        itemData.setCount(searchItem.getCount());
        itemData.setItemId(searchItem.getId());
        itemData.set_state(1);
        itemData.setSearchTerm(searchTerm);
        itemData.setCategoryId(categoryId);
        final boolean hasPerson = searchItem.getId().contains("person:");
        final int type = hasPerson ? TYPE_PERSON : TYPE_CATEGORY_VALUE;
        // The type comes from whether the id contains "person:" anywhere, and every other id
        // counts as a category value. For example, "category_value:42" gives type 0 and
        // categoryValueId "42", while "person:7" gives type 1 and a null categoryValueId.
        itemData.setCategoryValueId(type == TYPE_CATEGORY_VALUE ? searchItem.getId().replace("category_value:", "") : null);
        itemData.setType(type);
        return itemData;
    }

    /**
     * Returns null when CategoryValueHasher throws, so callers must check the result. Otherwise
     * the category value id is derived from the category id and the query, and the row has no item
     * id, count or search term.
     */
    @Nullable
    public static DbSearchItemData fabricateFromQueryAndCategory(final String query,
                                                                 final DbCategoryModel category) {
        DbSearchItemData data = null;
        try {
            final String categoryValueId = CategoryValueHasher.create(category.getCategoryId(), query);
            data = new DbSearchItemData();
            data.setLabel(query);
            data.setCategoryValueId(categoryValueId);
            data.setDetail(category.getLabel().toString());
            data.setType(TYPE_CATEGORY_VALUE);
        } catch (Exception e) {
            Log.e("Failed to create Category Value ID Hash [%s] [%s]", query, category.getCategoryId());
            data = null;
        }
        return data;
    }

    /**
     * Builds an unsaved person row from free text, with a fixed detail label and no item id or
     * category value id.
     */
    public static DbSearchItemData createFakeNameItem(String query) {
        final DbSearchItemData data = new DbSearchItemData();
        data.setLabel(query);
        data.setDetail("First/Last Name");
        data.setType(TYPE_PERSON);
        return data;
    }

    @Override
    public void reset() {
    }

    public static void deleteAll(final Context context, final DaoMaster daoMaster) {
        // Deletes every row by table name in one statement. The notification comes after the
        // delete, so observers of SEARCH_ITEM re-query against the emptied table.
        daoMaster.getDatabase().delete("DB_SEARCH_ITEM_DATA", null, null);
        context.getContentResolver()
            .notifyChange(SrResource.SEARCH_ITEM.getUri(), null);
    }
}
