/*
 * Category list that also carries a suggestions header above the categories. Its own presenter
 * field hides the inherited one, so injection fills both. The category presenter takes the view in
 * the superclass and the suggestions presenter takes it here; the header is then added and the
 * category list shown. The suggestion methods delegate to the header, and hideCategoryList
 * replaces the category rows with an empty adapter.
 */
package com.weldero.app.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weldero.api.v2.model.SuggestionList;
import com.weldero.app.R;
import com.weldero.app.core.SrApplication;
import com.weldero.app.search.presenter.SearchComponentsListPresenter;
import com.weldero.app.util.AndroidLogger;

import javax.inject.Inject;

public class SearchComponentsListView extends CategoryListView {
    private static final AndroidLogger Log = AndroidLogger.get(SearchComponentsListView.class);

    @Inject
    protected SearchComponentsListPresenter mPresenter;

    private SuggestionsComponentHeader mSuggestionsHeaderView;

    public SearchComponentsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fills this class's own mPresenter; its generated adapter also injects the inherited
        // CategoryListView fields.
        SrApplication.inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mPresenter.takeView(this);

        mSuggestionsHeaderView = (SuggestionsComponentHeader) LayoutInflater.from(getContext()).inflate(R.layout.search_component_suggestions_view, this, false);
        // Added before showCategoryList sets the adapter, since older ListView releases accept
        // header views only before an adapter is set.
        addHeaderView(mSuggestionsHeaderView);

        // Uses the inherited category presenter, not the field declared in this class.
        showCategoryList();
    }

    public void loadSuggestionsForCategory(String categoryId) {
        mPresenter.requestSuggestionsAsync(categoryId);

        // Hide the search by category header when a category is selected.
        hideSearchByCategoryHeader();
    }

    public void loadDefaultSuggestions() {
        mPresenter.requestSuggestionsAsync();
    }

    public void showSearchByCategoryHeader() {
        mSuggestionsHeaderView.showCategoryHeader();
    }

    public void hideSearchByCategoryHeader() {
        mSuggestionsHeaderView.hideCategoryHeader();
    }

    public void hideCategoryList() {
        // Header views stay visible, because ListView keeps them apart from the adapter's rows.
        setAdapter(new StubAdapter());
    }

    public SuggestionsComponentHeader getSuggestionsHeaderView() {
        return mSuggestionsHeaderView;
    }

    public void hideSuggestions() {
        mSuggestionsHeaderView.hide();
    }

    public void showSuggestions(SuggestionList suggestions) {
        mSuggestionsHeaderView.showSuggestions(suggestions);
    }

    public void showLoadingSuggestions() {
        mSuggestionsHeaderView.showLoading();
    }

    public void hideLoadingSuggestions() {
        mSuggestionsHeaderView.hideLoading();
    }

    private static class StubAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // With zero rows the list never asks for a row view, so the null from getView never
            // reaches it.
            return 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            return null;
        }
    }
}
