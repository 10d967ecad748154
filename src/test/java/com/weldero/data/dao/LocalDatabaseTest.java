package com.weldero.data.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.weldero.data.query.SrDevOpenHelper;

import de.greenrobot.dao.AbstractDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The local database as the app opens it: SrDevOpenHelper on the file "com.weldero.data", a
 * DaoMaster over its writable database, and sessions from that master.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

    /**
     * JUnit creates a new test instance for each test, so each test opens its own helper and
     * master.
     */
    private final SrDevOpenHelper helper = new SrDevOpenHelper(RuntimeEnvironment.getApplication());
    private final DaoMaster master = new DaoMaster(helper.getWritableDatabase());

    @Test
    public void createsEveryTableInPropertyOrderAndDropsThem() throws Exception {
        SQLiteDatabase db = master.getDatabase();
        List<AbstractDao<?, ?>> daos = allDaos(master.newSession());
        // 26 is the number of DAO getters DaoSession declares, so adding or removing an entity
        // changes it.
        assertEquals(26, daos.size());
        for (AbstractDao<?, ?> dao : daos) {
            // The app reads cursor columns by Properties.X.ordinal, so the table's columns must
            // come in that order.
            assertEquals(dao.getTablename(), Arrays.asList(dao.getAllColumns()), columnsOf(db, dao.getTablename()));
        }

        DaoMaster.dropAllTables(db, false);
        for (AbstractDao<?, ?> dao : daos) {
            assertEquals(dao.getTablename(), 0, columnsOf(db, dao.getTablename()).size());
        }
    }

    @Test
    public void conversationKeepsItsMessagesAndUnreadOnesComeDeepNewestFirst() {
        // Writing and reading use separate sessions, so the load below comes from the database and
        // not from the writer session's identity scope.
        DaoSession writer = master.newSession();
        // A null id lets the database assign one; convo.getId() then serves as the messages'
        // conversation key.
        DbChatConversationData convo = new DbChatConversationData(null, 1, 100L, "c-1", "u-7", (byte) 0, 300,
                (byte) 0, 2000L, "ann", "Ann", "Lee", "http://pic/ann");
        DbChatConversationData other = new DbChatConversationData(null, 1, 100L, "c-2", "u-8", (byte) 0, 50,
                (byte) 1, 1500L, "bob", "Bob", "Ray", "http://pic/bob");
        writer.getDbChatConversationDao().insertOrReplace(convo);
        writer.getDbChatConversationDao().insertOrReplace(other);
        DbDeprChatMessageDao messages = writer.getDbDeprChatMessageDao();
        messages.insertOrReplace(new DbDeprChatMessageData(null, 1, 100L, "m-1", "hi", convo.getId(), (byte) 1, (byte) 1, 300, 1000L));
        messages.insertOrReplace(new DbDeprChatMessageData(null, 1, 100L, "m-2", "there?", convo.getId(), (byte) 0, (byte) 0, 300, 2000L));
        messages.insertOrReplace(new DbDeprChatMessageData(null, 1, 100L, "m-3", "yo", other.getId(), (byte) 0, (byte) 0, 50, 1500L));

        DaoSession reader = master.newSession();
        DbChatConversationData loaded = reader.getDbChatConversationDao().load(convo.getId());
        assertEquals("u-7", loaded.getUid());
        assertEquals(Long.valueOf(2000L), loaded.getLastMessageTime());
        List<String> texts = new ArrayList<>();
        for (DbDeprChatMessageData message : loaded.getDbDeprChatMessageDataList()) {
            texts.add(message.getMessageText());
        }
        // The conversation's to-many list holds only its own two messages, hi before there?, and
        // not other's message.
        assertEquals(Arrays.asList("hi", "there?"), texts);

        // The query SrChatNotification runs for its notification.
        List<DbDeprChatMessageData> unread = reader.getDbDeprChatMessageDao().queryDeep(
                "WHERE T." + DbDeprChatMessageDao.Properties.IsRead.columnName + "=0"
                        + " ORDER BY T." + DbDeprChatMessageDao.Properties.CreatedOn.columnName + " DESC");
        // Only m-2 and m-3 are unread. DESC on CreatedOn puts m-2 (2000) before m-3 (1500), and
        // queryDeep fills each message's joined conversation.
        assertEquals(2, unread.size());
        assertEquals("m-2", unread.get(0).getMessageId());
        assertEquals("Ann", unread.get(0).getDbChatConversationData().getUserFirstName());
        assertEquals("m-3", unread.get(1).getMessageId());
        assertEquals("u-8", unread.get(1).getDbChatConversationData().getUid());
    }

    @Test
    public void recreatingTheDatabaseKeepsTheLoginRowsServerModeAndToken() {
        // The login row uses the fixed key 0, which the load after recreation looks up.
        master.newSession().getDbLoginDao().insertOrReplace(
                new DbLoginData(0L, 1, 100L, "STG", "token-1", "{\"reg\":\"g-1\"}", (byte) 0));
        // A sync row is added so the test can show that recreation empties that table.
        master.newSession().getDbSyncDao().insert(new DbSyncData(null, 1, 100L, 100L, 0L));

        // What SrLoginManager.recreateDatabase does.
        helper.onUpgrade(helper.getWritableDatabase(), SrDevOpenHelper.VERSION_NO_UPGRADE, SrDevOpenHelper.VERSION_NO_UPGRADE);

        // A new session reads the rows as they stand after onUpgrade.
        DaoSession session = master.newSession();
        DbLoginData login = session.getDbLoginDao().load(0L);
        assertEquals("STG", login.getServerMode());
        assertEquals("token-1", login.getAccessToken());
        assertEquals(Byte.valueOf((byte) 0), login.getFakeLoggedOut());
        // After recreation the GCM token is expected to be null and _state to be 0, while the
        // other login fields are kept.
        assertNull(login.getGcmToken());
        assertEquals(Integer.valueOf(0), login.get_state());
        assertEquals(0, session.getDbSyncDao().count());
    }

    private static List<AbstractDao<?, ?>> allDaos(DaoSession session) throws Exception {
        List<AbstractDao<?, ?>> daos = new ArrayList<>();
        // Each declared DaoSession method that returns an AbstractDao is invoked with no arguments
        // on the given session.
        for (Method method : DaoSession.class.getDeclaredMethods()) {
            if (AbstractDao.class.isAssignableFrom(method.getReturnType())) {
                daos.add((AbstractDao<?, ?>) method.invoke(session));
            }
        }
        return daos;
    }

    private static List<String> columnsOf(SQLiteDatabase db, String table) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info('" + table + "')", null);
        try {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            // The cursor is closed in finally, so it is released even if a read throws.
            cursor.close();
        }
        return columns;
    }
}
