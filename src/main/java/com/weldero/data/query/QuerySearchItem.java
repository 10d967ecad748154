/*
 * Serves search results from the local table and refreshes them from the server in the background.
 * preProcess recognises the keyed args from createSearchArgs and rewrites them into a term-only or
 * a term-and-category selection, recording a hash of those inputs. postProcess checks the throttle
 * for that hash and, when it allows, schedules one delayed SearchRunnable. The runnable sends the
 * request, stamps the throttle, clears the cursor's waiting flag and stores the results locally.
 */
package com.weldero.data.query;

import android.text.TextUtils;

import com.weldero.api.AndroidMessageProcessor;
import com.weldero.api.v2.endpoint.search.SearchRequest;
import com.weldero.api.v2.model.search.SearchItemList;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DbSearchItemDao;
import com.weldero.data.manager.SrSearchManager;
import com.weldero.data.util.SrHash;
import com.squareup.okhttp.OkHttpClient;

import javax.inject.Inject;

public class QuerySearchItem extends SrQuery {

    private static AndroidLogger Log = AndroidLogger.get(QuerySearchItem.class);

    // SINGLETON RUNNABLE FOR SEARCHING
    private static SearchRunnable sNextSearchRunnable;

    private static final String KEY_SEARCH_QUERY = "search";
    /**
     * A scheduled search starts only after 750 ms.
     */
    private static final long QUERY_DELAY = 750l;
    /**
     * 15,000 ms between server searches with the same hash.
     */
    public static final int SEARCH_THROTTLE_INTERVAL = 15000;

    protected static final QueryThrottle<Long> searchQueryThrottle = new QueryThrottle<>(Log,
            SEARCH_THROTTLE_INTERVAL);

    /**
     * The layout is [key, term, category]; the category may be null for a term-only search.
     */
    public static String[] createSearchArgs(String searchTerm, String categoryId) {
        return new String[]{KEY_SEARCH_QUERY, searchTerm, categoryId};
    }

    @Inject
    SrSearchManager mSearchManager;

    @Inject
    AndroidMessageProcessor mMessageProcessor;

    private Long mSearchHash;
    private String mCategoryId;
    private String mSearchTerm;

    /**
     * Clearing the term and hash means a query whose args lack the search key is treated as an
     * empty search in postProcess.
     */
    @Override
    public void initQuery(Data data) {
        super.initQuery(data);
        mSearchTerm = null;
        mSearchHash = null;
    }

