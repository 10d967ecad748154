/*
 * Keeps the local chat database in step with the messaging backend and raises chat notifications.
 * Sync methods send a request through the message processor using the login manager's config. They
 * convert each returned conversation or message into a row stamped with one shared update time,
 * write the rows with insert-or-replace, and then notify content observers of the changed resource
 * URI. postMessage and updateConversationWith write both a conversation row and the user detail
 * row that points at it. handleChatGcmMessage chains a conversation sync, local updates and
 * showNotificationForConversation for an incoming push message.
 */
package com.weldero.data.manager;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.api.v1.exceptions.SrMessageProcessingException;
import com.weldero.api.v1.model.Conversation;
import com.weldero.api.v1.model.ConversationList;
import com.weldero.api.v1.model.ConversationMessage;
import com.weldero.api.v1.model.ConversationMessageList;
import com.weldero.api.v1.request.messages.ConversationReadRequest;
import com.weldero.api.v1.request.messages.GetConversationsRequest;
import com.weldero.api.v1.request.messages.GetMessagesRequest;
import com.weldero.api.v1.request.messages.GetUserConversationRequest;
import com.weldero.api.v1.request.messages.GetUserMessagesRequest;
import com.weldero.api.v1.request.messages.SendConversationMessageRequest;
import com.weldero.api.v1.request.messages.SendUserMessageRequest;
import com.weldero.api.v1.response.messages.GetConversationsResponse;
import com.weldero.api.v1.response.messages.GetMessagesResponse;
import com.weldero.api.v1.response.messages.GetUserConversationResponse;
import com.weldero.api.v1.response.messages.GetUserMessagesResponse;
import com.weldero.api.v1.response.messages.SendConversationMessageResponse;
import com.weldero.api.v1.response.messages.SendUserMessageResponse;
import com.weldero.api.v2.core.exceptions.SrApiRuntimeException;
import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.DeepLinker;
import com.weldero.app.util.NotificationUtil;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbChatConversationDao;
import com.weldero.data.dao.DbChatConversationData;
import com.weldero.data.dao.DbDeprChatMessageData;
import com.weldero.data.gcm.GcmMsgGetChat;
import com.weldero.data.model.DbChatConversationModel;
import com.weldero.data.model.DbDeprChatMessageModel;
import com.weldero.data.model.DbUserDetailModel;
import com.weldero.data.query.SrResource;

import de.greenrobot.dao.query.WhereCondition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;

public class DeprChatManager extends AbstractSrManager {

    /**
     * A single static logger is shared by all instances and handed to the base class through
     * log().
     */
    private static final AndroidLogger Log = AndroidLogger.get(DeprChatManager.class);

    @Inject
    public DeprChatManager(Context context,
                           DaoMaster daoMaster,
                           Gson gson,
                           SrLoginManager loginManager,
                           SrMessageProcessor messageProcessor) {
        // The base constructor takes its parameters in a different order, with the message
        // processor and login manager swapped.
        super(context, daoMaster, gson, messageProcessor, loginManager);
    }

    /**
     * Pull new conversations from the backend
     */
    public synchronized void syncChatConversations() throws SrMessageProcessingException {

        // The method is synchronized on the manager, so two syncs, including one started from
        // handleChatGcmMessage, cannot compute the same cursor and insert overlapping pages at
        // once.
        Log.d("Syncing chats");

        DaoSession daoSession = daoMaster.newSession();
        DbChatConversationDao convoDao = daoSession.getDbChatConversationDao();

        // This picks the newest conversation whose _state is 0 as the cursor. Ordering by
        // LastMessageTime descending with limit 1 leaves at most one row, which unique() returns,
        // or null when no such row exists.
        DbChatConversationData lastConvo = convoDao.queryBuilder()
                .limit(1)
                .where(new WhereCondition.PropertyCondition(
                        DbChatConversationDao.Properties._state,
                        "=?", Integer.valueOf(0)))
                .orderDesc(DbChatConversationDao.Properties.LastMessageTime)
                .unique();

        GetConversationsRequest convoRequest = new GetConversationsRequest(loginManager.getConfig(), null);
        // At most 1000 conversations come back per call; anything past that is not fetched by this
        // request.
        convoRequest.setLimit(1000);

        // With no cursor row, setAfter is skipped and the request fetches from the start, for
        // example on an empty table. With a cursor whose last message time is T, only
        // conversations after T are requested.
        if (null != lastConvo) {
            convoRequest.setAfter(lastConvo.getLastMessageTime());
        }

        final GetConversationsResponse response = messageProcessor.processMessage(convoRequest);
        // The results are written through the same session that ran the cursor query.
        insertConversations(daoSession, response.getResults());
    }

