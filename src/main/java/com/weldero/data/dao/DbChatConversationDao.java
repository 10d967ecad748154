/*
 * Maps rows of DB_CHAT_CONVERSATION_DATA to DbChatConversationData objects and back through
 * greenDAO's AbstractDao, keyed by the Long _id column. createTable and dropTable manage the
 * 13-column schema. greenDAO calls bindValues to fill insert and update statements, and readKey
 * and readEntity to build or refill entities from cursor rows. The Properties ordinals, the CREATE
 * TABLE order, the 1-based bind indexes and the cursor offsets follow one column sequence and must
 * be changed together. This DAO keeps the DaoSession it was built with and hands it to each entity
 * in attachEntity.
 */
package com.weldero.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table DB_CHAT_CONVERSATION_DATA.
*/
public class DbChatConversationDao extends AbstractDao<DbChatConversationData, Long> {

    /**
     * Same name as the one written out in createTable and dropTable; the strings are separate
     * literals and must be kept equal by hand.
     */
    public static final String TABLENAME = "DB_CHAT_CONVERSATION_DATA";

    /**
     * Properties of entity DbChatConversationData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's position: bindValues uses ordinal + 1 as the statement
         * index and readEntity reads offset + ordinal. Only Id is the primary key, mapped to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property _state = new Property(1, Integer.class, "_state", false, "_STATE");
        public final static Property _time = new Property(2, Long.class, "_time", false, "_TIME");
        public final static Property ConversationId = new Property(3, String.class, "conversationId", false, "CONVERSATION_ID");
        public final static Property Uid = new Property(4, String.class, "uid", false, "UID");
        public final static Property IsAnonymous = new Property(5, Byte.class, "isAnonymous", false, "IS_ANONYMOUS");
        public final static Property Distance = new Property(6, Integer.class, "distance", false, "DISTANCE");
        public final static Property IsRead = new Property(7, Byte.class, "isRead", false, "IS_READ");
        public final static Property LastMessageTime = new Property(8, Long.class, "lastMessageTime", false, "LAST_MESSAGE_TIME");
        public final static Property UserName = new Property(9, String.class, "userName", false, "USER_NAME");
        public final static Property UserFirstName = new Property(10, String.class, "userFirstName", false, "USER_FIRST_NAME");
        public final static Property UserLastName = new Property(11, String.class, "userLastName", false, "USER_LAST_NAME");
        public final static Property UserPicture = new Property(12, String.class, "userPicture", false, "USER_PICTURE");
    };

    /**
     * Set only by the two-argument constructor. After the one-argument constructor it stays null,
     * and attachEntity then passes null to each entity.
     */
    private DaoSession daoSession;


    public DbChatConversationDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Stores the session as well as passing it to AbstractDao, because attachEntity needs it
     * later.
     */
    public DbChatConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, execSQL fails when the table already exists; with true, that
        // case does nothing. _id is INTEGER PRIMARY KEY, so SQLite treats it as the rowid and
        // assigns one when NULL is inserted. No column is NOT NULL, matching the nullable boxed
        // fields of the entity.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DB_CHAT_CONVERSATION_DATA' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'_STATE' INTEGER," + // 1: _state
                "'_TIME' INTEGER," + // 2: _time
                "'CONVERSATION_ID' TEXT," + // 3: conversationId
                "'UID' TEXT," + // 4: uid
                "'IS_ANONYMOUS' INTEGER," + // 5: isAnonymous
                "'DISTANCE' INTEGER," + // 6: distance
                "'IS_READ' INTEGER," + // 7: isRead
                "'LAST_MESSAGE_TIME' INTEGER," + // 8: lastMessageTime
                "'USER_NAME' TEXT," + // 9: userName
                "'USER_FIRST_NAME' TEXT," + // 10: userFirstName
                "'USER_LAST_NAME' TEXT," + // 11: userLastName
                "'USER_PICTURE' TEXT);"); // 12: userPicture
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes execSQL throw; a successful drop
        // loses all rows.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DB_CHAT_CONVERSATION_DATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DbChatConversationData entity) {
        // Statements are reused, so clearing first ensures a null field skipped below is written
        // as SQL NULL and does not carry over the value bound for the previous entity.
        stmt.clearBindings();
 
        // A null id stays unbound as NULL, so SQLite picks a new rowid on insert, which
        // updateKeyAfterInsert then copies back.
        Long id = entity.getId();
        if (id != null) {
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
 
        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(4, conversationId);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(5, uid);
        }
 
        // Byte flags widen to long when bound, so 1 is stored as 1.
        Byte isAnonymous = entity.getIsAnonymous();
        if (isAnonymous != null) {
            stmt.bindLong(6, isAnonymous);
        }
 
        Integer distance = entity.getDistance();
        if (distance != null) {
            stmt.bindLong(7, distance);
        }
 
        Byte isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindLong(8, isRead);
        }
 
        Long lastMessageTime = entity.getLastMessageTime();
        if (lastMessageTime != null) {
            stmt.bindLong(9, lastMessageTime);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(10, userName);
        }
 
        String userFirstName = entity.getUserFirstName();
        if (userFirstName != null) {
            stmt.bindString(11, userFirstName);
        }
 
        String userLastName = entity.getUserLastName();
        if (userLastName != null) {
            stmt.bindString(12, userLastName);
        }
 
        String userPicture = entity.getUserPicture();
        if (userPicture != null) {
            stmt.bindString(13, userPicture);
        }
    }

    /**
     * Runs the AbstractDao attach step first, then gives the entity this DAO's session. greenDAO
     * attaches entities it loads from cursors and, after an insert, the inserted entity, so those
     * objects hold the session afterwards.
     */
    @Override
    protected void attachEntity(DbChatConversationData entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at column offset + 0, so the key can come from a cursor whose entity columns
        // start later in the row; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbChatConversationData readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order and column offset + ordinal; isNull
        // maps SQL NULL to Java null. isAnonymous and isRead are read as short and cast to byte,
        // keeping only the low 8 bits, so a stored 1 gives 1 while a stored 257 (0x101) gives 1 as
        // well.
        DbChatConversationData entity = new DbChatConversationData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // _state
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // _time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // conversationId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // uid
            cursor.isNull(offset + 5) ? null : (byte) cursor.getShort(offset + 5), // isAnonymous
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // distance
            cursor.isNull(offset + 7) ? null : (byte) cursor.getShort(offset + 7), // isRead
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // lastMessageTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // userFirstName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // userLastName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // userPicture
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbChatConversationData entity, int offset) {
        // Refills an existing entity in place with the same mapping as the constructing
        // readEntity, overwriting every field, and setting a field to null where its column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.set_state(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.set_time(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setConversationId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsAnonymous(cursor.isNull(offset + 5) ? null : (byte) cursor.getShort(offset + 5));
        entity.setDistance(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setIsRead(cursor.isNull(offset + 7) ? null : (byte) cursor.getShort(offset + 7));
        entity.setLastMessageTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setUserName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUserFirstName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUserLastName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUserPicture(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DbChatConversationData entity, long rowId) {
        // rowId equals _id because _id is the INTEGER PRIMARY KEY; writing it back lets later
        // update and delete calls find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DbChatConversationData entity) {
        // A null entity, or one whose id was never set, gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write back into entities, such as the new key stored by
        // updateKeyAfterInsert after an insert.
        return true;
    }
    
}
