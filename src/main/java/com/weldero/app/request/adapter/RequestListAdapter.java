/*
 * Binds user request rows from a database cursor, reading each row into a request model and giving
 * it to the row view along with the shared controller.
 */
package com.weldero.app.request.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.weldero.app.R;
import com.weldero.app.core.adapter.SrCursorAdapter;
import com.weldero.app.request.controller.RequestListController;
import com.weldero.app.request.view.DeprRequestRowView;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbUserRequestDao;
import com.weldero.data.dao.DbUserRequestData;
import com.weldero.data.model.DbUserRequestModel;

public class RequestListAdapter extends SrCursorAdapter<DbUserRequestDao, RequestListController> {

    public RequestListAdapter(Context context, DaoMaster daoMaster, RequestListController requestController) {
        super(context, daoMaster, DbUserRequestData.class, requestController);
    }

    @Override
    public int getRowLayoutId() {
        return R.layout.request_row;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        DeprRequestRowView requestRowView = (DeprRequestRowView) view;
        requestRowView.setController(controller);
        // The view may be recycled, so its previous state is cleared before rebinding.
        requestRowView.reset();

        DbUserRequestModel model = requestRowView.getModel();

        // reuse the row's existing model where possible
        if (model == null) {
            // First bind of this view: read a fresh entity starting at cursor column 0 and wrap it
            // in a new model.
            DbUserRequestData data = dao.readEntity(cursor, 0);
            model = DbUserRequestModel.from(data);
        } else {
            // Recycled view: overwrite the existing data object in place, then reset the model
            // before it is set on the row again.
            dao.readEntity(cursor, model.getData(), 0);
            model.reset();
        }

        requestRowView.setModel(model);
    }
}
