package com.weldero.app.search.presenter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.weldero.app.core.ViewPresenter;
import com.weldero.app.core.adapter.SimpleCursorLoaderCallbacks;
import com.weldero.app.search.adapter.SearchResultsAdapter;
import com.weldero.app.search.view.SearchResultsListView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DbSearchItemData;
import com.weldero.data.query.QuerySearchItem;
import com.weldero.data.query.SrResource;

import javax.inject.Inject;

/**
 * Runs the SEARCH_ITEM loader of the results list (the query behind it also starts the remote
 * search) and reports taps on result rows to the list's listener.
 */
public class SearchResultsListPresenter extends ViewPresenter<SearchResultsListView> implements AdapterView.OnItemClickListener {
    private static final AndroidLogger Log = AndroidLogger.get(SearchResultsListPresenter.class);

    @Inject
    public SearchResultsListPresenter(Context context) {
        super(context);
    }

    /**
     * Nothing loads until the first query sets the loader's args.
     */
    public void initializeLoader(SearchResultsAdapter adapter) {
        setLoaderCallbacks(new SimpleCursorLoaderCallbacks(getActivity(), Log, adapter, SrResource.SEARCH_ITEM.getUri()));
    }

    /**
     * A null category searches by the term alone.
     */
    public void updateSearchLoaderArgs(String query, String categoryId) {
        resetLoader(QuerySearchItem.createSearchArgs(query, categoryId));
    }

    /**
     * Headers and footers have no cursor row and are ignored here; they handle their own clicks.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);
        if (cursor == null) {
            return;
        }
        DbSearchItemData data = getDaoMaster().newSession().getDbSearchItemDao().readEntity(cursor, 0);
        getView().getSearchResultsListener().onSearchItemClick(data);
    }
}
