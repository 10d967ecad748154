/*
 * Maps DbLocationData entities to and from the DB_LOCATION_DATA table through greenDAO. Each row
 * holds an id, two bookkeeping columns, coordinates and accuracy as REAL, a provider, two
 * timestamps, a reason and a battery value. bindValues writes the fields in Properties order,
 * leaving nulls unbound. The two readEntity methods read that same order from a cursor offset,
 * either into a new entity or into an existing one. updateKeyAfterInsert copies the rowid SQLite
 * assigns into the entity.
 */
package com.weldero.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table DB_LOCATION_DATA.
*/
public class DbLocationDao extends AbstractDao<DbLocationData, Long> {

    /**
     * The same name appears literally in the CREATE and DROP statements.
     */
    public static final String TABLENAME = "DB_LOCATION_DATA";

    /**
     * Properties of entity DbLocationData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column position. It must match the CREATE TABLE order and the
         * DbLocationData constructor's argument order, since reads use offset+ordinal and writes
         * use ordinal+1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property _state = new Property(1, Integer.class, "_state", false, "_STATE");
        public final static Property _time = new Property(2, Long.class, "_time", false, "_TIME");
        public final static Property Latitude = new Property(3, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(4, Double.class, "longitude", false, "LONGITUDE");
        /**
         * accuracy is a Float in the entity but is stored in a REAL column: it is widened to
         * double on write and read back with getFloat.
         */
        public final static Property Accuracy = new Property(5, Float.class, "accuracy", false, "ACCURACY");
        public final static Property Provider = new Property(6, String.class, "provider", false, "PROVIDER");
        public final static Property LocationTime = new Property(7, Long.class, "locationTime", false, "LOCATION_TIME");
        public final static Property SyncTime = new Property(8, Long.class, "syncTime", false, "SYNC_TIME");
        public final static Property Reason = new Property(9, String.class, "reason", false, "REASON");
        public final static Property Battery = new Property(10, String.class, "battery", false, "BATTERY");
    };


    public DbLocationDao(DaoConfig config) {
        super(config);
    }
    
    public DbLocationDao(DaoConfig config, DaoSession daoSession) {
        // The session only reaches the base class; nothing in this DAO uses it.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists an existing table is left as it is; without it, SQLite raises an error
        // for it.
        db.execSQL("CREATE TABLE " + constraint + "'DB_LOCATION_DATA' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'_STATE' INTEGER," + // 1: _state
                "'_TIME' INTEGER," + // 2: _time
                "'LATITUDE' REAL," + // 3: latitude
                "'LONGITUDE' REAL," + // 4: longitude
                "'ACCURACY' REAL," + // 5: accuracy
                "'PROVIDER' TEXT," + // 6: provider
                "'LOCATION_TIME' INTEGER," + // 7: locationTime
                "'SYNC_TIME' INTEGER," + // 8: syncTime
                "'REASON' TEXT," + // 9: reason
                "'BATTERY' TEXT);"); // 10: battery
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DB_LOCATION_DATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DbLocationData entity) {
        // Because the statement is reused, clearing it first means a null field below stays
        // unbound and becomes NULL, instead of carrying over the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite assigns a new rowid on insert.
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
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            // Coordinates are bound as doubles, so they keep full double precision in the REAL
            // column.
            stmt.bindDouble(4, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(5, longitude);
        }
 
        Float accuracy = entity.getAccuracy();
        if (accuracy != null) {
            // The Float is widened to double for binding. getFloat narrows it back on read, so the
            // value returned equals the float that was stored; for example, 3.5f goes in and comes
            // back as 3.5f.
            stmt.bindDouble(6, accuracy);
        }
 
        String provider = entity.getProvider();
        if (provider != null) {
            stmt.bindString(7, provider);
        }
 
        Long locationTime = entity.getLocationTime();
        if (locationTime != null) {
            stmt.bindLong(8, locationTime);
        }
 
        Long syncTime = entity.getSyncTime();
        if (syncTime != null) {
            stmt.bindLong(9, syncTime);
        }
 
        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(10, reason);
        }
 
        String battery = entity.getBattery();
        if (battery != null) {
            // Bind indices are the ordinal plus one; for example, battery has ordinal 10 and is
            // bound at index 11.
            stmt.bindString(11, battery);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is the first column of this entity's block, which starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbLocationData readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before its primitive getter, so a NULL latitude or
        // time comes back as null rather than 0.
        DbLocationData entity = new DbLocationData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // _state
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // _time
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // latitude
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // longitude
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // accuracy
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // provider
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // locationTime
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // syncTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // reason
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // battery
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbLocationData entity, int offset) {
        // Refills an existing instance in the constructor's column order, so NULL columns clear
        // their fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.set_state(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.set_time(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLatitude(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setLongitude(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setAccuracy(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setProvider(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLocationTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setSyncTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setReason(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBattery(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DbLocationData entity, long rowId) {
        // Since _id is an INTEGER PRIMARY KEY, SQLite's rowid is the key itself, and the entity
        // now matches its stored row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DbLocationData entity) {
        // Gives null for a null entity or for one whose id has not been set yet.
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
