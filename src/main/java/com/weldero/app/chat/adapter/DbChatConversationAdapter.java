/*
 * Loads a single conversation model for a HasModel target, looked up by conversation id or, if
 * that is absent, by user id. Each refreshModel call opens a new DAO session. It either loads by
 * the key derived from the conversation id or runs the user-id query ordered newest first and
 * takes the top row. The result is null when both ids are null or when the user-id query matches
 * nothing.
 */
package com.weldero.app.chat.adapter;

import android.content.Context;

import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.adapter.SimpleObjectAdapter;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DbChatConversationDao;
import com.weldero.data.dao.DbChatConversationData;
import com.weldero.data.model.DbChatConversationModel;
import com.weldero.data.query.SrResource;

import java.util.List;

public class DbChatConversationAdapter extends SimpleObjectAdapter<DbChatConversationModel> {

    private static final AndroidLogger Log = AndroidLogger.get(DbChatConversationAdapter.class);

    /**
     * Raw WHERE clause for queryRaw, with the user id bound to the placeholder. Sorting by
     * LastMessageTime descending makes index 0 the most recently active conversation.
     */
    private static final String QUERY_BY_UID = "WHERE "
            + DbChatConversationDao.Properties.Uid.columnName
            + " =? ORDER BY "
            + DbChatConversationDao.Properties.LastMessageTime.columnName
            + " DESC";

    private final String convoId;
    private final String userId;

    /**
     * Replaced on every refresh with a DAO from a new session.
     */
    private DbChatConversationDao dao;

    public DbChatConversationAdapter(Context context, HasModel<DbChatConversationModel> target, String convoId, String userId) {
        super(context, target, SrResource.CHAT_CONVO.getUri(), null);
        this.convoId = convoId;
        this.userId = userId;
    }

    @Override
    protected DbChatConversationModel refreshModel() {

        DbChatConversationModel model = null;
        dao = daoMaster.newSession().getDbChatConversationDao();

        // The conversation id takes precedence: when both ids are set, the user id is ignored.
        if (convoId != null) {
            Log.i("Loading convo %s", convoId);
            Long convoFk = DbChatConversationModel.calculateId(convoId);
            DbChatConversationData conversation = dao.load(convoFk);
            model = DbChatConversationModel.from(conversation);

        } else if (userId != null) {
            Log.i("Loading convo for user %s", userId);
            List<DbChatConversationData> results = dao.queryRaw(QUERY_BY_UID, userId);

            if (results == null) {
                Log.wtf("null results");
            } else {
                // Zero matches returns null, one match is used as is, and several matches are
                // logged but still resolved to the first (newest) row below.
                switch (results.size()) {
                    case 0:
                        // default to null conversation
                        return model;
                    case 1:
                        break;
                    default:
                        Log.wtf("More than one convo found: %d for %s", results.size(), userId);
                }

                model = DbChatConversationModel.from(results.get(0));
            }
        } else {
            // Neither id was given, so the method logs this and returns null.
            Log.wtf("Both ids are null");
        }

        return model;
    }
}
