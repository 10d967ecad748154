/*
 * Maps DbChatMessageData objects to rows of the DB_CHAT_MESSAGE_DATA SQLite table through the
 * greenDAO AbstractDao base class. The Properties ordinals, the column list in createTable, the
 * parameter numbers in bindValues and the cursor offsets in both readEntity methods share one
 * order and must be edited together. The base class writes rows with bindValues, reads them with
 * readKey and readEntity, and after an insert calls updateKeyAfterInsert to store the row id. The
 * conversationFk column holds a plain INTEGER with no SQL foreign-key constraint declared here.
 */
package com.weldero.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table DB_CHAT_MESSAGE_DATA.
*/
public class DbChatMessageDao extends AbstractDao<DbChatMessageData, Long> {

    /**
     * createTable and dropTable repeat this table name as a literal, so a rename must touch them
     * as well.
     */
    public static final String TABLENAME = "DB_CHAT_MESSAGE_DATA";

    /**
     * Properties of entity DbChatMessageData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name. The
         * ordinal doubles as the cursor offset used in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property _state = new Property(1, Integer.class, "_state", false, "_STATE");
        public final static Property _time = new Property(2, Long.class, "_time", false, "_TIME");
        public final static Property MessageId = new Property(3, String.class, "messageId", false, "MESSAGE_ID");
        /**
         * Declared as a Long column only, so nothing in this DAO checks that the referenced row
         * exists.
         */
        public final static Property ConversationFk = new Property(4, Long.class, "conversationFk", false, "CONVERSATION_FK");
        public final static Property Message = new Property(5, String.class, "message", false, "MESSAGE");
        public final static Property Sender = new Property(6, String.class, "sender", false, "SENDER");
        public final static Property Timestamp = new Property(7, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Thumbnail = new Property(8, String.class, "thumbnail", false, "THUMBNAIL");
    };


    public DbChatMessageDao(DaoConfig config) {
        super(config);
    }
    
    public DbChatMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS makes the call harmless when the table already exists. Without it SQLite
        // reports an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY aliases SQLite's rowid, so an insert that leaves it unbound
        // receives an automatically assigned id.
        db.execSQL("CREATE TABLE " + constraint + "'DB_CHAT_MESSAGE_DATA' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'_STATE' INTEGER," + // 1: _state
                "'_TIME' INTEGER," + // 2: _time
                "'MESSAGE_ID' TEXT," + // 3: messageId
                "'CONVERSATION_FK' INTEGER," + // 4: conversationFk
                "'MESSAGE' TEXT," + // 5: message
                "'SENDER' TEXT," + // 6: sender
                "'TIMESTAMP' INTEGER," + // 7: timestamp
                "'THUMBNAIL' TEXT);"); // 8: thumbnail
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DB_CHAT_MESSAGE_DATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DbChatMessageData entity) {
        // Resets all parameters to NULL before binding, because the statement is reused. Fields
        // skipped below therefore become NULL instead of carrying over the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter 1 is _id. Leaving it unbound for a null id lets SQLite choose the row id
            // on insert.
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
 
        Long conversationFk = entity.getConversationFk();
        if (conversationFk != null) {
            // Parameter 5 is CONVERSATION_FK, whose Properties ordinal is 4. Parameter numbers are
            // always ordinal plus one.
            stmt.bindLong(5, conversationFk);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(6, message);
        }
 
        String sender = entity.getSender();
        if (sender != null) {
            stmt.bindString(7, sender);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(8, timestamp);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            // Parameter 9 is the last column, THUMBNAIL, matching ordinal 8.
            stmt.bindString(9, thumbnail);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block, which starts at offset
        // within the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbChatMessageData readEntity(Cursor cursor, int offset) {
        // isNull is checked before each getter because getLong, getInt and getString are used for
        // typed values and the primitive ones cannot return null. Arguments are matched to the
        // constructor purely by position.
        DbChatMessageData entity = new DbChatMessageData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // _state
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // _time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // messageId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // conversationFk
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // message
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sender
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // timestamp
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // thumbnail
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbChatMessageData entity, int offset) {
        // Overwrites every field of an existing entity from the same cursor columns used by the
        // other readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.set_state(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.set_time(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMessageId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setConversationFk(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setMessage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSender(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTimestamp(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setThumbnail(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DbChatMessageData entity, long rowId) {
        // Writes the SQLite-assigned rowId into the entity so later updates and deletes can find
        // the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DbChatMessageData entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells the base class that entities of this type may be updated.
        return true;
    }
    
}
