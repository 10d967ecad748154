/*
 * Maps DbUserDetailData entities to and from the six-column DB_USER_DETAIL_DATA table for the
 * greenDAO AbstractDao base class. Properties fixes each column's position. createTable lays the
 * columns out in that same order, bindValues writes them to 1-based statement slots, and both
 * readEntity methods read them from 0-based cursor columns shifted by offset. A column that is
 * added or moved must change all four places together. The key is the SQLite _id column, which
 * updateKeyAfterInsert copies back into the entity after an insert.
 */
package com.weldero.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table DB_USER_DETAIL_DATA.
*/
public class DbUserDetailDao extends AbstractDao<DbUserDetailData, Long> {

    public static final String TABLENAME = "DB_USER_DETAIL_DATA";

    /**
     * Properties of entity DbUserDetailData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal. It gives the cursor column (offset + ordinal) and,
         * plus one, the bind slot. The true flag marks Id as the primary key, mapped to the _id
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property _state = new Property(1, Integer.class, "_state", false, "_STATE");
        public final static Property _time = new Property(2, Long.class, "_time", false, "_TIME");
        public final static Property Details = new Property(3, String.class, "details", false, "DETAILS");
        public final static Property ConversationId = new Property(4, String.class, "conversationId", false, "CONVERSATION_ID");
        public final static Property ShareUrl = new Property(5, String.class, "shareUrl", false, "SHARE_URL");
    };


    public DbUserDetailDao(DaoConfig config) {
        super(config);
    }
    
    public DbUserDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DB_USER_DETAIL_DATA' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'_STATE' INTEGER," + // 1: _state
                "'_TIME' INTEGER," + // 2: _time
                "'DETAILS' TEXT," + // 3: details
                "'CONVERSATION_ID' TEXT," + // 4: conversationId
                "'SHARE_URL' TEXT);"); // 5: shareUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DB_USER_DETAIL_DATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DbUserDetailData entity) {
        // The statement is reused from one entity to the next. Clearing it first means every slot
        // skipped below for a null field binds SQL NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer _state = entity.get_state();
        if (_state != null) {
            // The Integer widens to long for bindLong, and readEntity narrows it back with getInt.
            stmt.bindLong(2, _state);
        }
 
        Long _time = entity.get_time();
        if (_time != null) {
            stmt.bindLong(3, _time);
        }
 
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(4, details);
        }
 
        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(5, conversationId);
        }
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(6, shareUrl);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's block. A joined cursor that places
        // these columns after others passes that starting position as offset. A NULL _id yields
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbUserDetailData readEntity(Cursor cursor, int offset) {
        DbUserDetailData entity = new DbUserDetailData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // _state
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // _time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // details
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // conversationId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // shareUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbUserDetailData entity, int offset) {
        // Overwrites every field of an existing entity, so a NULL column clears whatever value the
        // entity held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.set_state(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.set_time(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDetails(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setConversationId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setShareUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DbUserDetailData entity, long rowId) {
        // _id is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid, so the new rowid
        // is the key itself. For example, an insert that returns rowid 7 leaves getId() at 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DbUserDetailData entity) {
        // A null entity yields a null key instead of an exception.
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
    
}
