/*
 * Maps chat message entities to and from the DB_DEPR_CHAT_MESSAGE_DATA table through greenDAO, and
 * adds queries that follow each message's CONVERSATION_FK link. Writes go through bindValues,
 * which binds fields in Properties order. Reads go through readEntity, which reads the same order
 * starting at a cursor offset. _queryDbChatConversationData_DbDeprChatMessageDataList returns the
 * messages of one conversation. queryDeep joins every message with its conversation row in a
 * single SELECT, so each message comes back with its conversation already set. Deep loading and
 * attachEntity depend on daoSession, which only the two-argument constructor sets.
 */
package com.weldero.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/** 
 * DAO for table DB_DEPR_CHAT_MESSAGE_DATA.
*/
public class DbDeprChatMessageDao extends AbstractDao<DbDeprChatMessageData, Long> {

    /**
     * The CREATE, DROP and deep SELECT statements spell this table name out literally, so renaming
     * it means changing all of them.
     */
    public static final String TABLENAME = "DB_DEPR_CHAT_MESSAGE_DATA";

    /**
     * Properties of entity DbDeprChatMessageData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column's position in the row. readEntity reads cursor index
         * offset+ordinal and bindValues binds at ordinal+1, so this order, the CREATE TABLE column
         * order and the entity constructor's argument order must all agree.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property _state = new Property(1, Integer.class, "_state", false, "_STATE");
        public final static Property _time = new Property(2, Long.class, "_time", false, "_TIME");
        public final static Property MessageId = new Property(3, String.class, "messageId", false, "MESSAGE_ID");
        public final static Property MessageText = new Property(4, String.class, "messageText", false, "MESSAGE_TEXT");
        public final static Property ConversationFk = new Property(5, Long.class, "conversationFk", false, "CONVERSATION_FK");
        public final static Property IsRead = new Property(6, Byte.class, "isRead", false, "IS_READ");
        public final static Property IsSender = new Property(7, Byte.class, "isSender", false, "IS_SENDER");
        public final static Property Distance = new Property(8, Integer.class, "distance", false, "DISTANCE");
        public final static Property CreatedOn = new Property(9, Long.class, "createdOn", false, "CREATED_ON");
    };

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and getSelectDeep then fails when it asks the session for the conversation DAO.
     */
    private DaoSession daoSession;

    /**
     * Built on the first call of _queryDbChatConversationData_DbDeprChatMessageDataList and reused
     * afterwards, with only its parameter changing.
     */
    private Query<DbDeprChatMessageData> dbChatConversationData_DbDeprChatMessageDataListQuery;


    public DbDeprChatMessageDao(DaoConfig config) {
        super(config);
    }
    
