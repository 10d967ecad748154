package com.weldero.app.search.presenter;

import android.content.Context;

import com.weldero.app.connection.adapter.SearchCategoriesAdapter;
import com.weldero.app.core.ViewPresenter;
import com.weldero.app.core.adapter.SimpleCursorLoaderCallbacks;
import com.weldero.app.search.view.CategoryListView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.query.SrQueryCategory;
import com.weldero.data.query.SrResource;

import javax.inject.Inject;

/**
 * Feeds a category list from the CATEGORY table. Two category lists live in one search screen, so
 * each presenter runs its own loader id: a shared id would hand one list's cursor to the other.
 */
public class CategoryListPresenter extends ViewPresenter<CategoryListView> {
    private static final AndroidLogger Log = AndroidLogger.get(CategoryListPresenter.class);

    private static final int FIRST_LOADER_ID = 20001;
    private static int sNextLoaderId = FIRST_LOADER_ID;

    private final int mLoaderId;

    @Inject
    public CategoryListPresenter(Context context) {
        super(context);
        mLoaderId = sNextLoaderId++;
    }

    /**
     * Loads every category that can be added to a connection into the adapter. Called again, the
     * running loader is kept and hands its cursor to the new callbacks.
     */
    public void registerLoaderCallbacks(SearchCategoriesAdapter adapter) {
        SimpleCursorLoaderCallbacks callbacks = new SimpleCursorLoaderCallbacks(getActivity(), Log, adapter, SrResource.CATEGORY.getUri());
        callbacks.setSelectionArgs(SrQueryCategory.argsForAllCategories());
        setLoaderCallbacks(callbacks);
        getLoaderManager().initLoader(mLoaderId, null, callbacks);
    }
}
