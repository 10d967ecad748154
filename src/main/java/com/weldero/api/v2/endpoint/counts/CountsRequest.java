package com.weldero.api.v2.endpoint.counts;

import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.impl.SrBaseRequest;
import com.weldero.api.v2.model.counts.CountsResponse;

import java.util.LinkedList;
import java.util.List;

/**
 * Wrapping request class for all count-related endpoints.
 */
public class CountsRequest
    extends SrBaseRequest<CountsResponse> {

    /**
     * Minimum constructor for counts request, will configure with
     * access tokens required.
     *
     * @param srConfig
     *  the auth configuration needed for signing request with OAuth headers
     * @param connectionId
     *  the connectionID
     */
    public CountsRequest(SrAuthConfig srConfig, String connectionId) {
        // Every counts request is a GET that requires access tokens. connectionId becomes the
        // resource id.
        super(srConfig, SrRequest.Verb.GET, CountsResponse.class, true, connectionId);
    }

    @Override
    public String getRoute(String resourceId) {
        // The id becomes a path segment, e.g. "5" gives "v2/counts/5/". Subclasses that ignore the
        // id override this method.
        return String.format("v2/counts/%s/", resourceId);
    }

    /**
     * HTTP GET request for fetching simple interest count results.
     */
    public static class NaturalSearch
        extends CountsRequest {

        /**
         * Ids keep insertion order in the searchId parameter, and duplicates are kept.
         */
        private List<String> searchIdList = new LinkedList<>();

        public NaturalSearch(SrAuthConfig srConfig) {
            super(srConfig, null);
        }

        @Override
        public String getRoute(String resourceId) {
            // Natural search has no id segment; the ids are sent only as the searchId parameter.
            return "v2/counts/";
        }

        public void addSearchId(String searchId) {
            searchIdList.add(searchId);
        }

        @Override
        public String getPath() {
            // An empty list sets no searchId parameter. Otherwise the ids are comma-joined with no
            // trailing comma: "a", "b", "c" give "a,b,c".
            if(searchIdList != null && ! searchIdList.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                int i = 0;
                for(String searchId : searchIdList) {
                    sb.append(searchId);
                    i ++;
                    if(i < searchIdList.size()) {
                        sb.append(",");
                    }
                }
                // This is set on each getPath call from the current list, so ids added after
                // construction are included.
                setQueryParam("searchId", sb.toString());
            }
            // The parameter is set before delegating so that the base path is built with the
            // current searchId.
            return super.getPath();
        }
    }

    /**
     * HTTP GET request for searching all interest results
     * by a simple query.
     */
    public static class Query
        extends CountsRequest {

        public Query(SrAuthConfig srConfig, String query) {
            super(srConfig, null);
            // The query is set at construction; setQuery writes the same q parameter later.
            setQuery(query);
        }

        /**
         * Setting the simple query string for
         * querying interests.
         * @param query
         */
        public void setQuery(String query) {
            setQueryParam("q", query);
        }

        @Override
        public String getRoute(String resourceId) {
            // Search uses a fixed route, and the resource id is ignored.
            return "v2/counts/search/";
        }
    }

    /**
     * HTTP GET request for searching interest results
     * by name.
     */
    public static class Name
        extends CountsRequest {

        public Name(SrAuthConfig srConfig, String name) {
            super(srConfig, null);
            setName(name);
        }

        /**
         * Setting the name for
         * querying interests.
         * @param name
         */
        public void setName(String name) {
            setQueryParam("name", name);
        }

        @Override
        public String getRoute(String resourceId) {
            // This is a fixed route with "0" in the id slot. The name is sent only as a query
            // parameter.
            return "v2/counts/0/";
        }
    }

    /**
     * HTTP GET request for fetching interest results with images
     * returned for matching interests.
     */
    public static class Images
        extends CountsRequest {
        public Images(SrAuthConfig srConfig) {
            super(srConfig, null);
        }

        @Override
        public String getRoute(String resourceId) {
            return "v2/countswithimages/";
        }
    }

    /**
     * HTTP GET request for fetching interest results with users
     * returned for matching interests.
     */
    public static class Users
        extends CountsRequest {
        public Users(SrAuthConfig srConfig) {
            super(srConfig, null);
        }

        @Override
        public String getRoute(String resourceId) {
            return "v2/countswithusers";
        }
    }
}
