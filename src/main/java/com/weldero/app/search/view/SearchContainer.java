/*
 * Search screen container that switches a three-page flipper between a results list, a category
 * picker and a suggestions page, and routes events from its child views. Text changes from the
 * search boxes choose the page and send queries, with the current category filter, to the results
 * list. Category and suggestion clicks either narrow the search or start UserListActivity with an
 * intent. onFinishInflate must run first: it injects mDaoMaster, binds the child views and
 * registers this class as their listener before showing the suggestions page.
 */
package com.weldero.app.search.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v2.model.Suggestion;
import com.weldero.app.R;
import com.weldero.app.core.SrApplication;
import com.weldero.app.core.view.Container;
import com.weldero.app.core.view.SafeViewFlipper;
import com.weldero.app.search.model.SearchBoxModel;
import com.weldero.app.user.activity.UserListActivity;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbSearchItemData;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.model.DbCategoryModel;
import com.weldero.data.model.DbCountElementModel;

import javax.inject.Inject;

public class SearchContainer
        extends LinearLayout
        implements Container, SearchBoxesLayout.CategoryFilterListener,
        SrSearchView.OnSearchListener, SearchResultsListView.SearchResultsListener,
        SuggestionsComponentHeader.SuggestionsClickListener {
    /**
     * Flipper child positions passed to setDisplayedChild and compared with getDisplayedChild;
     * they must match the order of the flipper's children in the inflated layout.
     */
    public static final int RESULTS_INDEX = 0;
    public static final int SELECT_CATEGORY_INDEX = 1;
    public static final int COMPONENTS_INDEX = 2;
    private static AndroidLogger Log = AndroidLogger.get(SearchContainer.class);
    @InjectView(R.id.search_search_boxes)
    protected SearchBoxesLayout mSearchBoxesLayout;
    @InjectView(R.id.search_flipper)
    protected SafeViewFlipper mViewFlipper;
    @InjectView(R.id.search_results_list)
    protected SearchResultsListView mSearchResultsListView;
    @InjectView(R.id.search_components_list)
    protected SearchComponentsListView mComponentsListView;
    @InjectView(R.id.search_select_category_list)
    protected SelectCategoryListView mSelectCategoryListView;
    @Inject
    DaoMaster mDaoMaster;

    public SearchContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view itself, so its children exist once construction
        // finishes and onFinishInflate can bind them.
        inflate(context, R.layout.search_merge_container, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        SrApplication.inject(this);
        // View binding must come before the listener calls below, since every @InjectView field is
        // null until ButterKnife fills it.
        ButterKnife.inject(this);
        mSearchBoxesLayout.setCategoryFilterListener(this);
        mSearchBoxesLayout.addOnSearchListener(this);
        mComponentsListView.getSuggestionsHeaderView().setSuggestionClickListener(this);
        mComponentsListView.setCategoryItemClickListener(new CategoryListView.OnCategoryItemClickListener() {
            @Override
            public void onCategoryItemClick(DbCategoryModel categoryModel) {
                SearchContainer.this.onCategoryItemClick(categoryModel);
            }
        });
        mSelectCategoryListView.setCategoryItemClickListener(new CategoryListView.OnCategoryItemClickListener() {
            @Override
            public void onCategoryItemClick(DbCategoryModel categoryModel) {
                SearchContainer.this.onSelectCategoryItemClick(categoryModel);
            }
        });
        mSearchResultsListView.setSearchResultsListener(this);
        // The screen starts on the suggestions page with default suggestions loaded.
        showSearchComponents();
    }

    @Override
    public void onSearchChange(String newText) {
        // Example: typing "a" while the suggestions page shows flips to results and queries.
        // Typing "ab" on the results page only re-queries. Clearing the text on results returns to
        // suggestions. Empty text on any other page does nothing. Whether the results list is
        // VISIBLE decides which page counts as current.
        boolean queryIsEmpty = TextUtils.isEmpty(newText);
        if (queryIsEmpty && searchResultsVisible()) {
            showSearchComponents();
        } else if (!queryIsEmpty && !searchResultsVisible()) {
            showResultsList();
            mSearchResultsListView.processQuery(newText, getFilteredCategoryId());
        } else if (!queryIsEmpty) {
            mSearchResultsListView.processQuery(newText, getFilteredCategoryId());
        }
    }

    @Override
    public void onSearchSubmit(final String query) {

    }

    protected String getFilteredCategoryId() {
        // Null when no category filter is set, which the results list treats as an unfiltered
        // query.
        return mSearchBoxesLayout.getFilteredCategory() != null ?
                mSearchBoxesLayout.getFilteredCategory().getCategoryId() : null;
    }

    @Override
    public void onSearchItemClick(DbSearchItemData searchItemData) {
        // Type 0 opens the user list for a category value and type 1 opens it for a person's name;
        // any other type is ignored.
        switch (searchItemData.getType()) {
            // category value item
            case 0:
                String categoryValueId = searchItemData.getCategoryValueId();
                String categoryLabel = searchItemData.getLabel();
                startCategoryValueUserListActivity(categoryValueId, categoryLabel);
                break;
            // person name item
            case 1:
                Intent nameIntent = UserListActivity.createNameIntent(getContext(), searchItemData.getLabel());
                getContext().startActivity(nameIntent);
                break;
        }
    }

    @Override
    public void onSearchFocusChanged(boolean hasFocus) {
    }

    /**
     * Used by the suggestions page: applies the filter and loads that category's suggestions
     * without leaving the page. onCategoryCloseClick undoes these three steps.
     */
    public void onCategoryItemClick(DbCategoryModel categoryModel) {
        mSearchBoxesLayout.showCategoryFilter(categoryModel);
        mComponentsListView.hideCategoryList();
        mComponentsListView.loadSuggestionsForCategory(categoryModel.getCategoryId());
    }

    /**
     * Used by the category picker page: returns to results and reruns the query already typed, now
     * limited to the chosen category.
     */
    public void onSelectCategoryItemClick(DbCategoryModel categoryModel) {
        showResultsList();
        mSearchBoxesLayout.showCategoryFilter(categoryModel);
        String query = mSearchBoxesLayout.getQuery();
        mSearchResultsListView.processQuery(query, categoryModel.getCategoryId());
    }

    @Override
    public void onSearchCleared() {
        // With a filter active the page stays put and only the category's suggestions reload;
        // without one, the default suggestions page is restored.
        if (hasCategoryFilter()) {
            String categoryId = getFilteredCategoryId();
            mComponentsListView.loadSuggestionsForCategory(categoryId);
        } else {
            showSearchComponents();
        }
    }

    @Override
    public void onAllResultsClick() {
        String query = mSearchBoxesLayout.getQuery();
        // These three labels are matched exactly and map to a connection rather than a text query.
        // Any other text, including other casing, falls through to a plain query intent.
        final boolean isSpecialConnection = query.equals("Everyone") || query.equals("Friends") || query.equals("Favorites");
        Intent intent;
        if (isSpecialConnection) {
            // Looks up the row whose label equals the query in a fresh DAO session. When none
            // exists the user gets a toast and no activity starts.
            DbCountElementModel specialCountModel = DbCountElementModel.loadByElementLabel(mDaoMaster.newSession(), query);
            if (specialCountModel == null) {
                SrNotificationManager.toastOnMain(getContext(), "Something went wrong");
                Log.e("Failed to find Count Element Model from query");
                return;
            }
            intent = UserListActivity.createConnectionIntent(getContext(), specialCountModel.getConnectionId());
        } else {
            intent = UserListActivity.createQueryIntent(getContext(), query);
        }
        getContext().startActivity(intent);
    }

    @Override
    public void onSuggestionClick(Suggestion suggestion) {
        // CATEGORY suggestions open by id and label, and QUERY ones open by their query string;
        // other suggestion types do nothing.
        switch (suggestion.getType()) {
            case CATEGORY:
                startCategoryValueUserListActivity(suggestion.getId(), suggestion.getLabel());
                break;
            case QUERY:
                startQueryUserListActivity(suggestion.getQ());
                break;
        }
    }

    @Override
    public void onCategoryCloseClick() {
        mSearchBoxesLayout.clearCategoryFilter();
        mComponentsListView.showCategoryList();
        mComponentsListView.loadDefaultSuggestions();
        mComponentsListView.showSearchByCategoryHeader();
    }

    @Override
    public void onSelectCategoryFooterClick() {
        // Reached from the select-category footer of the results list.
        mViewFlipper.setDisplayedChild(SELECT_CATEGORY_INDEX);
        mSelectCategoryListView.showCategoryList();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when the press is handled here. On results with a filter, the filter
        // is dropped but the results page stays shown. On the category picker, the filter is
        // cleared and the suggestions page returns. On the suggestions page, or on results without
        // a filter, false leaves the press to the caller.
        boolean handled = false;
        switch (mViewFlipper.getDisplayedChild()) {
            case RESULTS_INDEX:
                if (hasCategoryFilter()) {
                    onCategoryCloseClick();
                    handled = true;
                }
                break;
            case SELECT_CATEGORY_INDEX:
                mSearchBoxesLayout.clearCategoryFilter();
                showSearchComponents();
                handled = true;
                break;
        }

        return handled;
    }

    private void startCategoryValueUserListActivity(String categoryValueId, String categoryLabel) {
        Intent intent = UserListActivity.createCategoryValueIntent(getContext(), categoryValueId, categoryLabel);
        getContext().startActivity(intent);
    }

    private void startQueryUserListActivity(String query) {
        Intent intent = UserListActivity.createQueryIntent(getContext(), query);
        getContext().startActivity(intent);
    }

    private void showSearchComponents() {
        // Resets to default suggestions and the search-by-category header, so any category
        // suggestions loaded earlier are replaced.
        mViewFlipper.setDisplayedChild(COMPONENTS_INDEX);
        mComponentsListView.loadDefaultSuggestions();
        mComponentsListView.showSearchByCategoryHeader();
    }

    private void showResultsList() {
        mViewFlipper.setDisplayedChild(RESULTS_INDEX);
    }

    private boolean searchResultsVisible() {
        return mSearchResultsListView.getVisibility() == VISIBLE;
    }

    protected boolean hasCategoryFilter() {
        // Whether a filter applies is read from the visibility of the filter in the search boxes,
        // not stored here.
        return mSearchBoxesLayout.isCategoryFilterVisible();
    }

    public void setSearchBoxModel(SearchBoxModel searchBoxModel) {
        mSearchBoxesLayout.updateForSearchBoxModel(searchBoxModel);
    }
}
