package com.weldero.app.connection.fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import com.weldero.app.connection.adapter.CategoryAdapter;
import com.weldero.app.connection.controller.AbsCategoryController;
import com.weldero.app.connection.view.CategoryModelRowView;
import com.weldero.app.core.adapter.SrCursorAdapter;
import com.weldero.app.core.fragment.SrCursorListFragment;
import com.weldero.data.model.DbCategoryModel;
import com.weldero.data.query.SrQueryCategory;
import com.weldero.data.query.SrResource;

/**
 * List of the categories a connection can be built from (CATEGORY resource, section headers and
 * category rows). Each category row carries its category, so a tap on it reaches the controller.
 */
public abstract class AbsCategoryListFragment<C extends AbsCategoryController<?>> extends SrCursorListFragment<C> {

    @Override
    protected SrCursorAdapter initAdapter(Context context, C controller) {
        return new CategoryAdapter(context, daoMaster, controller) {
            @Override
            public void bindView(View view, Context context, Cursor cursor) {
                super.bindView(view, context, cursor);
                if (view instanceof CategoryModelRowView) {
                    ((CategoryModelRowView) view).setModel(DbCategoryModel.from(dao.readEntity(cursor, 0)));
                }
            }
        };
    }

    @Override
    protected SrResource getSrResource() {
        return SrResource.CATEGORY;
    }

    /**
     * All categories that can be added to a connection; subclasses narrow it, e.g. to a section.
     */
    @Override
    protected String[] getSelectionArgs() {
        return SrQueryCategory.argsForAllCategories();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView.setOnItemClickListener(controller);
    }
}
