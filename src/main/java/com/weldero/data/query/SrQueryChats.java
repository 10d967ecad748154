package com.weldero.data.query;

import android.content.Context;
import android.database.Cursor;

import com.weldero.api.v1.exceptions.SrApiRuntimeException;
import com.weldero.api.v1.exceptions.SrMessageProcessingException;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbDeprChatMessageDao;
import com.weldero.data.dao.DbDeprChatMessageData;
import com.weldero.data.manager.DeprChatManager;
import com.weldero.data.model.DbChatConversationModel;
import com.weldero.data.model.DbDeprChatMessageModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * This class will handle all chat related queries.
 */
public class SrQueryChats extends SrQuery {
    private static final AndroidLogger Log = AndroidLogger.get(SrQueryChats.class);

    private static final String TAG_MARK_READ_MESSAGES = "markReadMessages";

    /**
     * mChatManager drives the accord's remote update in postProcess. chatManager is the one told
     * when a conversation becomes read.
     */
    @Inject
    protected DeprChatManager mChatManager;

    @Inject
    protected DeprChatManager chatManager;

    private ChatConversationAccord mConversationAccord;

    /**
     * Returns a string args array built from the input convo id and markRead flag.
     */
    public static String[] queryMessagesForConvo(final String conversationId, final Boolean markRead) {
        // The first element must be a decimal long, because postProcess parses it back with
        // Long.valueOf. The second element matters only for being non-null: preProcess sets
        // markRead when it is, then drops it before querying.
        return new String[] {DbChatConversationModel.calculateId(conversationId).toString(),
                markRead ? "" : null};
    }

    @Override
    public void initQuery(Data data) {
        super.initQuery(data);
        // Cleared per query so an accord parsed for an earlier CHAT_CONVO query cannot drive
        // performQuery or postProcess of a later one.
        mConversationAccord=null;
    }

    /**
     * Set in preProcess and read in postProcess of the same query. It is reset to false at the
     * start of every preProcess.
     */
    private boolean markRead;
    @Override
    public void preProcess() {
        markRead = false;
        switch (d.resource) {
            case DEPR_CHAT_MESSAGE:
                // Oldest messages come first.
                d.sortOrder = DbDeprChatMessageDao.Properties.CreatedOn.columnName + " ASC";
                if (d.selectionArgs != null) {
                    // Only one or two args are accepted. Any other length fails the query with a
                    // runtime exception.
                    switch (d.selectionArgs.length) {
                        // Leave the args as is.
                        case 1:
                            break;

                        case 2:
                            markRead = d.selectionArgs[1] != null;
                            // The selection has a single placeholder, so only the conversation id
                            // may stay bound.
                            d.selectionArgs = new String[] {d.selectionArgs[0]};
                            break;

                        default:
                            throw new SrApiRuntimeException("Invalid argument len: " + d.selectionArgs.length);
                    }
                    // With null args no selection is set, every message is returned and markRead
                    // stays false.
                    d.selection = DbDeprChatMessageDao.Properties.ConversationFk.columnName + "=?";
                }
                break;

            case CHAT_CONVO:
                // Build the conversation accord to handle/throttle the query behavior.
                mConversationAccord = ChatConversationAccord.parseConversationFromArgs(d.selectionArgs);
                break;

            default:
        }
    }

    @Override
    public void performQuery() {
        switch (d.resource) {
            case CHAT_CONVO:
                // If there is a valid accord, then let it perform the query.
                if (mConversationAccord != null) {
                    // Wrapped in SrCursor so postProcess can set its has-more-data flag.
                    d.cursor = SrCursor.from(mConversationAccord.performQuery(daoMaster.getDatabase()), Log);
                } else {
                    Log.wtf("No convo accord");
                }
                break;

            default:
                super.performQuery();
        }
    }

