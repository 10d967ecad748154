/*
 * Drives a single-choice list for one category. createEditor looks up the category's model and
 * keeps its connection editor when it is a Radio editor. A tap on a list row turns the matching
 * editor element into a criterion on the activity's connection, then returns to the edit fragment.
 * createEditor must run before any click, since onItemClick reads mEditor.
 */
package com.weldero.app.connection.controller;

import android.view.View;
import android.widget.AdapterView;

import com.weldero.api.v2.model.category.SrCategoryEditor;
import com.weldero.api.v2.model.category.SrCategoryModel;
import com.weldero.api.v2.model.category.SrCategoryValue;
import com.weldero.app.connection.fragment.RadioEditorFragment;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.model.DbCategoryModel;

public class RadioEditorController extends SrFragmentController<RadioEditorFragment> implements AdapterView.OnItemClickListener {
    private static final AndroidLogger Log = AndroidLogger.get(RadioEditorController.class);

    private SrCategoryEditor.Radio mEditor;
    private DbCategoryModel mCategoryModel;

    public RadioEditorController(RadioEditorFragment fragment) {
        super(fragment);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        //  Account for the offset from the list's header views
        int headerViewCount = getFragment().getListView().getHeaderViewsCount();
        // Header rows shift list positions: with one header, a tap at position 3 picks element 2
        // of the editor.
        int truePosition = position - headerViewCount;
        Log.d("On click %d %d %d", position, headerViewCount, truePosition);

        final SrCategoryValue selection = (SrCategoryValue) mEditor.getElements().get(truePosition);
        if (selection != null) {

            //  If the CategoryId isn't set, set it
            if (selection.getCategoryId() == null) {
                selection.setCategoryId(getFragment().getCategoryId());
            }

            //  Send up the add event
            getFragment().getEditConnectionActivity().getController().addCriterion(selection);
            // The switch back comes after the criterion is added, so the edit screen opens on the
            // updated connection. A LOCKED connection ignores the add, but the screen still
            // switches.
            getFragment().getEditConnectionActivity().showEditConnectionFragment();
        }
    }

    public void createEditor(String categoryId) {
        final DbCategoryModel dbCategoryModel = getCategoryModel(categoryId);
        final SrCategoryModel model = dbCategoryModel.getCategoryModel();
        // For any other editor type mEditor keeps its earlier value, which is null if none was
        // ever set.
        if(SrCategoryEditor.Radio.class.isInstance(model.getConnectionEditor())) {
            mEditor = (SrCategoryEditor.Radio) model.getConnectionEditor();
        }
    }

    public SrCategoryEditor.Radio getEditor() {
        return mEditor;
    }

    public DbCategoryModel getCategoryModel(String categoryId) {
        // Loaded once per controller from a new session and reused on later calls.
        if (mCategoryModel == null) {
            mCategoryModel = DbCategoryModel.loadByCategoryId(daoMaster.newSession(), categoryId);
        }

        return mCategoryModel;
    }
}