    /**
     * Save new conversations to db
     */
    public void insertConversations(DaoSession daoSession, ConversationList conversationResult) {

        // A null list is only logged: no rows are written and no change notification is sent.
        if (conversationResult == null) {
            Log.d("No Conversations found");
        }
        else {
            List<DbChatConversationData> dbConvos = new ArrayList<>();
            // One timestamp covers the whole batch, so every row from this sync carries the same
            // update time.
            long updateTimestamp = System.currentTimeMillis();

            for (Conversation convo : conversationResult.getConversations()) {
                DbChatConversationData dbChatConvo = DbChatConversationModel.build(convo, updateTimestamp);
                dbConvos.add(dbChatConvo);
            }

            // Insert-or-replace runs in one transaction. A conversation already stored under the
            // same key is overwritten rather than duplicated, and a failure leaves none of the
            // batch written.
            daoSession.getDbChatConversationDao().insertOrReplaceInTx(dbConvos);

            // Observers of the conversation URI are told to re-query, but only after the batch
            // write has finished.
            contentResolver.notifyChange(SrResource.CHAT_CONVO.getUri(), null);
        }
    }

    public void syncChatMessages() throws SrMessageProcessingException {
        // requestUserMessages throws when the results are null, so getResults() is non-null by the
        // time it is read here.
        GetUserMessagesResponse messageResponse = requestUserMessages();
        insertChatMessages(daoMaster.newSession(),
                messageResponse.getResults().getMessages());
    }

    public GetUserMessagesResponse requestUserMessages() throws SrMessageProcessingException {

        final GetUserMessagesRequest userMessageRequest = new GetUserMessagesRequest(loginManager.getConfig());
        userMessageRequest.setLimit(1000);
        final GetUserMessagesResponse messageResponse = messageProcessor.processMessage(userMessageRequest);
        final ConversationMessageList chatMessages = messageResponse.getResults();

        if (null == chatMessages) {
            // Missing results become an exception instead of a response with no list, so callers
            // never receive a null result set from this method.
            throw new SrApiRuntimeException("Empty results for GetUserMessageResponse");
        }
        return messageResponse;
    }

    /**
     * Save new messages into database (should synchronize w/ backend first)
     */
    public void insertChatMessages(DaoSession daoSession,
                                            List<ConversationMessage> messageList) {

        // Null and empty lists are treated alike: a warning, no write and no DEPR_CHAT_MESSAGE
        // notification.
        if (messageList == null || messageList.size() == 0) {
            Log.w("No Chat Messages found");
        }
        else {
            // Update chat message table with the messages
            List<DbDeprChatMessageData> dbChatMessages = new ArrayList<>();
            long updateTimestamp = System.currentTimeMillis();

            for (ConversationMessage message : messageList) {
                DbDeprChatMessageData dbChatMessage = DbDeprChatMessageModel.build(message, updateTimestamp);
                dbChatMessages.add(dbChatMessage);
            }

            // This uses the same insert-or-replace transaction as conversations, so re-fetched
            // messages overwrite their stored rows.
            daoSession.getDbDeprChatMessageDao().insertOrReplaceInTx(dbChatMessages);

            // This is only reached when at least one message was written.
            notifyResourceUpdated(SrResource.DEPR_CHAT_MESSAGE);
        }
    }

    /**
     * Update conversation with most recent messages
     */
    public void updateConversationMessages(DaoSession daoSession, String conversationId) throws SrMessageProcessingException {
        GetMessagesRequest request = new GetMessagesRequest(loginManager.getConfig(), conversationId);
        // The request is capped at 1000 messages for this conversation.
        request.setLimit(1000);

        final GetMessagesResponse getMessagesResponse = messageProcessor.processMessage(request);

        final ConversationMessageList chatMessages = getMessagesResponse.getResults();

        // Messages are written into the caller's session. An empty list falls through to the
        // warning path in insertChatMessages.
        insertChatMessages(daoSession, chatMessages.getMessages());
    }

