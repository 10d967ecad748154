/*
 * Routes a tapped category to the editor that its connection-editor type names. "radio" opens the
 * radio editor for the category id, and "autotext" opens a search limited to that category. It
 * also builds a header click listener that opens a search across the whole section.
 */
package com.weldero.app.connection.controller;

import android.view.View;

import com.weldero.app.connection.fragment.AddConnectionFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.model.DbCategoryModel;

public class AddConnectionController extends AbsCategoryController<AddConnectionFragment> {

    private static final AndroidLogger Log =
            AndroidLogger.get(AddConnectionController.class);

    public AddConnectionController(AddConnectionFragment fragment) {
        super(fragment);
    }

    @Override
    protected void onCategoryClick(DbCategoryModel categoryModel) {
        String editorType = categoryModel.getConnectionEditor().getTypeString();
        String categoryId = categoryModel.getData().getElementId();

        // Any other editor type does nothing. Calling equals on the literal means a null type
        // string does not throw.
        if ("radio".equals(editorType)) {
            getFragment().showRadioEditorFragment(categoryId);
        } else if ("autotext".equals(editorType)) {
            getFragment().showSearchFragmentForCategory(categoryId);
        }
    }

    public View.OnClickListener buildHeaderSearchClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragment().showSearchFragmentForSection();
            }
        };
    }
}
