package com.weldero.api.v2.endpoint.category_values;

import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.impl.SrBaseRequest;
import com.weldero.api.v2.model.category.SrCategoryValue;

import java.util.ArrayList;

/**
 * Wrapping request class for all the category values endpoints.
 * @param <T> The type of response class needed for this request
 */
public class CategoryValuesRequest<T>
    extends SrBaseRequest<T> {

    /**
     * Minimum constructor needed for extending this class. Configures for
     * no connection.
     *
     * @param srConfig
     *  the auth configuration needed for signing request with OAuth headers
     * @param verb
     *  HTTP verb to be used for the class extending this wrapper
     * @param responseClazz
     *  the response type to use with deserialized data
     * @param requiresAccessTokens
     *  whether access tokens are required for this request
     */
    private CategoryValuesRequest(
        SrAuthConfig srConfig,
        SrRequest.Verb verb,
        Class<T> responseClazz,
        boolean requiresAccessTokens
    ) {
        // The resource id is always null here because getRoute ignores it, so every request in
        // this class uses one fixed route.
        super(srConfig, verb, responseClazz, requiresAccessTokens, null);
    }

    @Override
    public String getRoute(String resourceId) {
        // The resource id plays no part in the route. Section, category, term and flags reach the
        // server only as query parameters.
        return "v2/category_values/";
    }

    /**
     * HTTP GET request for searching the category values, optionally filtered
     * by section, category or search term.
     */
    public static class List
        extends CategoryValuesRequest<CategoryValuesRequest.List.Response> {
        public List(SrAuthConfig srConfig) {
            // Listing category values always requires access tokens.
            super(srConfig, SrRequest.Verb.GET, Response.class, true);
        }

        /**
         * Each setter maps one filter to a fixed query parameter name: section_id here, then
         * category_id, q, counts and highlight. The boxed parameter types accept null.
         */
        public void setSearchSection(Integer sectionId) {
            setQueryParam("section_id", sectionId);
        }

        public void setSearchCategory(Integer categoryId) {
            setQueryParam("category_id", categoryId);
        }

        public void setSearchTerm(String searchTerm) {
            setQueryParam("q", searchTerm);
        }

        public void setIncludeCounts(Boolean includeCounts) {
            setQueryParam("counts", includeCounts);
        }

        public void setShowHighlight(Boolean showHighlight) {
            setQueryParam("highlight", showHighlight);
        }

        /**
         * Wrapping class for the JSON list containing the
         * CategoryValue data.
         */
        public static class Response
            extends ArrayList<SrCategoryValue> {
        }
    }
}