    /**
     * Post a message to either the user id or a conversation id
     */
    public void postMessage(String userId, @Nullable String conversationId, String messageText, @Nullable String connectionId) throws SrMessageProcessingException {

        DaoSession daoSession = daoMaster.newSession();
        // One boxed timestamp is reused for the conversation row, the message row and the
        // conversation update.
        Long updateTimestamp = System.currentTimeMillis();
        final ConversationMessage msg;

        // A null conversationId selects the start-a-conversation path, addressed by userId and
        // connectionId. Any other value posts into that existing conversation and ignores userId
        // and connectionId.
        if (conversationId == null) {

            // Start conversation
            Log.d("Starting convo with: %s: %s", userId, messageText);

            final SendUserMessageRequest request = new SendUserMessageRequest(loginManager.getConfig(), userId, messageText, connectionId);
            final SendUserMessageResponse response = messageProcessor.processMessage(request);

            // The server returns the new conversation together with the first message, so the
            // conversation row is stored before the message row below.
            Conversation convo = response.getResults().getConversation();
            DbChatConversationData dbConvo = DbChatConversationModel.build(convo, updateTimestamp);
            DbChatConversationModel.from(dbConvo).save(context, daoSession);
            msg = response.getResults().getMessage();

            // Update conversation id for the user detail page
            DbUserDetailModel userModel = DbUserDetailModel.load(daoSession, userId);
            // Stores the new conversation id on the user's detail row, when that row is stored.
            if (userModel != null) {
                // The id is taken from the returned message, not from the conversation object.
                userModel.getData().setConversationId(msg.getConversationId());
                userModel.save(context, daoSession);
            }
        }
        else {
            // Continue conversation
            Log.d("Continuing conversation %s: %s", conversationId, messageText);

            final SendConversationMessageRequest convoReq = new SendConversationMessageRequest(loginManager.getConfig(), conversationId, messageText);
            final SendConversationMessageResponse response = messageProcessor.processMessage(convoReq);

            msg = response.getResults().getMessage();

            // Update last message time for the conversation
            DbChatConversationModel dbConvo = DbChatConversationModel.load(daoSession, conversationId);
            // The stored conversation is updated from the returned message and the shared
            // timestamp, then saved in this session.
            dbConvo.update(msg, updateTimestamp).save(context, daoSession);
        }

        DbDeprChatMessageData dbMessage = DbDeprChatMessageModel.build(msg, updateTimestamp);
        dbMessage.set_state(1);
        // insertOrReplace overwrites a stored message with the same key, such as one already
        // pulled in by a sync.
        daoSession.getDbDeprChatMessageDao().insertOrReplace(dbMessage);

        // Send table changed notifications
        context.getContentResolver().notifyChange(SrResource.CHAT_CONVO.getUri(), null);
        // Both URIs are notified on either path, since each path changes a conversation row and
        // adds a message.
        context.getContentResolver().notifyChange(SrResource.DEPR_CHAT_MESSAGE.getUri(), null);
    }


    /**
     * Get the most up to date conversation with a particular user and update all meta data
     * @param userId string id for user
     */
    public void updateConversationWith(String userId) throws SrMessageProcessingException {

        GetUserConversationRequest req = new GetUserConversationRequest(loginManager.getConfig(), userId);
        GetUserConversationResponse response = messageProcessor.processMessage(req);

        Conversation convo = response.getResults().getConversation();

        DaoSession session = daoMaster.newSession();
        Long updateTimestamp = System.currentTimeMillis();

        String conversationId;
        // When the server has no conversation, no conversation row is written. The user detail row
        // still gets the fixed id "NO_CONVO_ID", replacing any earlier id.
        if (null == convo) {
            conversationId = "NO_CONVO_ID";
        }
        else {
            conversationId = convo.getConversationId();

            DbChatConversationDao convoDao = session.getDbChatConversationDao();
            session.getDbUserDetailDao();

            DbChatConversationData convoData = DbChatConversationModel.build(convo, updateTimestamp);
            // The row is written outside any explicit transaction, replacing a stored conversation
            // with the same key.
            convoDao.insertOrReplace(convoData);
        }

        DbUserDetailModel userModel = DbUserDetailModel.load(session, userId);

        // A missing user row is logged via wtf and skips the notifications, even when a
        // conversation row was just written above.
        if (userModel == null) {
            Log.wtf("No user found");
        }
        else {
            userModel.getData().setConversationId(conversationId);
            userModel.setDataState(1);
            userModel.save(context, session);

            notifyResourceUpdated(SrResource.CHAT_CONVO, SrResource.USER_DETAIL);
        }
    }

    /**
     * Send a call to endpoint and mark conversation as read
     */
    public void markConversationRead(String conversationId) throws SrMessageProcessingException {
        final ConversationReadRequest readRequest =
                new ConversationReadRequest(loginManager.getConfig(), conversationId);
        // The response is discarded and no local row is marked read here.
        messageProcessor.processMessage(readRequest);
    }

    @Override
    protected AndroidLogger log() {
        return Log;
    }

