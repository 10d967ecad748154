/*
 * Decides when chat conversations are re-synced from the server and runs the local
 * conversation-list query. shouldUpdate is true when the instance's force flag is set or the
 * shared throttle has expired. The force flag travels as the first selection argument, written by
 * argsForConversation and read back by parseConversationFromArgs. updateAndCreateThrottle stamps
 * the throttle and then calls update, which syncs conversations and then messages in one
 * background task. performQuery needs no selection or sort order, because its SQL is fixed.
 */
package com.weldero.data.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DbChatConversationDao;
import com.weldero.data.dao.DbDeprChatMessageDao;
import com.weldero.data.manager.DeprChatManager;

public class ChatConversationAccord implements SrAccord<DeprChatManager>, ForceUpdatable {

    private static final AndroidLogger Log = AndroidLogger.get(ChatConversationAccord.class);
    private static final String THREAD_TAG_UPDATE = "updateConversations";
    /**
     * Throttle interval: 60 * 1000 = 60,000 ms, or one minute between unforced syncs.
     */
    private static final int THROTTLE_FREQUENCY = 60 * 1000;
    private static final String THROTTLE_KEY = "chatConversation";
    /**
     * Static, so the timestamp stored under THROTTLE_KEY is shared by every instance in the
     * process.
     */
    private static QueryThrottle<String> sThrottle = new QueryThrottle<>(Log, THROTTLE_FREQUENCY);

    // CONVO LIST
    private static final String CONVO_MESSAGES_SELECT =
            "SELECT * FROM DB_CHAT_CONVERSATION_DATA C" +
                    " LEFT JOIN DB_DEPR_CHAT_MESSAGE_DATA M" +
                    " ON C._id=M." + DbDeprChatMessageDao.Properties.ConversationFk.columnName +
                    " GROUP BY C._id ORDER BY C." + DbChatConversationDao.Properties.LastMessageTime.columnName +
                    " DESC;";


    /**
     * Packs the flag as a single string; for example, true becomes {"true"}.
     */
    public static String[] argsForConversation(boolean forceUpdate) {
        return new String[]{String.valueOf(forceUpdate)};
    }

    /**
     * With null or empty args the force flag stays false; Boolean.parseBoolean returns true only
     * for a case-insensitive "true", so any other text is also false.
     */
    public static ChatConversationAccord parseConversationFromArgs(String[] selectionArgs) {
        ChatConversationAccord chatConversationAccord = new ChatConversationAccord();
        if (selectionArgs != null && selectionArgs.length >= 1) {
            boolean forceUpdate = Boolean.parseBoolean(selectionArgs[0]);
            chatConversationAccord.setForceUpdate(forceUpdate);
        }
        return chatConversationAccord;
    }

    @Override
    public boolean shouldUpdate() {
        // When forced, the throttle is not consulted, and its stored time is left unchanged.
        return isForceUpdate() || sThrottle.shouldUpdate(THROTTLE_KEY);
    }

    /**
     * The raw SQL in performQuery carries its own ordering, so no selection, arguments or sort
     * order are supplied.
     */
    @Override
    public String[] getSelectionArgs() {
        return new String[0];
    }

    @Override
    public String getSelection() {
        return null;
    }

    @Override
    public String getSortOrder() {
        return null;
    }

    @Override
    public void update(final DeprChatManager manager) {
        // Conversations must sync before messages, and both run in one background task;
        // runAndThrow may throw, and the RunnableCatcher wrapper receives the logger and the
        // thread tag.
        ThreadUtil.bgOnce(new RunnableCatcher(Log, THREAD_TAG_UPDATE, 3, 5000L) {
            @Override
            protected void runAndThrow() throws Exception {
                manager.syncChatConversations();
                manager.syncChatMessages();
            }
        });
    }

    @Override
    public void updateAndCreateThrottle(DeprChatManager manager) {
        // The time is stored before the sync starts, so for the next minute later unforced checks
        // return false even while this sync is still running.
        sThrottle.putThrottle(THROTTLE_KEY, System.currentTimeMillis());
        update(manager);
    }

    public Cursor performQuery(SQLiteDatabase database) {
        Log.d("Convo Messagess Query: %s", CONVO_MESSAGES_SELECT);
        // LEFT JOIN keeps conversations that have no messages, with null message columns; GROUP BY
        // C._id gives one row per conversation, newest last message first.
        return SrCursor.from(database.rawQuery(CONVO_MESSAGES_SELECT, new String[]{}), Log);
    }

    /**
     * Defaults to false; set either through parseConversationFromArgs or directly.
     */
    private boolean mForceUpdate;

    @Override
    public void setForceUpdate(boolean forceUpdate) {
        mForceUpdate = forceUpdate;
    }

    @Override
    public boolean isForceUpdate() {
        return mForceUpdate;
    }
}