    @Override
    public void preProcess() {
        switch (d.resource) {
            case SEARCH_ITEM:
                // Args without a recognised key leave mSearchTerm null.
                if (d.selectionArgs != null && d.selectionArgs.length >= 1) {
                    final String key = d.selectionArgs[0];
                    if (KEY_SEARCH_QUERY.equals(key)) {
                        setupSearchQuery();
                    } else {
                        Log.w("No Query matched to Key [%s]", key);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void setupSearchQuery() {
        // search query
        final String searchTerm = d.selectionArgs[1];
        // At least three args are needed here, although preProcess only checked for one.
        final String categoryId = d.selectionArgs[2];
        mSearchTerm = searchTerm;
        mCategoryId = categoryId;

        // search term query
        if (categoryId == null) {
            // The hash keys the throttle, so a term alone and the same term with a category are
            // throttled separately.
            mSearchHash = SrHash.get().hash(searchTerm);
            d.selection = String.format("%s=?", DbSearchItemDao.Properties.SearchTerm.columnName);
            // The keyed args are replaced by the bind values that match the new selection.
            d.selectionArgs = new String[]{searchTerm};

            // search term and category query
        } else {
            mSearchHash = SrHash.get().hash(searchTerm, categoryId);
            mCategoryId = categoryId;

            d.selection = String.format("%s=? AND %s=?",
                    DbSearchItemDao.Properties.SearchTerm.columnName,
                    DbSearchItemDao.Properties.CategoryId.columnName);
            d.selectionArgs = new String[]{searchTerm, categoryId};
        }
    }

    @Override
    public void postProcess() {
        // Only Type.QUERY triggers searching; other types do nothing here.
        if (Type.QUERY.equals(d.type)) {
            switch (d.resource) {
                case SEARCH_ITEM:
                    // An empty or null term makes no server call and marks the cursor as having no
                    // more data.
                    if (TextUtils.isEmpty(mSearchTerm)) {
                        Log.d("Not searching for empty search term");
                        d.cursor.setHasMoreData(false);
                    } else {
                        // mSearchHash is non-null here, because setupSearchQuery sets it together
                        // with a term.
                        boolean shouldUpdate = searchQueryThrottle.shouldUpdate(mSearchHash);
                        if (shouldUpdate) {
                            // The pending runnable is static, so it is shared by every instance.
                            // An unfinished runnable for the same term and category is left in
                            // place and nothing new is scheduled; any other unfinished one is
                            // cancelled before this search is scheduled.
                            if (sNextSearchRunnable != null && !sNextSearchRunnable.isComplete()
                                    && sNextSearchRunnable.isSearchFor(mSearchTerm, mCategoryId)) {
                                Log.v("Last Search Runnable is same as [%s]", mSearchTerm);
                            } else {
                                if (sNextSearchRunnable == null) {
                                    Log.v("Creating First Search Runnable");
                                } else if (!sNextSearchRunnable.isComplete()) {
                                    Log.v("Cancelling last incomplete Search Runnable");
                                    sNextSearchRunnable.cancelSearch();
                                }
                                Log.v("Scheduling [%s]", mSearchTerm);
                                // Term and category are stored so that isSearchFor can compare
                                // them with later queries.
                                sNextSearchRunnable = new SearchRunnable(mSearchManager, mSearchTerm, mCategoryId);
                                ThreadUtil.bg(sNextSearchRunnable, QUERY_DELAY);
                            }
                        }
                        // True whenever the throttle allowed a search, including when an identical
                        // one is already pending.
                        updateCursorHasDataProperties(shouldUpdate);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * As an inner class it reads the outer instance's mMessageProcessor and mSearchHash when it
     * runs, and updates that instance's cursor.
     */
    private class SearchRunnable extends RunnableCatcher {

        private SrSearchManager mSearchManager;
        private String mSearchTerm;
        private String mCategoryId;

        private SearchRequest mSearchRequest;

        public SearchRunnable(SrSearchManager searchManager, String searchTerm, final String category) {
            super(Log, "Search Runnable");
            mSearchManager = searchManager;
            mSearchTerm = searchTerm;
            mCategoryId = category;

            // The request is built at construction so that cancelSearch can target the same object
            // later.
            mSearchRequest = new SearchRequest(mSearchManager.getLoginManager().getConfig(), mSearchTerm);
            if (mCategoryId != null) {
                mSearchRequest.setCategoryId(mCategoryId);
            }
        }

        @Override
        protected void runAndThrow() throws Exception {
            Log.v("Hitting Server For Search Term [%s]", mSearchTerm);
            // If this call throws, the throttle is not stamped, so the same hash is still due on
            // the next query.
            SearchItemList searchItems = mMessageProcessor.processMessage(mSearchRequest);
            searchQueryThrottle.putThrottle(mSearchHash, System.currentTimeMillis());
            // The cursor stops waiting before the results are written locally.
            updateCursorHasDataProperties(false);
            mSearchManager.updateSearchLocally(searchItems, mSearchTerm, mCategoryId);
        }

        public void cancelSearch() {
            final OkHttpClient httpClient = mSearchManager.getMessageProcessor().getHttpClient();
            // The cancellation goes through the HTTP client of the search manager's message
            // processor and identifies the call by the stored request.
            super.cancelRequest(httpClient, mSearchRequest);
        }

        public String getSearchTerm() {
            return mSearchTerm;
        }

        public boolean isSearchFor(String searchTerm, String categoryId) {
            // TextUtils.equals treats two nulls as equal, so two term-only searches for the same
            // term match.
            return TextUtils.equals(mSearchTerm, searchTerm) && TextUtils.equals(mCategoryId, categoryId);
        }
    }

}
