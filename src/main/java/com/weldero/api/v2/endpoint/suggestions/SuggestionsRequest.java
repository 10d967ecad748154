/*
 * Sends a GET to the fixed route v2/suggestions and parses a SuggestionList. No resource ID is
 * used.
 */
package com.weldero.api.v2.endpoint.suggestions;

import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.impl.SrBaseRequest;
import com.weldero.api.v2.model.SuggestionList;

/**
 * Get the suggestions for the user
 */

public class SuggestionsRequest extends SrBaseRequest<SuggestionList> {

    /**
     * @param srConfig - Request configuration
     */
    public SuggestionsRequest(SrAuthConfig srConfig) {
        super(srConfig, SrRequest.Verb.GET, SuggestionList.class, true, null);
    }

    @Override
    public String getRoute(String resourceId) {
        return "v2/suggestions";
    }

    /**
     * @param categoryId - Category ID
     */
    public void setCategoryId(String categoryId) {
        // Optional; when set, category_id narrows the suggestions to one category.
        setQueryParam("category_id", categoryId);
    }
}
