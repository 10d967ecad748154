/*
 * Runs catalogue searches through the message processor and mirrors the results into the local
 * search-item table, and also fetches search suggestions. searchAndSyncLocally validates the term,
 * then sends the request and replaces the rows stored for that query and category. Each request
 * carries the config from the login manager, and the DAO and context come from AbstractSrManager.
 * Rows are keyed by both query and category, so one term searched in two categories is cached as
 * two separate sets.
 */
package com.weldero.data.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.api.v2.core.exceptions.SrMessageProcessingException;
import com.weldero.api.v2.endpoint.search.SearchRequest;
import com.weldero.api.v2.endpoint.suggestions.SuggestionsRequest;
import com.weldero.api.v2.model.SearchItem;
import com.weldero.api.v2.model.SuggestionList;
import com.weldero.api.v2.model.search.SearchItemList;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbSearchItemData;
import com.weldero.data.model.DbSearchItemModel;
import com.weldero.data.query.QuerySearchItem;
import com.weldero.data.query.SrQuery;
import com.weldero.data.query.SrResource;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SrSearchManager extends AbstractSrManager {

    @Inject
    public SrSearchManager(Context c, DaoMaster master, Gson g, SrMessageProcessor processor, SrLoginManager login) {
        super(c, master, g, processor, login);
    }

    /**
     * The term must be non-null and non-empty; categoryId may be null, which means no category
     * filter. Returns the number of items stored. A processing failure propagates before any local
     * rows are touched.
     */
    public int searchAndSyncLocally(String query, String categoryId) throws SrMessageProcessingException {
        if (query == null || query.isEmpty()) {
            throw new IllegalArgumentException("Must provide a search term");
        }
        SearchItemList results = requestSearch(query, categoryId);
        return updateSearchLocally(results, query, categoryId);
    }

    public int updateSearchLocally(SearchItemList results, String query, String categoryId) {
        // Deleting before inserting removes rows from the earlier search with the same key, so
        // items that have dropped out of the new results do not linger. The notification comes
        // last, so observers re-read only after the new rows exist.
        deleteOldSearchItems(query, categoryId);
        insertSearchItems(results, query, categoryId);
        notifyResourceUpdated(SrResource.SEARCH_ITEM);
        // The count equals the number of rows inserted; an empty result list deletes the old rows
        // and returns 0.
        return results.size();
    }

    public SearchItemList requestSearch(String query, String categoryId) throws SrMessageProcessingException {
        SearchRequest request = new SearchRequest(loginManager.getConfig(), query);
        // A null category leaves the request without a category, so the search covers every
        // category.
        if (categoryId != null) {
            request.setCategoryId(categoryId);
        }
        SearchItemList response = getMessageProcessor().processMessage(request);
        return response;
    }

    public SearchItemList requestSearch(String query) throws SrMessageProcessingException {
        return requestSearch(query, null);
    }

    private void insertSearchItems(SearchItemList response, String query, String categoryId) {
        ArrayList<DbSearchItemData> dataList = new ArrayList<>();
        for (SearchItem item : response) {
            DbSearchItemData data = DbSearchItemModel.createDataFromApi(item, query, categoryId);
            dataList.add(data);
        }
        // The rows are written in one transaction from a new session, and any row whose key
        // already exists is replaced rather than duplicated.
        daoMaster.newSession().getDbSearchItemDao().insertOrReplaceInTx(dataList);

    }

    public void deleteOldSearchItems(String query, String categoryId) {
        // Deletion goes through SrQuery with the same query and category arguments that
        // insertSearchItems stamps on the rows, so only that one cached result set is removed.
        SrQuery.doQuery(context, new SrQuery.Data(
                SrResource.SEARCH_ITEM, SrQuery.Type.DELETE, QuerySearchItem.createSearchArgs(query, categoryId)));
    }

    public SuggestionList requestDefaultSuggestions() throws SrMessageProcessingException {
        SuggestionsRequest request = new SuggestionsRequest(loginManager.getConfig());
        return getMessageProcessor().processMessage(request);
    }

    /**
     * Unlike requestSearch, this sets the category without checking for null.
     */
    public SuggestionList requestSuggestions(String categoryId) throws SrMessageProcessingException {
        SuggestionsRequest request = new SuggestionsRequest(loginManager.getConfig());
        request.setCategoryId(categoryId);
        return getMessageProcessor().processMessage(request);
    }
}
