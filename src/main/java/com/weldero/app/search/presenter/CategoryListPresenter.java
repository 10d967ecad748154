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
 * each presenter runs its own loader id, its list's view id: a shared id would hand one list's
 * cursor to the other, and a recreated screen's new presenters find the loaders the old ones ran.
 */
public class CategoryListPresenter extends ViewPresenter<CategoryListView> {
    private static final AndroidLogger Log = AndroidLogger.get(CategoryListPresenter.class);

    @Inject
    public CategoryListPresenter(Context context) {
        super(context);
    }

    /**
     * Loads every category that can be added to a connection into the adapter. Called again, the
     * running loader is kept and hands its cursor to the new callbacks.
     */
    public void registerLoaderCallbacks(SearchCategoriesAdapter adapter) {
        SimpleCursorLoaderCallbacks callbacks = new SimpleCursorLoaderCallbacks(getActivity(), Log, adapter, SrResource.CATEGORY.getUri());
        callbacks.setSelectionArgs(SrQueryCategory.argsForAllCategories());
        setLoaderCallbacks(callbacks);
        getLoaderManager().initLoader(getView().getId(), null, callbacks);
    }
}
