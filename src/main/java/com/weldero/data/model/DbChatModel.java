package com.weldero.data.model;

import android.net.Uri;

import com.weldero.api.v2.model.chat.Chat;
import com.weldero.api.v2.model.chat.CreateChatReceipt;
import com.weldero.api.v2.model.chat.PubnubChatMessageMessage;
import com.weldero.api.v2.model.chat.PubnubPushChatMessage;
import com.weldero.app.core.SrApplication;
import com.weldero.app.messages.model.ChatNotificationModel;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbChatData;
import com.weldero.data.dao.DbChatMessageDao;
import com.weldero.data.dao.DbChatMessageData;
import com.weldero.data.query.SrResource;
import com.weldero.data.util.SrHash;

import java.util.List;

/**
 * Wraps one stored chat row keyed by the hash of its chat id. save and the updateLatestMessage
 * methods need a DaoSession, and only loadModel attaches one.
 */
public class DbChatModel extends AbstractDbModel<DbChatData> {


    public static DbChatData fromApi(Chat chat) {

        DbChatData chatData = new DbChatData();
        // This key is what DbChatMessageModel stores as conversationFk.
        chatData.setId(calculateId(chat.getId()));
        chatData.setChatId(chat.getId());
        chatData.setName(chat.getName());
        chatData.setThumbnail(chat.getThumbnail());
        chatData.setTimestamp(chat.getTimestamp());
        chatData.setLatestMessage(chat.getLatestMessage());
        chatData.setUnread(chat.getUnread());

        return chatData;
    }

    //==================================================================================
    // Public -- Static
    //==================================================================================

    public static Long calculateId(final String chatId) {
        return SrHash.get().hash(chatId);
    }
    public static DbChatModel loadModel(final DaoSession daoSession, final String chatId) {
        Long chatFk = calculateId(chatId);

        return loadModel(daoSession, chatFk);
    }

    public static DbChatModel loadModel(DaoSession daoSession, Long chatFk) {

        DbChatData data = daoSession.getDbChatDao().load(chatFk);

        // The session is attached only when a row was found. A null result carries nothing.
        DbChatModel chatModel = (data == null) ? null : new DbChatModel(data);

        if (chatModel != null) {
            chatModel.setDaoSession(daoSession);
        }

        return chatModel;
    }

    protected DbChatModel(DbChatData data) {
        super(data);
    }

    /**
     * Handles an incoming message: raises the unread count by one, stores the text and time, and
     * saves. It then stores the message under this chat and posts a notification. The stored
     * unread count must be non-null to unbox.
     */
    public void updateLatestMessage(final PubnubChatMessageMessage.Message message) {

        final Integer oldUnread = getData().getUnread();

        getData().setUnread(oldUnread+1);
        getData().setLatestMessage(message.getMessage());
        getData().setTimestamp(message.getTimestamp());
        save();

        DbChatMessageModel.insertFromPubnubMessage(mDaoSession, message, getData().getId());

        ChatNotificationModel.buildNotifications(SrApplication.getContext(), mDaoSession, this).sendNotification();
    }

    /**
     * Handles the user's own message: the text is prefixed, e.g. "hi" becomes "You: hi". The
     * unread count is unchanged and no notification is posted.
     */
    public void updateLatestMessage(DbChatMessageData messageData) {

        final String message = String.format("You: %s", messageData.getMessage());

        getData().setLatestMessage(message);
        getData().setTimestamp(messageData.getTimestamp());
        save();
    }


    /**
     * update writes only an existing row and needs mDaoSession to be set.
     */
    private void save() {

        mDaoSession.getDbChatDao().update(getData());
        SrApplication.getContext().getContentResolver().notifyChange(SrResource.CHAT.getUri(), null);
    }



    private DaoSession mDaoSession;

    public void setDaoSession(DaoSession daoSession) {

        mDaoSession = daoSession;
    }

    public DaoSession getDaoSession() {

        return mDaoSession;
    }

    @Override
    public void reset() {
        // no implementation
    }

    //==================================================================================
    // Static
    //==================================================================================

    public static Long insertStubChatFromFirstMessage(DaoSession daoSession, PubnubChatMessageMessage pnMessage) {

        PubnubChatMessageMessage.Message message = pnMessage.getMessage();

        // Same hash as calculateId, so loadModel finds this row.
        long chatUid = SrHash.get().hash(message.getConversationId());

        DbChatData chatData = new DbChatData();
        chatData.setId(chatUid);
        chatData.setChatId(message.getConversationId());
        chatData.setTimestamp(message.getTimestamp());
        chatData.setLatestMessage(message.getMessage());
        chatData.setUnread(1);

        daoSession.getDbChatDao().insert(chatData);

        // notify
        final Uri uri = SrResource.CHAT.getUri();
        SrApplication.getContext().getContentResolver().notifyChange(uri, null);

        return chatUid;
    }

    /**
     * A null push writes nothing and returns null. The returned model has no DaoSession attached.
     */
    public static DbChatModel insertFromFirstPushMessage(DaoSession daoSession, PubnubPushChatMessage pushChatMessage) {

        DbChatModel model = null;

        if (pushChatMessage != null) {

            PubnubPushChatMessage.Message message = pushChatMessage.getMessage();

            DbChatData chatData = new DbChatData();
            chatData.setId(calculateId(message.getConversationId()));
            chatData.setChatId(message.getConversationId());
            chatData.setName(message.getSender());
            chatData.setThumbnail(null);
            chatData.setTimestamp(message.getTimestamp());
            chatData.setLatestMessage(message.getMessage());
            chatData.setUnread(1);

            daoSession.getDbChatDao().insert(chatData);

            // notify
            final Uri uri = SrResource.CHAT.getUri();
            SrApplication.getContext().getContentResolver().notifyChange(uri, null);

            model = new DbChatModel(chatData);
        }

        return model;
    }

    /**
     * Fetches as many of the newest messages as the unread count, newest first.
     */
    public List<DbChatMessageData> loadUnreadConversations(final DaoSession daoSession) {
        return daoSession.getDbChatMessageDao().queryBuilder()
                .where(DbChatMessageDao.Properties.ConversationFk.eq(getData().getId()))
                .limit(getData().getUnread())
                .orderDesc(DbChatMessageDao.Properties.Timestamp)
                .list();
    }

    /**
     * Sets the unread count to 0 and saves.
     */
    public void markAllUnread() {

        getData().setUnread(0);
        save();
    }

    /**
     * Sets only the key, latest message and timestamp. The chat id, name and unread count are left
     * unset, and the plain insert does not overwrite an existing row.
     */
    public static DbChatData insertFromCreateReceipt(DaoSession daoSession, CreateChatReceipt chatReceipt) {

        DbChatData chatData = new DbChatData();
        chatData.setId(calculateId(chatReceipt.getId()));
        chatData.setLatestMessage(chatReceipt.getLatestMessage());
        chatData.setTimestamp(chatReceipt.getUpdatedOn());

        daoSession.getDbChatDao().insert(chatData);

        // notify
        final Uri uri = SrResource.CHAT.getUri();
        SrApplication.getContext().getContentResolver().notifyChange(uri, null);

        return chatData;
    }
}