    public DbDeprChatMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists the statement does nothing on an existing table; without it, SQLite
        // rejects creating a table that already exists.
        db.execSQL("CREATE TABLE " + constraint + "'DB_DEPR_CHAT_MESSAGE_DATA' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'_STATE' INTEGER," + // 1: _state
                "'_TIME' INTEGER," + // 2: _time
                "'MESSAGE_ID' TEXT," + // 3: messageId
                "'MESSAGE_TEXT' TEXT," + // 4: messageText
                "'CONVERSATION_FK' INTEGER," + // 5: conversationFk
                "'IS_READ' INTEGER," + // 6: isRead
                "'IS_SENDER' INTEGER," + // 7: isSender
                "'DISTANCE' INTEGER," + // 8: distance
                "'CREATED_ON' INTEGER);"); // 9: createdOn
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DB_DEPR_CHAT_MESSAGE_DATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DbDeprChatMessageData entity) {
        // The statement is reused from entity to entity. Clearing it first means each null field
        // below stays unbound, which SQLite stores as NULL, instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id unbound, so SQLite assigns a new rowid on insert, and
            // updateKeyAfterInsert copies it back into the entity.
            stmt.bindLong(1, id);
        }
 
        Integer _state = entity.get_state();
        if (_state != null) {
            stmt.bindLong(2, _state);
        }
 
        Long _time = entity.get_time();
        if (_time != null) {
            stmt.bindLong(3, _time);
        }
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(4, messageId);
        }
 
        String messageText = entity.getMessageText();
        if (messageText != null) {
            stmt.bindString(5, messageText);
        }
 
        Long conversationFk = entity.getConversationFk();
        if (conversationFk != null) {
            stmt.bindLong(6, conversationFk);
        }
 
        Byte isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindLong(7, isRead);
        }
 
        Byte isSender = entity.getIsSender();
        if (isSender != null) {
            stmt.bindLong(8, isSender);
        }
 
        Integer distance = entity.getDistance();
        if (distance != null) {
            stmt.bindLong(9, distance);
        }
 
        Long createdOn = entity.getCreatedOn();
        if (createdOn != null) {
            // Bind indices are 1-based, so each one is the Properties ordinal plus one; for
            // example, createdOn has ordinal 9 and is bound at index 10.
            stmt.bindLong(10, createdOn);
        }
    }

    @Override
    protected void attachEntity(DbDeprChatMessageData entity) {
        super.attachEntity(entity);
        // Runs after the base attach, so the entity keeps the session it was loaded or saved
        // through.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row: 0 for a plain query, later in a
        // joined row. _id is the first of those columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbDeprChatMessageData readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first because the typed getters return primitives, so
        // a NULL could not otherwise come back as a null field.
        DbDeprChatMessageData entity = new DbDeprChatMessageData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // _state
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // _time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // messageId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // messageText
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // conversationFk
            cursor.isNull(offset + 6) ? null : (byte) cursor.getShort(offset + 6), // isRead
            cursor.isNull(offset + 7) ? null : (byte) cursor.getShort(offset + 7), // isSender
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // distance
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // createdOn
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbDeprChatMessageData entity, int offset) {
        // Overwrites every field of an existing instance in the same column order the constructor
        // variant uses, so a NULL column clears the matching field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.set_state(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.set_time(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMessageId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMessageText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setConversationFk(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        // The INTEGER is read as a short and then cast to byte, so stored values outside -128..127
        // wrap; for example, 200 comes back as -56.
        entity.setIsRead(cursor.isNull(offset + 6) ? null : (byte) cursor.getShort(offset + 6));
        entity.setIsSender(cursor.isNull(offset + 7) ? null : (byte) cursor.getShort(offset + 7));
        entity.setDistance(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setCreatedOn(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DbDeprChatMessageData entity, long rowId) {
        // rowId is the rowid SQLite gave the new row. Because _id is an INTEGER PRIMARY KEY, it is
        // the same value as the stored _id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DbDeprChatMessageData entity) {
        // A null entity gives a null key instead of an exception. An entity that was never
        // inserted also gives null, through getId.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "dbDeprChatMessageDataList" to-many relationship of DbChatConversationData. */
    public List<DbDeprChatMessageData> _queryDbChatConversationData_DbDeprChatMessageDataList(Long conversationFk) {
        // The lock guards only the one-time build, so two threads never both create the shared
        // query; using the built query afterwards happens outside the lock.
        synchronized (this) {
            if (dbChatConversationData_DbDeprChatMessageDataListQuery == null) {
                QueryBuilder<DbDeprChatMessageData> queryBuilder = queryBuilder();
                // eq(null) only creates the single placeholder. The real conversation key is bound
                // on each call through setParameter(0, ...).
                queryBuilder.where(Properties.ConversationFk.eq(null));
                dbChatConversationData_DbDeprChatMessageDataListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so the parameter set next
        // does not change what another thread's query binds.
        Query<DbDeprChatMessageData> query = dbChatConversationData_DbDeprChatMessageDataListQuery.forCurrentThread();
        query.setParameter(0, conversationFk);
        // Returns every message whose CONVERSATION_FK equals the key, or an empty list when none
        // match. No ordering is requested, so rows come in SQLite's default order.
        return query.list();
    }

    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Message columns come first under alias T, followed by all conversation columns under
            // T0; loadCurrentDeep depends on this order.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getDbChatConversationDao().getAllColumns());
            builder.append(" FROM DB_DEPR_CHAT_MESSAGE_DATA T");
            // The LEFT JOIN keeps messages whose CONVERSATION_FK matches no conversation; for
            // those rows every T0 column is NULL.
            builder.append(" LEFT JOIN DB_CHAT_CONVERSATION_DATA T0 ON T.'CONVERSATION_FK'=T0.'_id'");
            // The trailing space lets queryDeep append its clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected DbDeprChatMessageData loadCurrentDeep(Cursor cursor, boolean lock) {
        DbDeprChatMessageData entity = loadCurrent(cursor, 0, lock);
        // The conversation columns start right after the message's own. With the 10 message
        // columns here, they begin at cursor index 10.
        int offset = getAllColumns().length;

        DbChatConversationData dbChatConversationData = loadCurrentOther(daoSession.getDbChatConversationDao(), cursor, offset);
        entity.setDbChatConversationData(dbChatConversationData);

        return entity;    
    }

    /** Reads all available rows from the given cursor and returns a list of new DbDeprChatMessageData objects. */
    public List<DbDeprChatMessageData> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<DbDeprChatMessageData> list = new ArrayList<DbDeprChatMessageData>(count);
        
        // On an empty cursor moveToFirst is false, so an empty list is returned and the identity
        // scope is never locked.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The scope is locked once for the whole batch, which is why loadCurrentDeep is
                // called with lock set to false.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally keeps the scope usable even when reading a row throws.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        // The cursor is left open here; loadDeepAllAndCloseCursor is the variant that closes it.
        return list;
    }
    
    protected List<DbDeprChatMessageData> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            // Closes the cursor even when loading throws.
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<DbDeprChatMessageData> queryDeep(String where, String... selectionArg) {
        // where is appended as-is after the join, so it must carry its own WHERE keyword and use
        // the aliases T and T0, for example "WHERE T.'CONVERSATION_FK'=?" with the key in
        // selectionArg.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
