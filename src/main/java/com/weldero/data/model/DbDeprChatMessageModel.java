/*
 * Turns chat messages from two sources, an API ConversationMessage and a push GcmMsgGetChat, into
 * DbDeprChatMessageData rows and wraps those rows in models. Both builders derive the row id from
 * the message id with calculateId, so the same message arriving by either route lands on the same
 * row. save writes the row and then notifies observers of the chat message resource.
 */
package com.weldero.data.model;

import android.content.Context;
import android.net.Uri;

import com.weldero.api.v1.model.ConversationMessage;
import com.weldero.app.core.SrApplication;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbDeprChatMessageData;
import com.weldero.data.gcm.GcmMsgGetChat;
import com.weldero.data.query.SrResource;
import com.weldero.data.util.SrHash;

/**
 * This model class wraps the flat database model of a DbDeprChatMessageData
 * Each DbDeprChatMessageModel maps to a row in the DB
 * <p/>
 * Also provides static factory methods that encapsulate database access for
 * loading, creating, and persisting
 * <p/>
 * Additionally provides transformations from other DB models into this model
 * <p/>
 */
public class DbDeprChatMessageModel extends AbstractDbModel<DbDeprChatMessageData> {
    private static final AndroidLogger Log = AndroidLogger.get(DbDeprChatMessageModel.class);

    /**
     * Row key is a hash of the server message id alone, so ids from build and buildFromGcmMessage
     * match for one message and insertOrReplace overwrites rather than duplicates.
     */
    public static Long calculateId(String messageId) {
        return SrHash.get().hash(messageId);
    }

    public static DbDeprChatMessageModel from(DbDeprChatMessageData chatMessage) {
        if (chatMessage == null)
            return null;

        return new DbDeprChatMessageModel(chatMessage);
    }

    /**
     * Returns null when message is null; callers must check before wrapping or saving.
     */
    public static DbDeprChatMessageData build(ConversationMessage message, Long updateTimestamp) {
        DbDeprChatMessageData data = null;
        if (message != null) {
            Long id = calculateId(message.getMessageId());
            Integer state = 0;
            // The conversation foreign key is hashed the same way DbChatConversationModel keys its
            // rows, which links the message to its conversation.
            Long conversationId = DbChatConversationModel.calculateId(message.getConversationId());

            String messageId = message.getMessageId();
            String messageText = message.getMessageText();
            Byte isRead = boolToByte(message.getIsRead());
            Byte isSender = boolToByte(message.getIsSender());
            // A null distance stays null; otherwise it is narrowed with intValue().
            Integer distance = message.getDistance() != null ? Integer.valueOf(message.getDistance().intValue()) : null;

            Long createdOn = message.getCreatedOn();

            data = new DbDeprChatMessageData(id, state, updateTimestamp,
                    messageId, messageText,
                    conversationId, isRead, isSender, distance,
                    createdOn);
        }
        return data;
    }

    public static DbDeprChatMessageData buildFromGcmMessage(GcmMsgGetChat msg, Long updateTimestamp) {
        // Data state 1 here differs from 0 in build, so rows created from a push can be told apart
        // from API rows.
        Integer state = 1;
        String messageId = msg.getMessageId();
        String messageText = msg.getMessage();
        Long conversationId = DbChatConversationModel.calculateId(msg.getConversationId());
        // A pushed message is stored as unread and not sent by this user.
        Byte isRead = boolToByte(false);
        Byte isSender = boolToByte(false);
        Integer distance = msg.getDistance();

        // The push carries no creation time of its own, so the last received time stands in as
        // createdOn.
        Long createdOn = msg.getLastMessageReceivedOn();

        Long id = calculateId(messageId);

        DbDeprChatMessageData dbChatMessageData = new DbDeprChatMessageData(id, state, updateTimestamp,
                messageId, messageText,
                conversationId, isRead, isSender, distance,
                createdOn);

        return dbChatMessageData;
    }

    // ********************
    // INSTANCE METHODS
    // ********************

    private DbDeprChatMessageModel(DbDeprChatMessageData model) {
        super(model);
    }

    @Override
    public void reset() {
        // nothing to clear
    }

    public boolean isRead() {
        return byteToBool(getData().getIsRead());
    }

    public boolean isSender() {
        return byteToBool(getData().getIsSender());
    }

    /**
     * Inserts or replaces by id, then notifies the resource URI; the notify comes after the write
     * so observers reload the new row.
     */
    public void save(Context context, DaoSession daoSession) {
        daoSession.getDbDeprChatMessageDao().insertOrReplace(getData());

        Uri uri = SrResource.DEPR_CHAT_MESSAGE.getUri();
        context.getContentResolver().notifyChange(uri, null);
    }

    public void setIsRead(Boolean isRead) {
        getData().setIsRead(boolToByte(isRead));
    }

    public static void saveFromGcmMessage(DaoSession daoSession, GcmMsgGetChat gcmChatMessageData) {
        // The update timestamp is the wall clock at the moment the push is saved.
        DbDeprChatMessageData data = DbDeprChatMessageModel.buildFromGcmMessage(gcmChatMessageData, System.currentTimeMillis());

        DbDeprChatMessageModel model = DbDeprChatMessageModel.from(data);
        model.save(SrApplication.getContext(), daoSession);
    }
}
