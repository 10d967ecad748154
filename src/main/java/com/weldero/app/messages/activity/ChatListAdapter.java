/*
 * Binds chat rows for a cursor-backed list: every row inflates the chat_row layout, and each bind
 * reads the current cursor row into a DbChatData entity through the session's chat DAO and hands
 * it to the recycled ChatRowView.
 */
package com.weldero.app.messages.activity;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.weldero.app.R;
import com.weldero.app.core.adapter.SrCursorAdapter;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.messages.vew.ChatRowView;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbChatDao;
import com.weldero.data.dao.DbChatData;

public class ChatListAdapter extends SrCursorAdapter<DbChatDao, SrFragmentController>{

    public ChatListAdapter(Context context, DaoMaster daoMaster) {
        super(context, daoMaster, DbChatData.class, null);
    }

    @Override
    public int getRowLayoutId(Cursor cursor) {
        return R.layout.chat_row;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        final DbChatDao chatDao = daoSession.getDbChatDao();
        // The entity is read from column offset 0, so the cursor's columns must begin with the
        // chat table's columns.
        final DbChatData chatData = chatDao.readEntity(cursor, 0);

        final ChatRowView chatRow = (ChatRowView) view;
        chatRow.setModel(chatData);
    }
}
