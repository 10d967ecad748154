/*
 * Maps DbGcmData entities to and from the DB_GCM_DATA table through greenDAO. It holds an id, two
 * bookkeeping columns and four text columns. bindValues writes fields in Properties order, and
 * both readEntity methods read that same order starting at a cursor offset. After an insert,
 * updateKeyAfterInsert copies SQLite's rowid back into the entity. The DAO has no relation
 * queries, so it does not keep the session.
 */
package com.weldero.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table DB_GCM_DATA.
*/
public class DbGcmDao extends AbstractDao<DbGcmData, Long> {

    /**
     * The CREATE and DROP statements repeat this name literally, so all three must change
     * together.
     */
    public static final String TABLENAME = "DB_GCM_DATA";

    /**
     * Properties of entity DbGcmData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals must match the CREATE TABLE column order and the DbGcmData constructor's
         * argument order, because reads use offset+ordinal and writes use ordinal+1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property _state = new Property(1, Integer.class, "_state", false, "_STATE");
        public final static Property _time = new Property(2, Long.class, "_time", false, "_TIME");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property FromId = new Property(4, String.class, "fromId", false, "FROM_ID");
        public final static Property Meta = new Property(5, String.class, "meta", false, "META");
        public final static Property AppData = new Property(6, String.class, "appData", false, "APP_DATA");
    };


    public DbGcmDao(DaoConfig config) {
        super(config);
    }
    
    public DbGcmDao(DaoConfig config, DaoSession daoSession) {
        // The session is only passed to the base class; this DAO keeps no field for it.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists the statement is a no-op on an existing table; otherwise SQLite fails
        // on one.
        db.execSQL("CREATE TABLE " + constraint + "'DB_GCM_DATA' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'_STATE' INTEGER," + // 1: _state
                "'_TIME' INTEGER," + // 2: _time
                "'TYPE' TEXT," + // 3: type
                "'FROM_ID' TEXT," + // 4: fromId
                "'META' TEXT," + // 5: meta
                "'APP_DATA' TEXT);"); // 6: appData
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DB_GCM_DATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DbGcmData entity) {
        // Clearing first matters because the statement is reused: a null field is then left
        // unbound and stored as NULL, rather than keeping the last entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite picks a new rowid on insert.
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
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String fromId = entity.getFromId();
        if (fromId != null) {
            stmt.bindString(5, fromId);
        }
 
        String meta = entity.getMeta();
        if (meta != null) {
            stmt.bindString(6, meta);
        }
 
        String appData = entity.getAppData();
        if (appData != null) {
            // Bind positions are ordinal plus one; for example, appData has ordinal 6 and goes to
            // index 7.
            stmt.bindString(7, appData);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is the first of this entity's columns, at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbGcmData readEntity(Cursor cursor, int offset) {
        // Every column is tested with isNull before the primitive getter, so SQL NULL becomes a
        // null field rather than a default value.
        DbGcmData entity = new DbGcmData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // _state
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // _time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fromId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // meta
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // appData
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbGcmData entity, int offset) {
        // Refills an existing instance in the same column order, so a NULL column clears the field
        // it maps to.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.set_state(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.set_time(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFromId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMeta(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAppData(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DbGcmData entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, the rowid equals the stored key, so the entity
        // now matches its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DbGcmData entity) {
        // Returns null for a null entity and for one that has no id yet.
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
