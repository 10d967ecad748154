/*
 * Runs a category-value search against the server and caches the results locally.
 * searchAndSyncLocally builds and sends the list request, then replaces the stored rows for the
 * same section, category and term with rows built from the response. It then signals that the
 * CAT_VAL_SEARCH resource changed. Each stored row gets a position index and a timestamp shared by
 * its batch.
 */
package com.weldero.data.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.weldero.api.AndroidMessageProcessor;
import com.weldero.api.v2.core.exceptions.SrMessageProcessingException;
import com.weldero.api.v2.endpoint.category_values.CategoryValuesRequest;
import com.weldero.api.v2.model.category.SrCategoryValue;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbCategoryValSearchData;
import com.weldero.data.model.DbCategoryValSearchModel;
import com.weldero.data.query.SrQuery;
import com.weldero.data.query.SrQueryCategoryValues;
import com.weldero.data.query.SrResource;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CategoryValueManager extends AbstractSrManager {
    private static final AndroidLogger Log = AndroidLogger.get(CategoryValueManager.class);

    /**
     * Passed unchanged to the request's highlight setting, so every search sent from here asks
     * with it set to false.
     */
    private static final Boolean SHOW_SEARCH_HIGHTLIGHT = false;

    @Inject
    public CategoryValueManager(
            Context context,
            DaoMaster daoMaster,
            Gson gson,
            AndroidMessageProcessor messageProcessor, SrLoginManager loginManager) {
        super(context, daoMaster, gson, messageProcessor, loginManager);
    }

    public void searchAndSyncLocally(String sectionId, String categoryId, String searchTerm)
            throws SrMessageProcessingException {

        // A null or empty term is rejected before any network call, so nothing is deleted or
        // inserted.
        if (searchTerm == null || searchTerm.isEmpty()) {
            throw new IllegalArgumentException("Must provide a search term");
        }

        CategoryValuesRequest.List.Response response = requestCategoryValueSearch(sectionId, categoryId, searchTerm);

        // Checked before the delete step, so a missing response leaves the previously cached rows
        // in place and reaches the caller as an UNKNOWN exception with code 0.
        if (response == null) {
            throw new com.weldero.api.v2.core.exceptions.SrMessageProcessingException(com.weldero.api.v1.exceptions.SrMessageProcessingException.Type.UNKNOWN, 0, "", null);
        }

        // Deleting before inserting means the stored rows for this section, category and term come
        // only from the latest response.
        deleteOldCategoryValues(sectionId, categoryId, searchTerm);
        insertCategoryValues(response, searchTerm, categoryId, sectionId);
        notifyResourceUpdated(SrResource.CAT_VAL_SEARCH);
    }

    private CategoryValuesRequest.List.Response requestCategoryValueSearch(String sectionId, String categoryId, String searchTerm) throws SrMessageProcessingException {
        CategoryValuesRequest.List endpoint = new CategoryValuesRequest.List(loginManager.getConfig());

        endpoint.setSearchTerm(searchTerm);
        // Section and category arrive as strings; an empty, null or non-numeric id is sent as a
        // null Integer.
        endpoint.setSearchSection(toIntOrNull(sectionId));
        endpoint.setSearchCategory(toIntOrNull(categoryId));
        endpoint.setIncludeCounts(true);
        endpoint.setShowHighlight(SHOW_SEARCH_HIGHTLIGHT);

        CategoryValuesRequest.List.Response response = getMessageProcessor().processMessage(endpoint);

        return response;
    }

    private void insertCategoryValues(CategoryValuesRequest.List.Response response, String searchTerm, String categoryId, String sectionId) {
        Long updateTimestamp = System.currentTimeMillis();

        List<DbCategoryValSearchData> data = new ArrayList<>();

        // Running position shared by the optional leading row and the result rows. For example, an
        // empty categoryId with 2 results gives a create-category row at 0 and values at 1 and 2.
        // A categoryId of "7" with 3 results gives values at 0, 1 and 2.
        int i = 0;
        if (TextUtils.isEmpty(categoryId)) {
            {
                DbCategoryValSearchData dbValue = DbCategoryValSearchModel.buildCreateCategory(searchTerm, categoryId, sectionId, updateTimestamp, i++);
                data.add(dbValue);
            }
        } else if (response.size() == 0) {

            {
                DbCategoryValSearchData dbValue = DbCategoryValSearchModel.buildCreateValue(searchTerm, categoryId, sectionId, updateTimestamp, i++);
                data.add(dbValue);
            }
        }

        for (SrCategoryValue value : response) {
            DbCategoryValSearchData dbValue = DbCategoryValSearchModel.build(
                    value, searchTerm, categoryId, sectionId, updateTimestamp, i++);
            data.add(dbValue);
        }

        // All rows go in one transaction, and a row whose key already exists is replaced rather
        // than duplicated.
        daoMaster.newSession().getDbCategoryValSearchDao().insertOrReplaceInTx(data);
    }

    public void deleteOldCategoryValues(String sectionId, String categoryId, String searchTerm) {
        SrQuery.doQuery(context, new SrQuery.Data(SrResource.CAT_VAL_SEARCH, SrQuery.Type.DELETE, SrQueryCategoryValues.argsForCatValueSearch(sectionId, categoryId, searchTerm)));
    }

    /**
     * "12" gives 12, while null or "" gives null without logging. "abc" is logged as an unexpected
     * failure and also gives null.
     */
    private Integer toIntOrNull(String intString) {
        Integer integer = null;
        if (intString == null || intString.isEmpty()) {
            return null;
        }

        try {
            integer = Integer.valueOf(intString);
        } catch (NumberFormatException e) {
            Log.wtf(e, "Failed to format: %s", intString);
        }

        return integer;

    }

    @Override
    protected AndroidLogger log() {
        return Log;
    }
}
