/*
 * Wraps a stored chat conversation row and builds such rows from two sources: a full API
 * Conversation, and a push chat message that carries only the sender's id and name. Rows are keyed
 * by the hash of the conversation id string, so calculateId, both build methods and load must use
 * that same hash for lookups to find what was stored. Callers build or load a model, change it
 * with update or the setters, which touch only the in-memory row, and then call save to write it
 * and notify content observers.
 */
package com.weldero.data.model;

import android.content.Context;
import android.net.Uri;

import com.weldero.api.v1.model.Conversation;
import com.weldero.api.v1.model.ConversationMessage;
import com.weldero.api.v1.model.SrUser;
import com.weldero.api.v1.type.Gender;
import com.weldero.app.util.DateTimeUtil;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbChatConversationData;
import com.weldero.data.dao.DbDeprChatMessageDao;
import com.weldero.data.dao.DbDeprChatMessageData;
import com.weldero.data.gcm.GcmMsgGetChat;
import com.weldero.data.query.SrResource;
import com.weldero.data.util.SrHash;

import java.util.List;

public class DbChatConversationModel extends AbstractDbModel<DbChatConversationData> {

    //==================================================================================
    // Public -- Static Accessors
    //==================================================================================

    public static Long calculateId(final String conversationId) {
        // Both builders and load derive the primary key through this, so a row written for a
        // conversation id is found again by load with that same id.
        return SrHash.get().hash(conversationId);
    }

    public static DbChatConversationModel from(final DbChatConversationData model) {
        // Returns null for null input, so a row missing from the database becomes a null model in
        // load.
        return model == null ? null : new DbChatConversationModel(model);
    }

    public static DbChatConversationData build(final Conversation message, final Long updateTimestamp) {

        // basic
        final Long id = calculateId(message.getConversationId());
        final String conversationId = message.getConversationId();
        final Byte isAnon = boolToByte(message.getIsAnonymous());
        // A null distance stays null; any other number is cut to an int with intValue.
        final Integer distance = message.getDistance() == null ? null : message.getDistance().intValue();
        final Byte isRead = boolToByte(message.getIsRead());
        final Long lastMessageTime = message.getLastMessageReceivedOn();

        // user
        final SrUser user = message.getUser();
        // The user must be present, since calling getUserId on a null user throws a
        // NullPointerException.
        final String uid = user.getUserId();
        final String name = user.getName();
        final String firstName = user.getFirstName();
        final String lastName = user.getLastName();
        final String picture = user.getPicture();

        // convo
        final DbChatConversationData convo = new DbChatConversationData(
                id,
                0,
                updateTimestamp,

                // conversation
                conversationId,
                uid,
                isAnon,
                distance,
                isRead,
                lastMessageTime,

                // user
                name,
                firstName,
                lastName,
                picture

        );
        // Nothing is stored here; the caller must persist the returned row, which carries 0 in its
        // second field.
        return convo;
    }

    public static DbChatConversationData build(final GcmMsgGetChat message, final Long updateTimestamp) {
        // basic
        final Long id = calculateId(message.getConversationId());
        final String conversationId = message.getConversationId();
        final Byte isAnon = boolToByte(false);
        // A push message has no distance, read flag or anonymity, so fixed defaults are used: not
        // anonymous, unread, and distance -1.
        final Integer distance = -1;
        final Byte isRead = boolToByte(false);
        final Long lastMessageTime = message.getLastMessageReceivedOn();

        // user
        final String uid = message.getSenderUid();
        final String name = message.getSenderName();
        // With no first or last name stored, getUserShortDisplayName falls through to the sender
        // name below, or to its fallback text when that is null.
        final String firstName = null;
        final String lastName = null;
        final String picture = null;

        // convo
        final DbChatConversationData convo = new DbChatConversationData(
                id,
                1,
                updateTimestamp,

                // conversation
                conversationId,
                uid,
                isAnon,
                distance,
                isRead,
                lastMessageTime,

                // user
                name,
                firstName,
                lastName,
                picture

        );
        // Unlike the Conversation builder, this one puts 1 in the second field.
        return convo;
    }

    //==================================================================================
    // Private Constructor
    //==================================================================================

