/*
 * Search container narrowed to one category, for filling in a profile field. Setting its
 * ProfileSearchBoxModel hides the category filter, sets the hint and action bar title from the
 * category label, and loads suggestions for that category. A stored search item or a clicked
 * suggestion becomes a ProfileSearchSelectionModel, carrying the model's category value id, which
 * is handed to the ProfileSearchListener.
 */
package com.weldero.app.search.view;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.AttributeSet;

import com.weldero.api.v2.model.Suggestion;
import com.weldero.app.search.model.ProfileSearchBoxModel;
import com.weldero.app.search.model.ProfileSearchSelectionModel;
import com.weldero.app.search.model.SearchBoxModel;
import com.weldero.data.dao.DbSearchItemData;

public class ProfileSearchContainer extends SearchContainer {
    private ProfileSearchBoxModel mSearchBoxModel;
    private ProfileSearchListener mProfileSearchListener;

    public interface ProfileSearchListener {
        void onProfileSearchItemSelected(ProfileSearchSelectionModel selectionModel);
    }

    public ProfileSearchContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The category rows are replaced by an empty adapter, so only the suggestions header
        // remains in the components list.
        mComponentsListView.hideCategoryList();
    }

    @Override
    public void setSearchBoxModel(SearchBoxModel searchBoxModel) {
        // Throws ClassCastException for any other SearchBoxModel type; stored before the super
        // call so getFilteredCategoryId returns this model's id from here on.
        mSearchBoxModel = (ProfileSearchBoxModel)searchBoxModel;
        super.setSearchBoxModel(searchBoxModel);

        mSearchBoxesLayout.getCategoryFilter().setVisibility(GONE);
        mSearchBoxesLayout.getSrSearchView().setHintText(String.format("%s", "Enter " + mSearchBoxModel.getCategoryLabel()));

        // Set the action bar title to the category name.
        ActionBar actionBar = ((ActionBarActivity)getContext()).getSupportActionBar();
        actionBar.setTitle(((ProfileSearchBoxModel)searchBoxModel).getCategoryLabel());

        mComponentsListView.loadSuggestionsForCategory(searchBoxModel.getCategoryId());
    }

    @Override
    protected String getFilteredCategoryId() {
        // Null until setSearchBoxModel has run.
        return mSearchBoxModel == null ? null : mSearchBoxModel.getCategoryId();
    }

    @Override
    protected boolean hasCategoryFilter() {
        // Profile search is always filtered by category.
        return true;
    }

    @Override
    public void onSearchItemClick(DbSearchItemData searchItemData) {
        // The category id comes from the clicked item while the value id comes from the box model;
        // both the model and the listener must already be set.
        ProfileSearchSelectionModel selectionModel = new ProfileSearchSelectionModel(searchItemData.getLabel(), searchItemData.getCategoryId(), mSearchBoxModel.getCategoryValueId());
        mProfileSearchListener.onProfileSearchItemSelected(selectionModel);
    }

    @Override
    public void onSuggestionClick(Suggestion suggestion) {
        ProfileSearchSelectionModel selectionModel = new ProfileSearchSelectionModel(suggestion.getLabel(), mSearchBoxModel.getCategoryId(), mSearchBoxModel.getCategoryValueId());
        mProfileSearchListener.onProfileSearchItemSelected(selectionModel);
    }

    public void setProfileSearchListener(ProfileSearchListener profileSearchListener) {
        mProfileSearchListener = profileSearchListener;
    }
}