    @Override
    public void postProcess() {
        super.postProcess();
        switch (d.resource) {
            case DEPR_CHAT_MESSAGE:
                // Mark read if necessary in the background.
                if (markRead) {
                    // selectionArgs[0] holds the conversation id left by preProcess. The unread
                    // list is built here, before the hand-off, so only this thread walks the
                    // cursor.
                    final Long convoFk = Long.valueOf(d.selectionArgs[0]);
                    // Make a list of the un-read messages, marking as read.
                    final List<DbDeprChatMessageData> unreadMessageList =
                            createUnreadMessageList(getCursor(), daoSession.getDbDeprChatMessageDao());
                    // Asynchronously mark the conversation as read.
                    ThreadUtil.bg(new RunnableCatcher(Log, TAG_MARK_READ_MESSAGES, 3, 5000L) {
                        @Override
                        protected void runAndThrow() throws Exception {
                            // Runs with a new session from daoMaster, not the query's daoSession.
                            markConversationRead(context, daoMaster.newSession(), convoFk, unreadMessageList);
                        }
                    });
                }
                break;

            case CHAT_CONVO:
                // If there is an output accord, then perform some extra tasks.
                if (mConversationAccord != null) {
                    // Check if there is a need for an API call and if so make it.
                    final boolean shouldUpdate = mConversationAccord.shouldUpdate();
                    // A pending update always reports more data, even for an empty cursor. A
                    // non-empty cursor with no update leaves the flag as it was.
                    if (shouldUpdate) {
                        mConversationAccord.updateAndCreateThrottle(mChatManager);
                        // Indicate that there is/may be more data.
                        d.cursor.setHasMoreData(true);
                    }
                    // If the cursor is empty AND there is no more data to load, then indicate there is none.
                    else if(d.cursor.getCount() < 1 && !shouldUpdate) {
                        d.cursor.setHasMoreData(false);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loops through all messages in the cursor, marks the ones that aren't read, and
     * adds them to a list of unread messages.
     *
     * Note: The cursor is moved back to the first row when done.
     */
    private List<DbDeprChatMessageData> createUnreadMessageList(Cursor cursor, DbDeprChatMessageDao msgDao) {
        final List<DbDeprChatMessageData> unreadMessages = new ArrayList<>();
        final DbDeprChatMessageModel msgModel = DbDeprChatMessageModel.from(new DbDeprChatMessageData());
        for (boolean more = cursor.moveToFirst();
             more;
             more = cursor.moveToNext()) {
            // Re-use the local object to read the next cursor message.
            msgDao.readEntity(cursor, msgModel.getData(), 0);
            // Messages already read are skipped, so they are never rewritten.
            if (!msgModel.isRead()) {
                msgModel.setIsRead(true);
                msgModel.setDataState(3);
                unreadMessages.add(msgModel.getData());
                // The object just queued is replaced so the next readEntity cannot overwrite it.
                // While rows are already read, the same object keeps being reused.
                msgModel.setData(new DbDeprChatMessageData());
            }
        }
        // Reset the cursor index to the top of the list.
        cursor.moveToFirst();
        return unreadMessages;
    }

    /**
     * Marks the input conversation as read if necessary, and also saves all of the input messages.
     */
    private void markConversationRead(final Context context,
                                      final DaoSession session,
                                      final Long convoFk,
                                      final List<DbDeprChatMessageData> unreadMessages)
            throws SrMessageProcessingException {
        // If there are valid messages, then commit them in a transaction.
        if (unreadMessages != null && unreadMessages.size() > 0 ) {
            List<String> unreadMessageIds = new ArrayList<>(unreadMessages.size());
            for (final DbDeprChatMessageData msgData : unreadMessages) {
                unreadMessageIds.add(msgData.getMessageId());
            }

            // Update the database models.
            session.getDbDeprChatMessageDao().updateInTx(unreadMessages);
        }

        // Load up the convo model.
        final DbChatConversationModel convoModel = DbChatConversationModel.from(
                session.getDbChatConversationDao().load(convoFk));
        // Bail if the convo model failed to load.
        if (convoModel == null) {
            // Messages saved above stay saved even when the conversation is missing.
            Log.wtf("Failed to load %d", convoFk);
        }
        // Queue up the isRead flag if the conversation object is not already read.
        else if (!convoModel.isRead()) {
            convoModel.setIsRead(true);
            convoModel.setDataState(3);
            // The chat manager is told only when the flag flips from unread to read, and only
            // after the local save.
            convoModel.save(context, session);
            // Tell the chat manager that the conversation is now read.
            chatManager.markConversationRead(convoModel.getData().getConversationId());
        } else {
            Log.d("Convo already read");
        }
    }
}
