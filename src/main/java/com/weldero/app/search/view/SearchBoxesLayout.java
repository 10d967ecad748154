/*
 * Holds the free-text search box and the category filter view, and keeps them in step with a
 * SearchBoxModel. After inflation it receives the DaoMaster from Dagger and its two child views
 * from Butter Knife. updateForSearchBoxModel then uses a fresh DAO session to turn the model's
 * category into a DbCategoryModel. A tap on the filter's close button is forwarded to the
 * CategoryFilterListener, and getters expose both child views to callers such as
 * ProfileSearchContainer.
 */
package com.weldero.app.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.connection.view.CategoryFilterView;
import com.weldero.app.core.SrApplication;
import com.weldero.app.search.model.SearchBoxModel;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.model.DbCategoryModel;

import javax.inject.Inject;

public class SearchBoxesLayout extends LinearLayout {
    public interface CategoryFilterListener {
        void onCategoryCloseClick();
    }

    @Inject
    protected DaoMaster mDaoMaster;

    @InjectView(R.id.search_boxes_natural)
    protected SrSearchView mSrSearchView;
    @InjectView(R.id.search_boxes_category)
    protected CategoryFilterView mCategoryFilter;

    private CategoryFilterListener mFilterListener;

    public SearchBoxesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both injections must come before the other methods run, since almost all of them use
        // these fields.
        SrApplication.inject(this);
        ButterKnife.inject(this);
    }

    public void showCategoryFilter(DbCategoryModel categoryModel) {
        mCategoryFilter.setVisibility(View.VISIBLE);
        mCategoryFilter.setCategory(categoryModel);
        mCategoryFilter.setCloseClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after this call but must be
                // set before the close button is tapped.
                mFilterListener.onCategoryCloseClick();
            }
        });
    }

    public void clearCategoryFilter() {
        mCategoryFilter.hideAndClearState();
        mSrSearchView.clearSearch();
    }

    /**
     * Update the search boxes to be consistent with the specified model's data.
     */
    public void updateForSearchBoxModel(SearchBoxModel searchBoxModel) {
        DbCategoryModel categoryModel;

        // Type 2 sets category and text, type 4 does the same but also removes the close button,
        // type 0 changes nothing, and any other type sets only the text.
        switch (searchBoxModel.getType()) {
            case 2:
                mCategoryFilter.setCategory(searchBoxModel.getCategoryModel(mDaoMaster.newSession()));
                mSrSearchView.setSearchText(searchBoxModel.getText());
                break;

            case 4:
                categoryModel = searchBoxModel.getCategoryModel(mDaoMaster.newSession());

                mCategoryFilter.setCategory(categoryModel);
                mCategoryFilter.hideCloseCategoryButton();

                mSrSearchView.setSearchText(searchBoxModel.getText());
                break;

            case 0:
                break;

            default:
                mSrSearchView.setSearchText(searchBoxModel.getText());
                break;
        }
    }

    public boolean isCategoryFilterVisible() {
        // INVISIBLE and GONE both count as not visible.
        return mCategoryFilter.getVisibility() == VISIBLE;
    }

    public void setCategoryFilterListener(CategoryFilterListener categoryFilterListener) {
        mFilterListener = categoryFilterListener;
    }

    public void addOnSearchListener(SrSearchView.OnSearchListener onSearchListener) {
        mSrSearchView.addOnSearchListener(onSearchListener);
    }

    public void setSearchText(String query) {
        mSrSearchView.setSearchText(query);
    }

    public DbCategoryModel getFilteredCategory() {
        return mCategoryFilter.getCategory();
    }

    public String getQuery() {
        return mSrSearchView.getQuery();
    }

    public void disableCategoryClose() {
        mCategoryFilter.hideCloseCategoryButton();
    }

    /**
     * Exposed so callers can change the child directly, as ProfileSearchContainer does to hide it.
     */
    public CategoryFilterView getCategoryFilter() {
        return mCategoryFilter;
    }

    public SrSearchView getSrSearchView() {
        return mSrSearchView;
    }
}
