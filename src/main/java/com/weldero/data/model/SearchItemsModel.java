/*
 * Holds an ordered list of search items and derives everything else from its current order:
 * comma-joined item ids and search terms, a display label joined with " and ", and a pinned
 * connection with one category value per item. Items are appended as given and removed by matching
 * id, so every derived value changes as soon as the list does.
 */
package com.weldero.data.model;

import android.text.TextUtils;

import com.weldero.api.v2.model.category.SrCategoryValue;
import com.weldero.api.v2.model.connection.ConnectionBuilder;
import com.weldero.api.v2.model.connection.SrConnection;
import com.weldero.data.dao.DbSearchItemData;

import java.util.LinkedList;
import java.util.List;

public class SearchItemsModel {

    /**
     * isEmpty, size and the two comma joins treat a null list as empty.
     */
    private List<DbSearchItemData> mSearchItemList;
    private static final String LABEL_SEPARATOR = " and ";

    public SearchItemsModel() {
        mSearchItemList = new LinkedList<>();
    }

    /**
     * Appends at the end with no duplicate check, so the same item can appear, and be joined, more
     * than once.
     */
    public void addSearchItem(DbSearchItemData searchItem) {
        if (mSearchItemList == null) {
            mSearchItemList = new LinkedList<>();
        }
        mSearchItemList.add(searchItem);
    }

    public DbSearchItemData getSearchItem(int index) {
        return mSearchItemList.get(index);
    }

    /**
     * Only the first item whose id equals the given item's id is removed, and nothing happens when
     * none matches. The boxed index uses null for "not found", and intValue() selects remove(int)
     * by position rather than remove(Object), which would look for an Integer element.
     */
    public void removeSearchItem(DbSearchItemData searchItemData) {
        Integer indexToRemove = null;
        int i = 0;

        for (DbSearchItemData item : mSearchItemList) {
            if (item.getId().equals(searchItemData.getId())) {
                indexToRemove = i;
                break;
            }
            i++;
        }
        if (indexToRemove != null) {
            mSearchItemList.remove(indexToRemove.intValue());
        }
    }

    /**
     * Ids "a" and "b" give "a,b", with a comma only between entries. A null or empty list gives
     * null rather than an empty string.
     */
    public String getSearchId() {
        String searchId;
        if (mSearchItemList != null && !mSearchItemList.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            int i = 0;
            for (DbSearchItemData itemData : mSearchItemList) {
                sb.append(itemData.getItemId());
                i++;
                if (i < mSearchItemList.size()) {
                    sb.append(",");
                }
            }
            searchId = sb.toString();
        } else {
            searchId = null;
        }
        return searchId;
    }

    /**
     * Same joining as getSearchId, but over search terms: "red" and "large" give "red,large", and
     * an empty list gives null.
     */
    public String getSearchTerm() {
        String searchTerm;
        if (mSearchItemList != null && !mSearchItemList.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            int i = 0;
            for (DbSearchItemData itemData : mSearchItemList) {
                sb.append(itemData.getSearchTerm());
                i++;
                if (i < mSearchItemList.size()) {
                    sb.append(",");
                }
            }
            searchTerm = sb.toString();
        } else {
            searchTerm = null;
        }
        return searchTerm;
    }

    /**
     * Returns the model's own list, so changes made by a caller change this model.
     */
    public List<DbSearchItemData> getSearchItemList() {
        return mSearchItemList;
    }

    public boolean isEmpty() {
        return mSearchItemList == null || mSearchItemList.isEmpty();
    }

    public int size() {
        return mSearchItemList == null ? 0 : mSearchItemList.size();
    }

    public SrConnection createConnectionFromSearchItems() {
        return createConnectionFromSearchItems(null);
    }

    /**
     * A null or empty editedLabel falls back to the generated label.
     */
    public SrConnection createConnectionFromSearchItems(String editedLabel) {
        String label;
        if (TextUtils.isEmpty(editedLabel)) {
            label = getLabel();
        } else {
            label = editedLabel;
        }

        ConnectionBuilder connectionBuilder = new ConnectionBuilder()
                .pinned(true)
                .label(label);

        for (DbSearchItemData searchItem : mSearchItemList) {
            // Every occurrence of "category_value:" is stripped, so "category_value:42" becomes
            // "42". Ids without the prefix pass through unchanged.
            String categoryValueId = searchItem.getItemId().replace("category_value:", "");
            SrCategoryValue categoryValue = new SrCategoryValue();
            categoryValue.setId(categoryValueId);
            categoryValue.setTypeString("category_value");
            connectionBuilder.addCategoryValue(categoryValue);
        }
        return connectionBuilder.build();
    }

    /**
     * One item yields its own label. Several yield "Red and Blue and Large", and an empty list
     * yields an empty string.
     */
    public String getLabel() {
        String label;
        int size = mSearchItemList.size();

        if (size == 1) {
            label = mSearchItemList.get(0).getLabel();
        } else {
            StringBuilder sb = new StringBuilder();
            int i = 0;
            for (DbSearchItemData searchItem : mSearchItemList) {
                sb.append(searchItem.getLabel());

                // Pre-incrementing makes i count the labels already appended, so the separator
                // goes only between labels.
                if (++i < size) {
                    sb.append(LABEL_SEPARATOR);
                }
            }
            label = sb.toString();
        }
        return label;
    }

}