    /**
     * Determine if we need to sync a new conversation and save the message to the database
     * @throws Exception
     */
    public void handleChatGcmMessage(GcmMsgGetChat gcmChatMessage) throws Exception {

        // This session is used for the existence check, the reload and the saves. The sync below
        // writes through its own session.
        DaoSession session = daoMaster.newSession();

        boolean conversationExists = DbChatConversationModel.conversationExists(session, gcmChatMessage.getConversationId());

        // An unknown conversation id triggers a conversation sync, using the newest stored
        // conversation as the cursor, before the conversation is loaded.
        if (!conversationExists) {
            syncChatConversations();
        }

        DbChatConversationModel conversationModel = DbChatConversationModel.load(session, gcmChatMessage.getConversationId());

        // If the sync still did not bring in the conversation, the push is rejected with an
        // exception and nothing is saved.
        if (conversationModel == null) {
            throw new Exception("No Conversation found");
        }

        // The push's received time becomes the last message time, and the conversation is flagged
        // unread before saving.
        conversationModel.setLastMessageTime(gcmChatMessage.getLastMessageReceivedOn());
        conversationModel.setIsRead(false);
        conversationModel.setDataState(1);
        conversationModel.save(context, session);

        // The message is stored before the notification step, so the unread query in
        // showNotificationForConversation reads a database that already holds it.
        DbDeprChatMessageModel.saveFromGcmMessage(session, gcmChatMessage);

        showNotificationForConversation(conversationModel);
    }

    /**
     * Show IM notification for the conversation
     * @param conversationModel
     */
    public void showNotificationForConversation(DbChatConversationModel conversationModel) throws IOException {

        // Key to group all messages from the conversation
        String conversationGroupKey = String.valueOf(conversationModel.getId());

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        // The user name is the title of each message notification and the summary text of the
        // group.
        String userName = conversationModel.getData().getUserName();

        List<DbDeprChatMessageData> unreadMessageList = conversationModel.loadUnreadConversations(daoMaster.newSession());

        // With nothing unread, the method returns before posting anything, leaving existing
        // notifications as they are.
        if (unreadMessageList == null || unreadMessageList.isEmpty()) {
            Log.w("No unread messages to show");
            return;
        }

        // Deeplink intent to open app to conversation
        final Intent intent = new Intent(context, MainActivity.class);
        // The deep link is built from the screen name "chat" and the server conversation id, and
        // MainActivity receives it as intent data.
        final Uri screenDeeplinkUri = new DeepLinker.UriBuilder().screen("chat")
                .conversationId(conversationModel.getData().getConversationId())
                .build();
        intent.setDataAndType(screenDeeplinkUri, null);

        // The conversation's local id is the request code, so each conversation gets its own
        // PendingIntent. Flags 0 means an existing matching PendingIntent is reused as it stands.
        PendingIntent openConversationPendingIntent =
                PendingIntent.getActivity(context, conversationModel.getId().intValue(), intent, 0);

        // Spawn off individual chat messages as their own notifications
        int index = 0;
        // Each unread message is posted in the conversation group under its own row id. Posting
        // the same id again replaces rather than duplicates, so repeated calls refresh the set.
        for (DbDeprChatMessageData message : unreadMessageList) {
            Notification messageNotification =
            new NotificationCompat.Builder(context)
                    .setContentIntent(openConversationPendingIntent)
                    .setContentTitle(userName)
                    .setContentText(message.getMessageText())
                    .setSmallIcon(R.drawable.ic_notif)
                    .setGroup(conversationGroupKey)
                    .setSortKey(String.valueOf(index))
                    .build();

            notificationManager.notify(message.getId().intValue(), messageNotification);
            index++;
        }

        // Summary notification for the conversation
        String summaryTitle = String.format("%d new messages", unreadMessageList.size());

        // Summary notification with all unread messages
        NotificationCompat.InboxStyle inboxStyle =
                new NotificationCompat.InboxStyle()
                .setBigContentTitle(summaryTitle)
                .setSummaryText(userName);

        // Inbox lines follow the order of the unread list, one line per message.
        for (DbDeprChatMessageData message : unreadMessageList) {
            inboxStyle.addLine(message.getMessageText());
        }

        // Profile pic as notification image
        Bitmap userLargeIcon = NotificationUtil.loadNotificationLargeIcon(
                context,
                conversationModel.getImageUrl(),
                R.drawable.user_placeholder_anonymous);

        // The same bitmap serves as the summary's large icon and as the wearable background.
        NotificationCompat.WearableExtender wearableExtender =
                new NotificationCompat.WearableExtender()
                        .setBackground(userLargeIcon);

        // Only the summary is auto-cancel; the per-message notifications carry the
        // open-conversation intent but are not auto-cancel.
        NotificationCompat.Builder summaryNotificationBuilder =
        new NotificationCompat.Builder(context)
                .setGroup(conversationGroupKey)
                .setGroupSummary(true) // Set this notification as summary of all notifications grouped by key
                .setContentTitle(summaryTitle)
                .setLargeIcon(userLargeIcon)
                .setSmallIcon(R.drawable.ic_notif)
                .setAutoCancel(true)
                .setVibrate(new long[]{500, 500})
                .setStyle(inboxStyle)
                .extend(wearableExtender);

        // The summary is posted under the conversation's local id, so each conversation keeps one
        // summary, which later calls replace.
        notificationManager.notify(conversationModel.getId().intValue(), summaryNotificationBuilder.build());
    }
}
