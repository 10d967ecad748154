/*
 * Binds conversation rows from a cursor into ConversationRowView instances using one fixed layout.
 * A recycled row's existing model is refilled in place rather than replaced. Besides the
 * conversation entity's columns, the cursor must also carry the message text column; its value is
 * shown as the row's first message.
 */
package com.weldero.app.chat.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.weldero.app.R;
import com.weldero.app.chat.controller.ConversationListController;
import com.weldero.app.chat.view.ConversationRowView;
import com.weldero.app.core.adapter.SrCursorAdapter;
import com.weldero.data.DbModelData;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbChatConversationDao;
import com.weldero.data.dao.DbChatConversationData;
import com.weldero.data.dao.DbDeprChatMessageDao;
import com.weldero.data.model.DbChatConversationModel;

public class ConversationListAdapter extends SrCursorAdapter<DbChatConversationDao, ConversationListController> {

    public ConversationListAdapter(Context context,
                                   DaoMaster daoMaster,
                                   Class<? extends DbModelData> dataClazz,
                                   ConversationListController controller) {
        super(context, daoMaster, dataClazz, controller);
    }

    @Override
    public int getRowLayoutId(Cursor cursor) {
        return R.layout.messages_row_conversation;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ConversationRowView rowView = (ConversationRowView) view;

        // A new row has no model yet, so one is built from the cursor. A recycled row instead has
        // its existing data object overwritten, and reset() is called on the model afterwards.
        DbChatConversationModel model = rowView.getModel();
        if (model == null) {
            DbChatConversationData data = dao.readEntity(cursor, 0);
            model = DbChatConversationModel.from(data);
        } else {
            dao.readEntity(cursor, model.getData(), 0);
            model.reset();
        }

        // This column belongs to the message table, so the cursor's query has to supply it next to
        // the conversation columns.
        String firstMessage = cursor.getString(cursor.getColumnIndex(DbDeprChatMessageDao.Properties.MessageText.columnName));

        rowView.showConversation(model, firstMessage);
    }
}
