/*
 * Maps DbSyncData objects to the five-column DB_SYNC_DATA table through greenDAO's AbstractDao,
 * keyed by the Long _id column. Properties sets the column indices 0 to 4 that the CREATE
 * statement, bindValues (at index plus one) and both readEntity methods all follow, so they must
 * change together. bindValues writes an entity into a prepared statement, readEntity builds or
 * refreshes an entity from a cursor row, and updateKeyAfterInsert stores the new row id on the
 * entity.
 */
package com.weldero.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table DB_SYNC_DATA.
*/
public class DbSyncDao extends AbstractDao<DbSyncData, Long> {

    /**
     * The same literal appears inside createTable and dropTable, so the three must be kept equal.
     */
    public static final String TABLENAME = "DB_SYNC_DATA";

    /**
     * Properties of entity DbSyncData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property _state = new Property(1, Integer.class, "_state", false, "_STATE");
        public final static Property _time = new Property(2, Long.class, "_time", false, "_TIME");
        /**
         * StartTime and EndTime are Long values kept in INTEGER columns and bound with bindLong,
         * so the full 64-bit range round-trips.
         */
        public final static Property StartTime = new Property(3, Long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(4, Long.class, "endTime", false, "END_TIME");
    };


    public DbSyncDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Gives AbstractDao the DaoSession in addition to the config.
     */
    public DbSyncDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true an existing table is left alone; with false execSQL throws SQLException if the
        // table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY and so the rowid; a NULL bound there makes SQLite assign it.
        db.execSQL("CREATE TABLE " + constraint + "'DB_SYNC_DATA' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'_STATE' INTEGER," + // 1: _state
                "'_TIME' INTEGER," + // 2: _time
                "'START_TIME' INTEGER," + // 3: startTime
                "'END_TIME' INTEGER);"); // 4: endTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Throws through execSQL when ifExists is false and there is no such table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DB_SYNC_DATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DbSyncData entity) {
        // Resets the reused statement; since null fields are skipped below, this is what makes
        // them NULL instead of the last entity's values.
        stmt.clearBindings();
 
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
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            // Bind positions are property index plus one: StartTime 3 goes to 4, EndTime 4 goes to
            // 5.
            stmt.bindLong(4, startTime);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(5, endTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbSyncData readEntity(Cursor cursor, int offset) {
        // Arguments follow column order from offset, so with offset 0 endTime is read from column
        // 4.
        DbSyncData entity = new DbSyncData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // _state
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // _time
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // startTime
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // endTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbSyncData entity, int offset) {
        // Overwrites all five fields of the given entity from the row at offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.set_state(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.set_time(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setStartTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setEndTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DbSyncData entity, long rowId) {
        // Takes the row id SQLite reported for the insert and makes it both the entity's id and
        // the returned key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DbSyncData entity) {
        // Gives null for a null entity or one whose id is still unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True, matching the setters this DAO calls on existing entities after insert and on
        // refresh.
        return true;
    }
    
}
