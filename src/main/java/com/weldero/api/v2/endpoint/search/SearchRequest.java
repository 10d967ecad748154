/*
 * Builds a GET to the fixed route v2/search that returns a SearchItemList. The query text goes in
 * the q parameter at construction. An optional category_id parameter narrows the search.
 */
package com.weldero.api.v2.endpoint.search;

import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.impl.SrBaseRequest;
import com.weldero.api.v2.model.search.SearchItemList;

/**
 * Search request
 *
 */
public class SearchRequest extends SrBaseRequest<SearchItemList> {

    private static final String PARAM_QUERY = "q";
    private static final String PARAM_CATEGORY_ID = "category_id";

    public SearchRequest(SrAuthConfig srConfig, String query){
        super(srConfig, SrRequest.Verb.GET, SearchItemList.class, true, null);
        // Routing the constructor argument through the public setter keeps q written in one place.
        // A later setQuery call writes the same key.
        setQuery(query);
    }

    /**
     * @param query - search query
     */
    public void setQuery(String query) {
        setQueryParam(PARAM_QUERY, query);
    }

    /**
     * @param categoryId  - category to search in
     */
    public void setCategoryId(String categoryId) {
        // Uses the same category_id parameter name that SuggestionsRequest uses for its filter.
        setQueryParam(PARAM_CATEGORY_ID, categoryId);
    }

    @Override
    public String getRoute(String resourceId) {
        return "v2/search";
    }
}
