package com.weldero.api.v2.endpoint.categories;

import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.impl.SrBaseRequest;
import com.weldero.api.v2.element.SrElementSection;
import com.weldero.api.v2.model.category.SrCategory;

import java.util.ArrayList;

/**
 * Wrapping request class for all categories-related endpoints.
 * @param <T> The type of response class needed for this request
 */
public class CategoriesRequest<T>
    extends SrBaseRequest<T> {

    /**
     * Minimum constructor needed for extending this class. Access tokens
     * are always required.
     *
     * @param srConfig
     *  the auth configuration needed for signing request with OAuth headers
     * @param verb
     *  HTTP verb to be used for the class extending this wrapper
     * @param responseClazz
     *  the response type to use with deserialized data
     * @param connectionId
     *  the id of the category resource, or null for all categories
     */
    private CategoriesRequest(
        SrAuthConfig srConfig,
        SrRequest.Verb verb,
        Class<T> responseClazz,
        String connectionId
    ) {
        // The true flag makes access tokens required for every categories request. connectionId is
        // passed up as the resource id.
        super(srConfig, verb, responseClazz, true, connectionId);
    }

    @Override
    public String getRoute(String resourceId) {
        // Null and empty ids both give the collection route. Otherwise the id becomes a path
        // segment, e.g. "42" gives "v2/categories/42/". Both forms keep the trailing slash.
        return resourceId == null || resourceId.isEmpty() ?
            "v2/categories/" :
            String.format("v2/categories/%s/", resourceId);
    }

    /**
     * Extension class of {@link SrBaseRequest} to handle a HTTP GET request to
     * extract a map of all the categories to be used for a WeldeRo API call
     * like Search.
     */
    public static class List
        extends CategoriesRequest<CategoriesRequest.List.Response> {
        public List(SrAuthConfig srConfig) {
            // A null id means this request always uses the "v2/categories/" collection route.
            super(srConfig, SrRequest.Verb.GET, Response.class, null);
        }

        /**
         * Wrapping class for the JSON list containing the
         * Category data.
         */
        public static class Response
            extends ArrayList<SrElementSection<SrCategory, Integer>> {
        }
    }
}