    private DbChatConversationModel(final DbChatConversationData model) {
        super(model);
    }

    //==================================================================================
    // -- SrModel --
    //==================================================================================

    @Override
    public void reset() {
        // not currently implemented
    }

    //==================================================================================
    // Public Accessors
    //==================================================================================

    public static DbChatConversationModel load(final DaoSession daoSession, final String conversationId) {
        final Long id = calculateId(conversationId);
        // A missing row loads as null and yields a null model through from.
        final DbChatConversationData data = daoSession.getDbChatConversationDao().load(id);
        final DbChatConversationModel model = DbChatConversationModel.from(data);
        return model;
    }

    public DbChatConversationModel update(final ConversationMessage msg, final Long updateTimestamp) {
        // Only the in-memory row changes, with its state set to 3; save must be called to store
        // it. Returning this lets save be chained.
        data.setLastMessageTime(msg.getCreatedOn());
        data.set_time(updateTimestamp);
        data.set_state(3);
        return this;
    }

    public void save(final Context context, final DaoSession daoSession) {
        // The write comes before the notification, so observers of the conversation URI requery
        // after the new row is in place.
        daoSession.getDbChatConversationDao().insertOrReplace(getData());
        final Uri uri = SrResource.CHAT_CONVO.getUri();
        context.getContentResolver().notifyChange(uri, null);
    }

    public String getImageUrl() {
        return getData().getUserPicture();
    }

    public Integer getGenderInt() {
        // Always the unknown index, whatever the stored row holds.
        return Gender.UNKNOWN.getIndex();
    }

    public String getUserName() {
        // Falls back to the fixed text Anonymous when no user name is stored.
        return getData().getUserName() == null ? "Anonymous" : getData().getUserName();
    }

    /**
     * Prefers first name plus last initial, so first Alex and last Stone give "Alex S"; then the
     * last name alone, then the user name, then "Anon.".
     */
    public String getUserShortDisplayName() {
        String displayName;

        if (getData().getUserFirstName() != null) {
            final StringBuilder sb = new StringBuilder();
            sb.append(getData().getUserFirstName());
            if (getData().getUserLastName() != null) {
                sb.append(" ");
                // A non-null last name must be non-empty here, since charAt(0) on an empty string
                // throws.
                sb.append(getData().getUserLastName().charAt(0));
            }
            displayName = sb.toString();
        } else if (getData().getUserLastName() != null) {
            displayName = getData().getUserLastName();
        } else if (getData().getUserName() != null) {
            displayName = getData().getUserName();
        } else {
            displayName = "Anon.";
        }

        return displayName;
    }

    public String getChatTimeString() {
        return DateTimeUtil.toTimeString(getData().getLastMessageTime());
    }

    /**
     * Returns the stored distance as text in meters.
     */
    public String getDistanceString() {
        // A stored distance of 250 yields "250 meters"; a row built from a push message stores -1.
        return String.format(getData().getDistance() + " meters");
    }


    public Boolean isRead() {
        // The flag is stored as a byte and converted by the base class helpers.
        return byteToBool(getData().getIsRead());
    }

    public void setIsRead(final Boolean isRead) {
        getData().setIsRead(boolToByte(isRead));
    }

    public static boolean conversationExists(final DaoSession session, final String conversationId) {
        // Loads the whole row just to test for it; true only when a row with the hashed id exists.
        return load(session, conversationId) != null;
    }

    public void setLastMessageTime(final Long lastMessageReceivedOn) {
        // Changes the in-memory row only; it reaches the database on the next save.
        getData().setLastMessageTime(lastMessageReceivedOn);
    }

    public List<DbDeprChatMessageData> loadUnreadConversations(final DaoSession daoSession) {
        // Returns message rows from the DbDeprChatMessage table, not conversations: those with
        // IsRead 0 whose ConversationFk equals this conversation's hashed id, newest CreatedOn
        // first.
        return daoSession.getDbDeprChatMessageDao().queryBuilder()
                .where(
                        DbDeprChatMessageDao.Properties.IsRead.eq(0),
                        DbDeprChatMessageDao.Properties.ConversationFk.eq(getData().getId())
                )
                .orderDesc(DbDeprChatMessageDao.Properties.CreatedOn)
                .list();
    }
}
