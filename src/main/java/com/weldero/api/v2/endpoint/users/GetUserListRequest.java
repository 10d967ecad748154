/*
 * Builds a GET to v2/users/ that lists users filtered by connection, place, search text and a list
 * of search items, with paging through limit and page_token. Simple filters become query
 * parameters as soon as their setters run, but search items are only collected. getPath turns them
 * into two comma-joined parameters, search_id and search_term, just before building the base path.
 * The result is a UserList of SrUser.
 */
package com.weldero.api.v2.endpoint.users;

import com.weldero.api.v1.model.SrUser;
import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.exceptions.SrApiRuntimeException;
import com.weldero.api.v2.core.impl.SrBaseRequest;
import com.weldero.api.v2.model.SearchItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 *  Returns users depending on the terms and filters
 *
 */

public class GetUserListRequest extends SrBaseRequest<GetUserListRequest.UserList> {

    public final static String PARAM_CONNECTION_ID = "connection_id";
    /**
     * The place filter is sent under the name place_id.
     */
    public final static String PARAM_RANGE_KEY = "place_id";
    public final static String PARAM_LIMIT = "limit";
    public final static String PARAM_PAGE_TOKEN = "page_token";
    public final static String PARAM_IS_REFRESH = "is_refresh";
    public final static String PARAM_SEARCH = "search";
    /**
     * These two stay private because only getPath writes them, from the collected search items.
     */
    private final static String PARAM_SEARCH_ID = "search_id";
    private final static String PARAM_SEARCH_TERM = "search_term";

    /**
     * These fields keep copies of the filters for the getters; the request itself carries the
     * query parameters.
     */
    private String placeId;
    private String search;
    private String connectionId;
    /**
     * Starts as an empty list so addSearchItem works at once. setSearchItems may replace it, even
     * with null, and the joining code checks for null.
     */
    private List<SearchItem> searchItems = new LinkedList<>();

    public GetUserListRequest(SrAuthConfig srConfig) {
        super(srConfig, SrRequest.Verb.GET, UserList.class, true, null);
    }

    // Query Param Setters

    /**
     * @param connectionId - The connection to filter on
     */
    public void setConnectionId(String connectionId) {
        this.connectionId = connectionId;
        setQueryParam(PARAM_CONNECTION_ID, connectionId);
    }

    /**
     * @param placeId - place to filter on
     */
    public void setPlace(String placeId) {
        this.placeId = placeId;
        setQueryParam(PARAM_RANGE_KEY, placeId);
    }

    /**
     * @param isRefresh - whether the list is being refreshed
     */
    public void setIsRefresh(Boolean isRefresh) {
        setQueryParam(PARAM_IS_REFRESH, isRefresh);
    }

    /**
     * @param limit  - Number of users to receive
     */
    public void setLimit(Integer limit) {
        setQueryParam(PARAM_LIMIT, limit);
    }

    /**
     * @param  pageToken - Paging offset value.
     */
    public void setPageToken(int pageToken) {
        // pageToken is a primitive int, so unlike limit it can never be null.
        setQueryParam(PARAM_PAGE_TOKEN, pageToken);
    }

    /**
     * @param search - search string
     */
    public void setSearch(String search) {
        this.search = search;
        // A null search skips setQueryParam, so null is never written as the search parameter.
        if (search != null) {
            setQueryParam(PARAM_SEARCH, search);
        }
    }

    // Getters

    public String getConnectionId() {
        return connectionId;
    }

    public String getSearch() {
        return search;
    }

    public String getPlaceId() {
        return placeId;
    }

    public List<SearchItem> getSearchItems() {
        // Returns the live list, so callers can add to it directly without addSearchItem's null
        // check.
        return searchItems;
    }

    public void setSearchItems(List<SearchItem> searchItems) {
        // The list is stored as given, so later changes by the caller show up when getPath joins
        // the items.
        this.searchItems = searchItems;
    }

    public void addSearchItem(SearchItem searchItem) {

        // Nulls are refused because the joining loop calls getLabel and getId on every item.
        if (searchItem == null)
            throw new SrApiRuntimeException("Search Item must not null");

        searchItems.add(searchItem);
    }

    /* Query Param Helpers */

    public String[] createCommaSeparatedItemParams() {
        // Returns ids at index 0 and labels at index 1, or null when the list is null. An empty
        // list gives two empty strings.
        String[] result = null;

        if (searchItems == null) {
            result = null;
        } else {
            StringBuilder sbTerms = new StringBuilder();
            StringBuilder sbIds   = new StringBuilder();

            // i counts from 1, so a comma follows every item except the last. Items A with id 3
            // and B with id 7 give {"3,7", "A,B"}.
            int i = 1;
            int listSize = searchItems.size();
            for (SearchItem item : searchItems) {
                sbTerms.append(item.getLabel());
                sbIds.append(item.getId());
                if (i < listSize) {
                    sbTerms.append(",");
                    sbIds.append(",");
                }
                i++;
            }

            result = new String[] {sbIds.toString(), sbTerms.toString()};
        }

        return result;
    }

    public String getSearchId() {
        String result = null;

        // Each getter rebuilds both strings and keeps one, so the result always reflects the
        // current list.
        String[] itemParams = createCommaSeparatedItemParams();
        if (itemParams != null) {
            result = itemParams[0];
        }

        return result;
    }

    public String getSearchTerm() {
        String result = null;

        String[] itemParams = createCommaSeparatedItemParams();
        if (itemParams != null) {
            result = itemParams[1];
        }

        return result;
    }

    @Override
    public String getPath() {

        // Special handling of search term and search id; need to combine them into two params if not empty
        if (searchItems != null && !searchItems.isEmpty()) {
            // Empty or null lists are skipped, so search_id and search_term are written only when
            // at least one item exists. Each getPath call rewrites them from the current list.
            String[] itemParams = createCommaSeparatedItemParams();
            setQueryParam(PARAM_SEARCH_ID, itemParams[0]);
            setQueryParam(PARAM_SEARCH_TERM, itemParams[1]);
        }

        // The base builds the path after the item parameters are set, so they are included.
        return super.getPath();
    }

    @Override
    public String getRoute(String resourceId) {
        // The route is fixed; all filtering goes through query parameters.
        return "v2/users/";
    }

    /**
     * A named ArrayList subclass supplies a concrete class literal for the response type, which
     * the generic List<SrUser> cannot.
     */
    public static class UserList extends ArrayList<SrUser> {}
}
