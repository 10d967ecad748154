/*
 * Results list under the search boxes. The injected presenter owns the loader and item clicks,
 * while this view adds extra rows around the list and decides for each query which of them to
 * show. processQuery takes a query and an optional category id, and updates the loader arguments,
 * the all-results row, the select-category footer and the name header. Clicks on these extra rows
 * go to a SearchResultsListener, which must be set after inflation.
 */
package com.weldero.app.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.SrApplication;
import com.weldero.app.core.SrListViewWrapper;
import com.weldero.app.search.adapter.SearchResultsAdapter;
import com.weldero.app.search.presenter.SearchResultsListPresenter;
import com.weldero.data.dao.DbSearchItemData;
import com.weldero.data.model.DbSearchItemModel;

import javax.inject.Inject;

public class SearchResultsListView
        extends SrListViewWrapper {
    @Inject
    SearchResultsListPresenter mPresenter;
    private SearchResultsListener mSearchResultsListener;
    private SearchAllResultsView mAllResultsView;
    private SpoofedSearchAccessoryView mFakeNameHeaderView;
    private SpoofedSearchAccessoryView mSelectCategoryFooterView;

    public SearchResultsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection happens in the constructor so mPresenter exists when onFinishInflate calls
        // takeView on it.
        SrApplication.inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
        mPresenter.takeView(this);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Header views are added above the adapter's rows in this order: a static results header,
        // the all-results row, then the name header, hidden until a filtered query needs it. The
        // select-category footer goes below the rows.
        View suggestionsListHeader = inflater.inflate(R.layout.search_results_header, mListView, false);
        addHeaderView(suggestionsListHeader);
        mAllResultsView = (SearchAllResultsView) inflater.inflate(R.layout.search_all_results_view, mListView, false);
        addHeaderView(mAllResultsView);
        mFakeNameHeaderView = (SpoofedSearchAccessoryView) inflater.inflate(R.layout.search_spoofed_accessory_view, mListView, false);
        addHeaderView(mFakeNameHeaderView);
        mFakeNameHeaderView.hide();
        mSelectCategoryFooterView = (SpoofedSearchAccessoryView) inflater.inflate(R.layout.search_spoofed_accessory_view, mListView, false);
        addFooterView(mSelectCategoryFooterView);
        SearchResultsAdapter adapter = new SearchResultsAdapter(getContext(), mPresenter.getDaoMaster());
        setAdapter(adapter);
        mPresenter.initializeLoader(adapter);
        getWrappedListView().setOnItemClickListener(mPresenter);
    }

    public SearchResultsListPresenter getPresenter() {
        return mPresenter;
    }

    public SearchResultsListener getSearchResultsListener() {
        return mSearchResultsListener;
    }

    public void setSearchResultsListener(SearchResultsListener searchResultsListener) {
        // mAllResultsView exists only after onFinishInflate, so this must be called after
        // inflation. SearchContainer calls it from its own onFinishInflate, which runs after this
        // child was inflated in its constructor.
        mSearchResultsListener = searchResultsListener;
        mAllResultsView.setAllResultsClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchResultsListener.onAllResultsClick();
            }
        });
    }

    public void processQuery(final String query, String categoryId) {
        // Example: processQuery("ann", null) hides the name header, loads unfiltered results, and
        // shows the all-results row and footer with "ann". With a category id both of those rows
        // hide. The one fixed id compared below skips the loader and shows only the name header;
        // any other id reloads results for that category.
        if (categoryId == null) {
            mFakeNameHeaderView.hide();
            mPresenter.updateSearchLoaderArgs(query, null);
            mAllResultsView.showAllResultsQuery(query);
            showSelectCategoryFooter(query);
        } else {
            mAllResultsView.hide();
            mSelectCategoryFooterView.hide();
            if (categoryId.equals("696969")) {
                showFakeNameHeader(query);
                showHasDataState();
            } else {
                mFakeNameHeaderView.hide();
                mPresenter.updateSearchLoaderArgs(query, categoryId);
            }
        }
    }

    public void showSelectCategoryFooter(String query) {
        mSelectCategoryFooterView.showLabelAndDetail(query, getContext().getString(R.string.select_category_footer_text));
        mSelectCategoryFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchResultsListener.onSelectCategoryFooterClick();
            }
        });
    }

    private void showFakeNameHeader(final String query) {
        mFakeNameHeaderView.showLabelAndDetail(query, "First/Last Name");
        mFakeNameHeaderView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is built at click time from the query captured when the header was
                // shown.
                DbSearchItemData fakeNameItem = DbSearchItemModel.createFakeNameItem(query);
                mSearchResultsListener.onSearchItemClick(fakeNameItem);
            }
        });
    }

    public static interface SearchResultsListener {
        void onSearchItemClick(DbSearchItemData searchItemData);

        void onAllResultsClick();

        void onSelectCategoryFooterClick();
    }
}
