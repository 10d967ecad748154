/*
 * Turns a list-item click into a category callback by reading the model that the clicked row view
 * carries. The model goes to the subclass hook only when it is a category model. Views that do not
 * carry a model are ignored without any log, and a null or non-category model is logged as a
 * warning and dropped.
 */
package com.weldero.app.connection.controller;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.element.adapter.HasDbElementModel;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.model.DbCategoryModel;
import com.weldero.data.model.DbElementModel;

public abstract class AbsCategoryController<T extends Fragment> extends SrFragmentController<T>
        implements AdapterView.OnItemClickListener {

    private static final AndroidLogger Log =
            AndroidLogger.get(AbsCategoryController.class);

    public AbsCategoryController(T fragment) {
        super(fragment);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Only views that expose their element model can be mapped back to a category; all other
        // clicked views fall through silently.
        if (view instanceof HasDbElementModel) {
            DbElementModel model = ((HasDbElementModel) view).getModel();

            if (model == null) {
                Log.w("null model");
            } else if (!(model instanceof DbCategoryModel)) {
                Log.w("Not category model: %s", model.getClass());
            } else {
                onCategoryClick((DbCategoryModel) model);
            }
        }
    }

    /**
     * Called from the click handler with a non-null model already checked to be a category.
     */
    protected abstract void onCategoryClick(DbCategoryModel categoryModel);
}
