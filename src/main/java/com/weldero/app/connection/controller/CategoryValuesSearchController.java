/*
 * Handles taps on category-value search results. A fresh DAO session reads the tapped row's cursor
 * back into a data entity, which is wrapped in a model and dispatched on that model's action. An
 * add action appends the value as a criterion to the connection under edit and returns to the edit
 * screen. A create action opens the category chooser with the row's label. The connection
 * controller is reached through the fragment's host activity on each call, so the fragment must be
 * attached when a tap arrives.
 */
package com.weldero.app.connection.controller;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.weldero.api.v2.model.category.SrCategoryValue;
import com.weldero.app.connection.fragment.CategoryValuesSearchFragment;
import com.weldero.app.connection.fragment.ChooseCategoryFragment;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DbCategoryValSearchData;
import com.weldero.data.model.DbCategoryValSearchModel;

public class CategoryValuesSearchController extends SrFragmentController<CategoryValuesSearchFragment>
        implements AdapterView.OnItemClickListener {

    private static final AndroidLogger Log =
            AndroidLogger.get(CategoryValuesSearchController.class);

    public CategoryValuesSearchController(CategoryValuesSearchFragment fragment) {
        super(fragment);
    }

    public EditConnectionActivityController getConnectionController() {
        return getFragment().getEditConnectionActivity().getController();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The adapter is cursor-backed, so the item at a position is the cursor already moved to
        // that row. readEntity(cursor, 0) reads the entity's columns starting at offset 0.
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);
        DbCategoryValSearchData data = getDaoMaster().newSession()
                .getDbCategoryValSearchDao()
                .readEntity(cursor, 0);

        DbCategoryValSearchModel model = DbCategoryValSearchModel.from(data);
        DbCategoryValSearchModel.Action action = model.getAction();

        Log.v("Item Action [%s]", model.getAction());

        switch (action) {
            case ADD_CAT_VAL:
                onCategoryValueClick(model);
                break;
            case CREATE_CATEGORY:
                onCreateCategoryValueClick(model.getLabel());
                break;
            // Search-by-category rows are accepted here but trigger nothing.
            case SEARCH_BY_CAT:
                break;
            default:
                Log.wtf("Unknown action: %s", action);
        }
    }

    private void onCategoryValueClick(DbCategoryValSearchModel model) {
        SrCategoryValue categoryValue =
                DbCategoryValSearchModel.buildSrCategoryValue(model.getData());

        getConnectionController().addCriterion(categoryValue);
        getFragment().getEditConnectionActivity().showEditConnectionFragment();
    }

    private void onCreateCategoryValueClick(CharSequence query) {
        ChooseCategoryFragment fragment = ChooseCategoryFragment.newInstance(query);
        getConnectionController().getActivity().setContentFragment(fragment);
    }
}
