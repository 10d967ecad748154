/*
 * Shows search categories as a list and reports taps on category rows. Dagger fills the presenter
 * and DaoMaster at construction. onFinishInflate then makes the view its own item click listener,
 * hands it to the presenter and builds the cursor adapter. showCategoryList later registers that
 * adapter with the presenter's loader callbacks and attaches it. A tap turns the row's cursor into
 * a DbCategoryData and passes a DbCategoryModel to the listener only when the type is the category
 * key.
 */
package com.weldero.app.search.view;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.weldero.api.v2.element.SrElement;
import com.weldero.app.connection.adapter.SearchCategoriesAdapter;
import com.weldero.app.core.SrApplication;
import com.weldero.app.search.presenter.CategoryListPresenter;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbCategoryData;
import com.weldero.data.model.DbCategoryModel;

import javax.inject.Inject;

public class CategoryListView extends ListView implements AdapterView.OnItemClickListener {
    @Inject
    protected CategoryListPresenter mPresenter;
    @Inject
    protected DaoMaster mDaoMaster;

    private SearchCategoriesAdapter mCategoryAdapter;
    private OnCategoryItemClickListener mCategoryItemClickListener;

    public interface OnCategoryItemClickListener {
        void onCategoryItemClick(DbCategoryModel category);
    }

    public CategoryListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SrApplication.inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOnItemClickListener(this);
        mPresenter.takeView(this);

        // showCategoryList relies on this adapter, so it must not be called before inflation has
        // finished.
        mCategoryAdapter = new SearchCategoriesAdapter(getContext(), mDaoMaster);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = (Cursor)parent.getItemAtPosition(position);
        // Reads the entity starting at column offset 0 of the cursor the adapter returns for the
        // tapped position.
        DbCategoryData categoryData = mDaoMaster.newSession().getDbCategoryDao().readEntity(cursor, 0);
        boolean isCategoryValue = SrElement.Type.CATEGORY.apiKey.equals(categoryData.getType());

        // Rows of any other type are ignored; a category row needs setCategoryItemClickListener to
        // have been called first.
        if (isCategoryValue) {
            DbCategoryModel categoryModel = DbCategoryModel.from(categoryData);
            mCategoryItemClickListener.onCategoryItemClick(categoryModel);
        }
    }

    public void showCategoryList() {
        mPresenter.registerLoaderCallbacks(mCategoryAdapter);
        setAdapter(mCategoryAdapter);
    }

    public void setCategoryItemClickListener(OnCategoryItemClickListener categoryItemClickListener) {
        mCategoryItemClickListener = categoryItemClickListener;
    }
}
