/*
 * Renders chat messages from a database cursor and uses one of two row layouts depending on each
 * message's sender flag. For each row, the cursor is turned into a message model through the DAO.
 * That model sets the view type, picks the MessageRowView layout to inflate (wired to the
 * controller) and is then bound to the view. getRowLayoutId is never reached, because newView
 * inflates rows itself.
 */
package com.weldero.app.chat.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import com.weldero.app.chat.controller.ChatMessageListController;
import com.weldero.app.chat.view.MessageRowView;
import com.weldero.app.core.adapter.SrCursorAdapter;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbDeprChatMessageDao;
import com.weldero.data.dao.DbDeprChatMessageData;
import com.weldero.data.model.DbDeprChatMessageModel;

public class ChatMessageListAdapter extends SrCursorAdapter<DbDeprChatMessageDao, ChatMessageListController> {

    private static final AndroidLogger Log = AndroidLogger.get(ChatMessageListAdapter.class);


    public ChatMessageListAdapter(Context context,
                                  DaoMaster daoMaster,
                                  ChatMessageListController controller) {
        super(context, daoMaster, DbDeprChatMessageData.class, controller);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        Cursor cursor = getItem(position);
        DbDeprChatMessageModel model = getModelFromCursor(cursor);
        // The sender flag's byte value becomes the view type directly, so it has to be 0 or 1 to
        // fit the two types declared by getViewTypeCount.
        int isSender = model.getData().getIsSender().byteValue();
        return isSender;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        DbDeprChatMessageModel messageModel = getModelFromCursor(cursor);
        // The layout is fixed when the row is inflated, so recycling is correct only while
        // getItemViewType gives the same answer for the same sender flag.
        MessageRowView view = MessageRowView.inflateMessageRow(context, messageModel.isSender());
        view.setController(controller);
        return view;
    }

    @Override
    public int getRowLayoutId() {
        throw new UnsupportedOperationException("Unuesed");
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        DbDeprChatMessageModel messageModel = getModelFromCursor(cursor);
        ((MessageRowView) view).setModel(messageModel);
    }

    private DbDeprChatMessageModel getModelFromCursor(Cursor cursor) {
        // Offset 0 means the entity's columns are read starting at the cursor's first column.
        DbDeprChatMessageData message = dao.readEntity(cursor, 0);
        // Ties the freshly read entity to the adapter's session before it is wrapped in a model.
        message.__setDaoSession(daoSession);
        return DbDeprChatMessageModel.from(message);
    }

    @Override
    public AndroidLogger log() {
        return Log;
    }
}
