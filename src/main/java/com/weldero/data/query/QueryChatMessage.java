/*
 * Queries the messages of one chat in ascending time order. postProcess subscribes to that chat's
 * history at most once per 5,000 ms for each conversation. The conversation key produced by
 * argsForChat is the only selection argument.
 */
package com.weldero.data.query;

import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DbChatMessageDao;
import com.weldero.data.manager.ChatManager;
import com.weldero.data.model.DbChatModel;

import javax.inject.Inject;

public class QueryChatMessage extends SrQuery {

    private static final AndroidLogger Log = AndroidLogger.get(QueryChatMessage.class);

    private static final QueryThrottle<String> sThrottle = new QueryThrottle<>(Log, 5 * 1000);

    /**
     * DbChatModel.calculateId turns the chat id into the numeric conversation key, which is then
     * passed as a string.
     */
    public static String[] argsForChat(String chatId) {
        Long conversationFk = DbChatModel.calculateId(chatId);
        return new String[]{String.valueOf(conversationFk)};
    }

    @Inject
    ChatManager mChatManager;

    private String mConversationFk;

    @Override
    public void preProcess() {
        super.preProcess();
        // d.selectionArgs must hold at least one element; the key is cached here because
        // postProcess uses it as the throttle key.
        mConversationFk = d.selectionArgs[0];

        d.selection = String.format("%s=?", DbChatMessageDao.Properties.ConversationFk.columnName);
        d.sortOrder = String.format("%s ASC", DbChatMessageDao.Properties.Timestamp.columnName);
    }

    @Override
    public void postProcess() {
        super.postProcess();

        // Skipped when no manager was injected; the subscription and the stamp both happen
        // synchronously on the calling thread, with the stamp after subscribing.
        if (sThrottle.shouldUpdate(mConversationFk) && mChatManager != null) {
            mChatManager.subscribeToChatHistory(Long.valueOf(mConversationFk));
            sThrottle.putThrottle(mConversationFk, System.currentTimeMillis());
        }
    }
}
