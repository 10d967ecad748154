package com.weldero.api.v2.endpoint.usercards;

import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.impl.SrBaseRequest;
import com.weldero.api.v2.model.usercards.UserCardList;

/**
 * This endpoint will return a set of user profile cards based on the context of the user making the request.
 * For example: A connection_id should be passed to the endpoint to retrieve users that are available in a particular connection.
 *
 */

public class UserCardsRequest extends SrBaseRequest<UserCardList> {

    /**
     * The keys are public so that callers and the Query subclass can refer to the same parameter
     * names.
     */
    public static final String PARAM_LIMIT = "limit";
    public static final String PARAM_PAGE_TOKEN = "page_token";
    public static final String PARAM_CONNECTION = "connection_id";
    public static final String PARAM_NAME = "name";
    public static final String PARAM_QUERY = "q";
    public static final String PARAM_PLACE_ID = "place_id";

    public UserCardsRequest(SrAuthConfig srConfig) {
        super(srConfig, SrRequest.Verb.GET, UserCardList.class, true, null);
    }

    /**
     * @param limit - Response number
     */
    public void setLimit(Integer limit) {
        // Takes an Integer, so a null value can be passed on to setQueryParam.
        setQueryParam(PARAM_LIMIT, limit);
    }

    /**
     * @param pageToken - Next page token.
     */
    public void setPageToken(int pageToken) {
        // Takes a primitive int, so a page token can never be null here.
        setQueryParam(PARAM_PAGE_TOKEN, pageToken);
    }

    /**
     * @param connectionId - Connection id
     */
    public void setConnectionId(String connectionId) {
        setQueryParam(PARAM_CONNECTION, connectionId);
    }

    /**
     * @param name - Users full name
     */
    public void setName(String name) {
        setQueryParam(PARAM_NAME, name);
    }

    /**
     * @param placeId - place_id
     */
    public void setPlaceId(String placeId) {
        setQueryParam(PARAM_PLACE_ID, placeId);
    }


    @Override
    public String getRoute(String resourceId) {
        // A fixed route. Filtering is done only through query parameters.
        return "v2/usercards";
    }

    /**
     * Adds the free-text "q" filter on top of all the base filters, on the same "v2/usercards"
     * route.
     */
    public static class Query extends UserCardsRequest {

        public Query(SrAuthConfig srConfig) {
            super(srConfig);
        }

        /**
         * @param query - Query string
         */
        public void setQuery(String query) {
            setQueryParam(PARAM_QUERY, query);
        }
    }
}
