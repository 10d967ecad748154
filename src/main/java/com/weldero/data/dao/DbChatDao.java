/*
 * Maps DbChatData objects to rows of the DB_CHAT_DATA SQLite table on top of the greenDAO
 * AbstractDao base class. The ordinals in Properties, the column order in createTable, the 1-based
 * parameter numbers in bindValues and the cursor offsets in both readEntity methods all follow the
 * same sequence, so a column added or moved must change in all four places together. On write the
 * base class calls bindValues. On read it calls readKey and readEntity. After an insert it calls
 * updateKeyAfterInsert to give the entity its new row id. Null fields go out as SQL NULL and come
 * back as null.
 */
package com.weldero.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table DB_CHAT_DATA.
*/
public class DbChatDao extends AbstractDao<DbChatData, Long> {

    /**
     * The SQL in createTable and dropTable repeats this name as a literal rather than using the
     * constant, so a rename has to touch all three.
     */
    public static final String TABLENAME = "DB_CHAT_DATA";

    /**
     * Properties of entity DbChatData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, field name, primary-key flag and column
         * name. Only Id is marked as key, and each ordinal must equal the column's position in
         * createTable and its offset in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property _state = new Property(1, Integer.class, "_state", false, "_STATE");
        public final static Property _time = new Property(2, Long.class, "_time", false, "_TIME");
        public final static Property ChatId = new Property(3, String.class, "chatId", false, "CHAT_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Thumbnail = new Property(5, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property Timestamp = new Property(6, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property LatestMessage = new Property(7, String.class, "latestMessage", false, "LATEST_MESSAGE");
        public final static Property Unread = new Property(8, Integer.class, "unread", false, "UNREAD");
    };


    public DbChatDao(DaoConfig config) {
        super(config);
    }
    
    public DbChatDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement succeeds on a database that already has the table.
        // With false, SQLite reports an error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it an alias of SQLite's rowid, so a row
        // inserted with _id unbound gets its id assigned by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'DB_CHAT_DATA' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'_STATE' INTEGER," + // 1: _state
                "'_TIME' INTEGER," + // 2: _time
                "'CHAT_ID' TEXT," + // 3: chatId
                "'NAME' TEXT," + // 4: name
                "'THUMBNAIL' TEXT," + // 5: thumbnail
                "'TIMESTAMP' INTEGER," + // 6: timestamp
                "'LATEST_MESSAGE' TEXT," + // 7: latestMessage
                "'UNREAD' INTEGER);"); // 8: unread
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, SQLite reports an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DB_CHAT_DATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DbChatData entity) {
        // The statement is reused across entities, so clearing first resets every parameter to
        // NULL. Any field skipped below then stays NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter 1 is _id. A new entity with a null id leaves it unbound, which lets SQLite
            // pick the row id.
            stmt.bindLong(1, id);
        }
 
        Integer _state = entity.get_state();
        if (_state != null) {
            // Parameter numbers run one ahead of the Properties ordinals: _state has ordinal 1 and
            // is bound as parameter 2.
            stmt.bindLong(2, _state);
        }
 
        Long _time = entity.get_time();
        if (_time != null) {
            stmt.bindLong(3, _time);
        }
 
        String chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindString(4, chatId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(6, thumbnail);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(7, timestamp);
        }
 
        String latestMessage = entity.getLatestMessage();
        if (latestMessage != null) {
            stmt.bindString(8, latestMessage);
        }
 
        Integer unread = entity.getUnread();
        if (unread != null) {
            // The Integer is unboxed and widened to long, since SQLiteStatement only binds
            // integers as long.
            stmt.bindLong(9, unread);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the row's first column. The offset lets the same code read rows whose
        // columns start part-way along the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbChatData readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, because the primitive getters cannot return
        // null and a NULL column would otherwise turn into a number. The constructor arguments are
        // positional and must follow the column order.
        DbChatData entity = new DbChatData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // _state
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // _time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chatId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // thumbnail
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // timestamp
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // latestMessage
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8) // unread
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbChatData entity, int offset) {
        // Refills an existing entity from the cursor instead of creating a new one, reading the
        // same columns at the same offsets as the method above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.set_state(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.set_time(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setChatId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThumbnail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTimestamp(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setLatestMessage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUnread(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DbChatData entity, long rowId) {
        // rowId is the id SQLite returned for the insert. Storing it here makes getKey return the
        // persisted key from now on.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DbChatData entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Reports to the base class that entities of this type can be updated.
        return true;
    }
    
}
