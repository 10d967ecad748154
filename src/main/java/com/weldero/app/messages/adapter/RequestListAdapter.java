/*
 * Adapts a cursor of user requests into messages_request_row views, attaching the listener given
 * at construction to each row. A row keeps its model between binds, so recycled rows refill their
 * existing data object instead of creating a new one.
 */
package com.weldero.app.messages.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.weldero.app.R;
import com.weldero.app.core.adapter.SrCursorAdapter;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.messages.view.RequestRowView;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbUserRequestDao;
import com.weldero.data.dao.DbUserRequestData;
import com.weldero.data.model.DbUserRequestModel;

public class RequestListAdapter extends SrCursorAdapter<DbUserRequestDao, SrFragmentController> {

    private final RequestRowView.RequestRowListener mListener;

    public RequestListAdapter(Context context, DaoMaster daoMaster, RequestRowView.RequestRowListener listener) {
        super(context, daoMaster, DbUserRequestData.class, null);
        mListener = listener;
    }

    @Override
    public int getRowLayoutId(Cursor cursor) {
        return R.layout.messages_request_row;
    }

    @Override
    public void bindView(View row, Context context, Cursor cursor) {
        final RequestRowView requestRowView = (RequestRowView) row;
        requestRowView.setListener(mListener);
        // The row is reset before its model is replaced, and the listener is set again on every
        // bind because rows are recycled.
        requestRowView.reset();

        DbUserRequestModel m = requestRowView.getModel();
        if (m == null) {
            DbUserRequestData data = dao.readEntity(cursor, 0);
            m = DbUserRequestModel.from(data);
        }
        else {
            // Overwrites the existing data object in place from column 0, then resets the model
            // before it is set back on the row.
            dao.readEntity(cursor, m.getData(), 0);
            m.reset();
        }

        requestRowView.setModel(m);
    }

}
