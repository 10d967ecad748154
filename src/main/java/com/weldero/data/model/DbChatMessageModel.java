/*
 * Turns chat messages into stored message rows and writes them through the DaoSession. Each row is
 * keyed by the hash of its message id and linked to its chat by the hash of the conversation id
 * from DbChatModel. Single incoming messages and whole histories use insertOrReplace, so a message
 * received twice overwrites its earlier row. A message sent locally is inserted and also updates
 * the chat's latest message. Each path that stores rows then notifies observers of the chat
 * message URI.
 */
package com.weldero.data.model;

import com.weldero.api.v2.model.chat.PubnubChatMessageMessage;
import com.weldero.app.core.SrApplication;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbChatMessageDao;
import com.weldero.data.dao.DbChatMessageData;
import com.weldero.data.query.SrResource;
import com.weldero.data.util.SrHash;

import java.util.LinkedList;
import java.util.List;

public class DbChatMessageModel extends AbstractDbModel<DbChatMessageData> {

    private static final AndroidLogger Log = AndroidLogger.get(DbChatMessageModel.class);

    public static DbChatMessageModel fromData(final DbChatMessageData messageData) {
        // Unlike the null-returning from methods of the other models, this always wraps its
        // argument.
        return new DbChatMessageModel(messageData);
    }

    private static DbChatMessageData fromPubnub(
            final PubnubChatMessageMessage.Message message,
            final Long conversationFk) {

        final DbChatMessageData data = new DbChatMessageData();

        // Hashing the message id gives the key, so the insertOrReplace callers overwrite a message
        // that is already stored.
        data.setId(calculateId(message.getId()));
        data.setConversationFk(conversationFk);
        data.setMessageId(message.getId());
        data.setMessage(message.getMessage());
        data.setSender(message.getSender());
        data.setTimestamp(message.getTimestamp());

        return data;
    }

    public static void insertFromPubnubMessage(
            final DaoSession daoSession,
            final PubnubChatMessageMessage.Message message,
            final Long conversationFk) {

        final DbChatMessageData data = fromPubnub(message, conversationFk);
        daoSession.getDbChatMessageDao().insertOrReplace(data);

        notifyChange();
    }

    private static void notifyChange() {
        // Uses the application context, so callers need not pass one.
        SrApplication.getContext().getContentResolver().notifyChange(SrResource.CHAT_MESSAGE.getUri(), null);
    }

    public static void insertPubnubHistory(
            final DaoSession daoSession,
            final PubnubChatMessageMessage.History chatHistory) {

        // A null or empty history writes nothing and sends no notification.
        if (chatHistory == null || chatHistory.isEmpty()) {
            Log.w("Null or empty Pubnub History");
            return;
        }

        final LinkedList<DbChatMessageData> chatMessageDatas = new LinkedList<>();
        // The conversation id is read from the first entry only, and every message in the history
        // gets that one foreign key.
        final String conversationId = chatHistory.get(0).getMessage().getConversationId();
        final Long conversationFk = DbChatModel.calculateId(conversationId);

        for (final PubnubChatMessageMessage message : chatHistory) {

            final DbChatMessageData messageData = fromPubnub(message.getMessage(), conversationFk);

            chatMessageDatas.add(messageData);
        }

        // All rows go in one transaction, followed by a single notification rather than one per
        // message.
        daoSession.getDbChatMessageDao().insertOrReplaceInTx(chatMessageDatas);

        notifyChange();
    }

    public static DbChatMessageData insertMessageFromMe(
            final DaoSession daoSession,
            final String conversationId,
            final String message,
            final String myPublicChatId) {

        // The current time in milliseconds serves as the message id, so two sends in the same
        // millisecond get the same key.
        final String messageId = String.valueOf(System.currentTimeMillis());

        final DbChatMessageData messageData = new DbChatMessageData();
        messageData.setId(calculateId(messageId));
        messageData.setConversationFk(DbChatModel.calculateId(conversationId));
        messageData.setMessageId(String.valueOf(messageId));
        messageData.setMessage(message);
        // The timestamp comes from a second clock read, so it can be slightly later than the time
        // used for the id.
        messageData.setTimestamp(System.currentTimeMillis());
        messageData.setSender(myPublicChatId);

        // This is a plain insert, not insertOrReplace, so an existing row with the same key makes
        // the call fail instead of overwriting it.
        daoSession.getDbChatMessageDao().insert(messageData);

        // The chat's latest message is updated only when that chat row is already stored.
        final DbChatModel chatModel = DbChatModel.loadModel(daoSession, conversationId);
        if (chatModel != null) {
            chatModel.updateLatestMessage(messageData);
        }

        notifyChange();

        return messageData;
    }

    public static List<DbChatMessageData> getMessagesForChat(final DaoSession session, final Long conversationFk) {
        // No ordering is applied, so rows come back in whatever order the query returns them.
        return session.getDbChatMessageDao().queryBuilder()
                .where(DbChatMessageDao.Properties.ConversationFk.eq(conversationFk))
                .list();
    }

    //==================================================================================
    // Protected Constructor
    //==================================================================================

    protected DbChatMessageModel(final DbChatMessageData data) {
        super(data);
    }

    //==================================================================================
    // Public -- Static Accessors
    //==================================================================================

    public static Long calculateId(final String messageId) {
        return SrHash.get().hash(messageId);
    }

    //==================================================================================
    // -- SrModel --
    //==================================================================================

    @Override
    public void reset() {
        // empty
    }

    //==================================================================================
    // Public Accessors
    //==================================================================================

    public boolean isSender(String myPublicChatId) {
        // False when the given id is null or differs from the stored sender.
        return myPublicChatId != null && myPublicChatId.equals(getData().getSender());
    }
}
