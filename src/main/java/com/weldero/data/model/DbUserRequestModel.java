/*
 * Converts user requests from either API model into flat DbUserRequestData rows, wraps stored rows
 * for reading, and writes them back. The two static from factories copy a request's fields into
 * one row. They also copy five fields each from the sender and the receiver, and they leave id and
 * state null. loadFromRequestId finds a stored row by its request id string. The getters rebuild
 * SrUser objects and typed values from the flat columns, and save replaces the row and then
 * notifies observers of the USER_REQUESTS resource.
 */
package com.weldero.data.model;

import android.content.Context;
import android.text.TextUtils;

import com.weldero.api.v1.model.SrInformationRequest;
import com.weldero.api.v1.model.SrUser;
import com.weldero.api.v2.model.request.UserRequest;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbUserRequestDao;
import com.weldero.data.dao.DbUserRequestData;
import com.weldero.data.query.SrResource;
import com.weldero.data.util.SrHash;

import java.util.List;

public class DbUserRequestModel extends AbstractDbModel<DbUserRequestData> {
    private static final AndroidLogger Log = AndroidLogger.get(DbUserRequestModel.class);

    //region ~~~~~~~~~~~~~~~~~~~~~~~ CONSTRUCTORS ~~~~~~~~~~~~~~~~~~~~~~~~~
    //region ~~~~~~~~~~~~~~~~~~~~~~~ FACTORIES ~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    public static Long calculateId(String requestId) {
        // Hashes the request id string with the shared SrHash instance; the factories below leave
        // the row id null instead of using this value.
        return SrHash.get().hash(requestId);
    }

    /**
     * Null in gives null out, so a query result can be wrapped without a separate check.
     */
    public static DbUserRequestModel from(DbUserRequestData request) {
        return request == null ? null : new DbUserRequestModel(request);
    }

    /**
     * Uses the same column mapping as the UserRequest factory below but reads the v1 request
     * model; getRequestType, getSender and getReceiver are dereferenced, so the request must carry
     * a type and both users.
     */
    @Deprecated
    public static DbUserRequestData from(SrInformationRequest request, Long updateTimestamp) {
        // updateTimestamp is stored exactly as the caller passes it.
        Long id = null;
        Integer state = null;
        String requestId = request.getRequestId();
        Long createdOn = request.getCreatedOn();
        Long updatedOn = request.getUpdatedOn();
        String requestType = request.getRequestType().toString();
        String messageText = request.getMessageText();
        // Action booleans are packed into one int using DbUserRowModel's flag bits, so request
        // rows and user rows share one bit layout.
        Integer actions = DbUserRowModel.getActionsIntFor(request.getActions());
        Integer requestStatus = request.getStatus();
        // A missing distance stays null; otherwise it is narrowed with intValue().
        Integer distance = request.getDistance() == null ? null : request.getDistance().intValue();
        Byte isSender = request.getIsSender();
        // isRead() later turns this Byte back into a boolean with byteToBool.
        Byte isRead = boolToByte(request.isRead());
        // Only id, username, picture, first name and last name are kept for each user; other
        // SrUser fields are not stored.
        SrUser sender = request.getSender();
        String senderId = sender.getUserId();
        String senderUserName = sender.getUsername();
        String senderPicture = sender.getPicture();
        String senderFirstName = sender.getFirstName();
        String senderLastName = sender.getLastName();

        SrUser receiver = request.getReceiver();
        String receiverId = receiver.getUserId();
        String receiverUserName = receiver.getUsername();
        String receiverPicture = receiver.getPicture();
        String receiverFirstName = receiver.getFirstName();
        String receiverLastName = receiver.getLastName();

        // Argument order must match the DbUserRequestData constructor exactly; many neighbouring
        // parameters share a type, so a swap would still compile.
        DbUserRequestData dbUserRequest = new DbUserRequestData(
                id,
                state,
                updateTimestamp, requestId, createdOn, updatedOn, requestType, messageText,
                actions, requestStatus, distance, isSender, isRead,
                senderId, senderUserName, senderPicture, senderFirstName, senderLastName, receiverId,
                receiverUserName, receiverPicture, receiverFirstName, receiverLastName
        );
        return dbUserRequest;
    }


    /**
     * Maps a v2 UserRequest exactly as the v1 factory does; the row is not stored until it is
     * wrapped with from(data) and save() is called.
     */
    public static DbUserRequestData from(UserRequest request, Long updateTimestamp) {
        Long id = null;
        Integer state = null;
        String requestId = request.getRequestId();
        Long createdOn = request.getCreatedOn();
        Long updatedOn = request.getUpdatedOn();
        String requestType = request.getRequestType().toString();
        String messageText = request.getMessageText();
        Integer actions = DbUserRowModel.getActionsIntFor(request.getActions());
        Integer requestStatus = request.getStatus();
        Integer distance = request.getDistance() == null ? null : request.getDistance().intValue();
        Byte isSender = request.getIsSender();
        Byte isRead = boolToByte(request.isRead());
        SrUser sender = request.getSender();
        String senderId = sender.getUserId();
        String senderUserName = sender.getUsername();
        String senderPicture = sender.getPicture();
        String senderFirstName = sender.getFirstName();
        String senderLastName = sender.getLastName();

        SrUser receiver = request.getReceiver();
        String receiverId = receiver.getUserId();
        String receiverUserName = receiver.getUsername();
        String receiverPicture = receiver.getPicture();
        String receiverFirstName = receiver.getFirstName();
        String receiverLastName = receiver.getLastName();

        DbUserRequestData dbUserRequest = new DbUserRequestData(
                id,
                state,
                updateTimestamp, requestId, createdOn, updatedOn, requestType, messageText,
                actions, requestStatus, distance, isSender, isRead,
                senderId, senderUserName, senderPicture, senderFirstName, senderLastName, receiverId,
                receiverUserName, receiverPicture, receiverFirstName, receiverLastName
        );
        return dbUserRequest;
    }
    //endregion

    private DbUserRequestModel(DbUserRequestData model) {
        super(model);
    }

    /**
     * The model caches nothing beyond the wrapped data, so there is nothing to clear.
     */
    @Override public void reset() {}

    /**
     * Looks up by the RequestId column, not by the hashed row id; limit(1) keeps at most one
     * match, and no match logs a warning and returns null.
     */
    public static DbUserRequestModel loadFromRequestId(DaoSession daoSession, String requestId) {
        List<DbUserRequestData> queryResults = daoSession.getDbUserRequestDao().queryBuilder()
                .where(DbUserRequestDao.Properties.RequestId.eq(requestId))
                .limit(1)
                .list();
        final DbUserRequestModel model;
        if ( queryResults != null && queryResults.size() == 1 ) {
            model = from(queryResults.get(0));
        } else {
            Log.w("No DbUserRequest for this id");
            model = null;
        }
        return model;
    }

    //endregion


    public boolean isSender() {
        return byteToBool(data.getIsSender());
    }

    public boolean isRead() {
        return byteToBool(data.getIsRead());
    }

    /**
     * Builds a new SrUser from the sender columns on each call. An empty or null first name gives
     * the name Anonymous and leaves first and last name unset; otherwise the name joins the two
     * names with a space, so Ann and Lee give Ann Lee.
     */
    public SrUser getSender() {
        SrUser sender = new SrUser();
        sender.setUserId(data.getSenderId());
        sender.setUsername(data.getSenderUserName());
        sender.setPicture(data.getSenderPicture());
        if ( TextUtils.isEmpty(data.getSenderFirstName()) ) {
            sender.setName("Anonymous");
        } else {
            sender.setFirstName(data.getSenderFirstName());
            sender.setLastName(data.getSenderLastName());
            sender.setName(sender.getFirstName() + " " + sender.getLastName());
        }
        return sender;
    }

    /**
     * Follows the same rules as getSender, applied to the receiver columns.
     */
    public SrUser getReceiver() {
        SrUser receiver = new SrUser();
        receiver.setUserId(data.getReceiverId());
        receiver.setUsername(data.getReceiverUserName());
        receiver.setPicture(data.getReceiverPicture());
        if ( TextUtils.isEmpty(data.getReceiverFirstName()) ) {
            receiver.setName("Anonymous");
        } else {
            receiver.setFirstName(data.getReceiverFirstName());
            receiver.setLastName(data.getReceiverLastName());
            receiver.setName(receiver.getFirstName() + " " + receiver.getLastName());
        }
        return receiver;
    }

    public String getMessageText() {
        return data.getMessageText();
    }

    /**
     * Turns the stored status integer back into the v1 RequestStatus enum with its typeForInteger
     * lookup.
     */
    public SrInformationRequest.RequestStatus getStatus() {
        return SrInformationRequest.RequestStatus.typeForInteger(data.getRequestStatus());
    }

    //region ~~~~~~~~~~~~~~~~~~~~~~~ DATABASE ACCESS ~~~~~~~~~~~~~~~~~~~~~~~~
    public DbUserRequestModel save(Context context, DaoSession session) {
        // The write comes before the notification, so observers that re-query on USER_REQUESTS see
        // the new row; the method returns this so calls can be chained.
        session.getDbUserRequestDao().insertOrReplace(getData());
        context.getContentResolver().notifyChange(SrResource.USER_REQUESTS.getUri(), null);
        return this;
    }
    //endregion
}
