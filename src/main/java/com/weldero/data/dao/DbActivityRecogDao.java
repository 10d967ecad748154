/*
 * Maps DbActivityRecogData objects to and from the DB_ACTIVITY_RECOG_DATA table for greenDAO.
 * Static helpers create and drop the table, bindValues writes an entity's fields into an insert or
 * update statement, and readKey and readEntity turn a cursor row back into a key or an entity.
 * Column order must stay identical across the Properties ordinals, the CREATE TABLE column list,
 * the statement bind positions (ordinal plus one) and the cursor offsets. After an insert the
 * generated row id is copied back into the entity.
 */
package com.weldero.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table DB_ACTIVITY_RECOG_DATA.
*/
public class DbActivityRecogDao extends AbstractDao<DbActivityRecogData, Long> {

    public static final String TABLENAME = "DB_ACTIVITY_RECOG_DATA";

    /**
     * Properties of entity DbActivityRecogData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 5 are the column positions that readEntity adds to its offset; the true
         * flag marks id as the primary key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property _state = new Property(1, Integer.class, "_state", false, "_STATE");
        public final static Property _time = new Property(2, Long.class, "_time", false, "_TIME");
        public final static Property Activity = new Property(3, String.class, "activity", false, "ACTIVITY");
        public final static Property Confidence = new Property(4, Integer.class, "confidence", false, "CONFIDENCE");
        public final static Property RealtimeMillis = new Property(5, Long.class, "realtimeMillis", false, "REALTIME_MILLIS");
    };


    /**
     * Builds the DAO with no owning session; DaoSession uses the two-argument form below.
     */
    public DbActivityRecogDao(DaoConfig config) {
        super(config);
    }
    
    public DbActivityRecogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // '_id' is declared INTEGER PRIMARY KEY, which makes it the SQLite rowid, so a row
        // inserted with the id unbound gets a generated value.
        db.execSQL("CREATE TABLE " + constraint + "'DB_ACTIVITY_RECOG_DATA' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'_STATE' INTEGER," + // 1: _state
                "'_TIME' INTEGER," + // 2: _time
                "'ACTIVITY' TEXT," + // 3: activity
                "'CONFIDENCE' INTEGER," + // 4: confidence
                "'REALTIME_MILLIS' INTEGER);"); // 5: realtimeMillis
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Same pattern as createTable: with ifExists true a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DB_ACTIVITY_RECOG_DATA'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DbActivityRecogData entity) {
        // The statement is reused across entities, so old bindings are cleared first; a null field
        // is then left unbound and written as NULL instead of the previous entity's value. Bind
        // positions are one-based, one above the Property ordinal: activity has ordinal 3 and
        // binds at 4.
        stmt.clearBindings();
 
        // A null id is left unbound so SQLite assigns the row id on insert.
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
 
        String activity = entity.getActivity();
        if (activity != null) {
            stmt.bindString(4, activity);
        }
 
        Integer confidence = entity.getConfidence();
        if (confidence != null) {
            stmt.bindLong(5, confidence);
        }
 
        Long realtimeMillis = entity.getRealtimeMillis();
        if (realtimeMillis != null) {
            stmt.bindLong(6, realtimeMillis);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset + 0; a NULL there yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DbActivityRecogData readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so the six columns are read
        // from offset to offset + 5; each NULL becomes a Java null because every field is a boxed
        // type.
        DbActivityRecogData entity = new DbActivityRecogData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // _state
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // _time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // activity
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // confidence
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // realtimeMillis
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DbActivityRecogData entity, int offset) {
        // Overwrites all six fields of an existing entity from the row, setting a field to null
        // where its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.set_state(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.set_time(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setActivity(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setConfidence(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setRealtimeMillis(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    @Override
    protected Long updateKeyAfterInsert(DbActivityRecogData entity, long rowId) {
        // Copies the database row id into the entity so a later update or delete finds the row;
        // for example, the first insert with a null id into an empty table gets row id 1 and the
        // entity's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DbActivityRecogData entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true because the entity has a setter for every column, which the in-place
        // readEntity above relies on.
        return true;
    }
    
}
