/*
 * Cursor adapter for the group list. Each row uses the group_row layout, and bindView reads the
 * group at the cursor's current position, wraps it as a DbGroupModel and wires the row's leave
 * button and front view to listeners built by the controller.
 */
package com.weldero.app.groups.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.weldero.app.R;
import com.weldero.app.core.adapter.SrCursorAdapter;
import com.weldero.app.groups.controller.GroupListController;
import com.weldero.app.groups.view.GroupRowView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbGroupDao;
import com.weldero.data.dao.DbGroupData;
import com.weldero.data.model.DbGroupModel;

public class ConferenceGroupListAdapter extends SrCursorAdapter<DbGroupDao, GroupListController> {
    private static final AndroidLogger Log = AndroidLogger.get(ConferenceGroupListAdapter.class);

    public ConferenceGroupListAdapter(Context context, DaoMaster daoMaster, GroupListController controller) {
        super(context, daoMaster, DbGroupData.class, controller);
    }

    @Override
    public int getRowLayoutId(Cursor cursor) {
        return R.layout.group_row;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Offset 0 means the entity's columns start at the cursor's first column.
        DbGroupModel model = DbGroupModel.from(dao.readEntity(cursor, 0));

        GroupRowView rowView = (GroupRowView) view;
        rowView.setModel(model);
        // Listeners are set on every bind, so a reused row view drops those of the group it showed
        // before.
        rowView.getLeaveButton().setOnClickListener(controller.buildLeaveClickListener(rowView, model.getData().getGroupId()));
        rowView.getFrontView().setOnClickListener(controller.buildGroupItemClickListener(model));

    }
}
