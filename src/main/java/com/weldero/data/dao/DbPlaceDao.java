/*
 * Maps DbPlaceData entities to the seventeen-column DB_PLACE_DATA SQLite table on top of
 * greenDAO's AbstractDao. Columns 3 to 6 hold query fields and columns 7 to 16 hold result fields,
 * all beside the shared id, _state and _time columns. The static createTable and dropTable manage
 * the table. bindValues fills a prepared statement from an entity, and the two readEntity methods
 * turn a cursor row into an entity, either a new one or one passed in. Property ordinals, table
 * column order, bind positions and cursor offsets are kept in one order: ordinal n is bound at n +
 * 1 and read at offset + n. After insert, updateKeyAfterInsert copies the row id into the entity
 * for getKey.
 */
package com.weldero.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table DB_PLACE_DATA.
*/
public class DbPlaceDao extends AbstractDao<DbPlaceData, Long> {

    /**
     * This must match the quoted table name in createTable and dropTable, which use literals
     * instead of this constant.
     */
    public static final String TABLENAME = "DB_PLACE_DATA";

    /**
     * Properties of entity DbPlaceData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag makes this the primary key, stored in "_id". Every ordinal below equals
         * the column offset used by readEntity and is one less than its bind position in
         * bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property _state = new Property(1, Integer.class, "_state", false, "_STATE");
        public final static Property _time = new Property(2, Long.class, "_time", false, "_TIME");
        /**
         * The Double properties map to REAL columns, are written with bindDouble and are read with
         * getDouble.
         */
        public final static Property QueryLatitude = new Property(3, Double.class, "queryLatitude", false, "QUERY_LATITUDE");
        public final static Property QueryLongitude = new Property(4, Double.class, "queryLongitude", false, "QUERY_LONGITUDE");
        /**
         * The Integer properties map to INTEGER columns. They are widened to long by bindLong and
         * read back with getInt.
         */
        public final static Property QueryRadius = new Property(5, Integer.class, "queryRadius", false, "QUERY_RADIUS");
        public final static Property QueryString = new Property(6, String.class, "queryString", false, "QUERY_STRING");
        public final static Property PlaceId = new Property(7, String.class, "placeId", false, "PLACE_ID");
        public final static Property Name = new Property(8, String.class, "name", false, "NAME");
        public final static Property Address = new Property(9, String.class, "address", false, "ADDRESS");
        public final static Property Phone = new Property(10, String.class, "phone", false, "PHONE");
        public final static Property PlaceType = new Property(11, String.class, "placeType", false, "PLACE_TYPE");
        public final static Property ExternalVenueId = new Property(12, String.class, "externalVenueId", false, "EXTERNAL_VENUE_ID");
        public final static Property ExternalCheckinCount = new Property(13, Integer.class, "externalCheckinCount", false, "EXTERNAL_CHECKIN_COUNT");
        public final static Property ResultLatitude = new Property(14, Double.class, "resultLatitude", false, "RESULT_LATITUDE");
        public final static Property ResultLongitude = new Property(15, Double.class, "resultLongitude", false, "RESULT_LONGITUDE");
        public final static Property ResultRadius = new Property(16, Integer.class, "resultRadius", false, "RESULT_RADIUS");
    };


    public DbPlaceDao(DaoConfig config) {
        super(config);
    }
    
    public DbPlaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, an existing DB_PLACE_DATA is left unchanged. When it is false,
        // SQLite raises an error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DB_PLACE_DATA' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'_STATE' INTEGER," + // 1: _state
                "'_TIME' INTEGER," + // 2: _time
                "'QUERY_LATITUDE' REAL," + // 3: queryLatitude
                "'QUERY_LONGITUDE' REAL," + // 4: queryLongitude
                "'QUERY_RADIUS' INTEGER," + // 5: queryRadius
                "'QUERY_STRING' TEXT," + // 6: queryString
                "'PLACE_ID' TEXT," + // 7: placeId
                "'NAME' TEXT," + // 8: name
                "'ADDRESS' TEXT," + // 9: address
                "'PHONE' TEXT," + // 10: phone
                "'PLACE_TYPE' TEXT," + // 11: placeType
                "'EXTERNAL_VENUE_ID' TEXT," + // 12: externalVenueId
                "'EXTERNAL_CHECKIN_COUNT' INTEGER," + // 13: externalCheckinCount
                "'RESULT_LATITUDE' REAL," + // 14: resultLatitude
                "'RESULT_LONGITUDE' REAL," + // 15: resultLongitude
                "'RESULT_RADIUS' INTEGER);"); // 16: resultRadius
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DB_PLACE_DATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DbPlaceData entity) {
        // Clearing returns every position to NULL first, so any null field skipped below is stored
        // as NULL rather than keeping a value bound for a previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind positions are 1-based, so ordinal 0 goes to position 1. A null id leaves it
            // NULL, and SQLite then assigns the INTEGER PRIMARY KEY on insert.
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
 
        Double queryLatitude = entity.getQueryLatitude();
        if (queryLatitude != null) {
            // Only a null Double is skipped. A latitude of 0.0 is bound and stored as 0.0, so it
            // stays distinct from a missing value.
            stmt.bindDouble(4, queryLatitude);
        }
 
        Double queryLongitude = entity.getQueryLongitude();
        if (queryLongitude != null) {
            stmt.bindDouble(5, queryLongitude);
        }
 
        Integer queryRadius = entity.getQueryRadius();
        if (queryRadius != null) {
            // The int is widened to long, so a radius of 500 is stored as 500. A null radius stays
            // NULL.
            stmt.bindLong(6, queryRadius);
        }
 
        String queryString = entity.getQueryString();
        if (queryString != null) {
            stmt.bindString(7, queryString);
        }
 
        String placeId = entity.getPlaceId();
        if (placeId != null) {
            stmt.bindString(8, placeId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(10, address);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(11, phone);
        }
 
        String placeType = entity.getPlaceType();
        if (placeType != null) {
            stmt.bindString(12, placeType);
        }
 
        String externalVenueId = entity.getExternalVenueId();
        if (externalVenueId != null) {
            stmt.bindString(13, externalVenueId);
        }
 
        Integer externalCheckinCount = entity.getExternalCheckinCount();
        if (externalCheckinCount != null) {
            // externalCheckinCount has ordinal 13, so it binds at position 14. A count of 0 is
            // stored as 0, not as NULL.
            stmt.bindLong(14, externalCheckinCount);
        }
 
        Double resultLatitude = entity.getResultLatitude();
        if (resultLatitude != null) {
            stmt.bindDouble(15, resultLatitude);
        }
 
        Double resultLongitude = entity.getResultLongitude();
        if (resultLongitude != null) {
            stmt.bindDouble(16, resultLongitude);
        }
 
        Integer resultRadius = entity.getResultRadius();
        if (resultRadius != null) {
            // Position 17 is the last one, from ordinal 16 plus 1. A new column needs a matching
            // Property, a CREATE TABLE entry, a bind here and a read in both readEntity methods,
            // all at the same index.
            stmt.bindLong(17, resultRadius);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column at offset + 0 is read. NULL gives null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbPlaceData readEntity(Cursor cursor, int offset) {
        // Each getter is guarded by isNull so that SQL NULL becomes a Java null rather than 0, 0.0
        // or an empty value. The offset shifts all seventeen reads: with offset 2, resultRadius
        // comes from column 18.
        DbPlaceData entity = new DbPlaceData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // _state
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // _time
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // queryLatitude
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // queryLongitude
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // queryRadius
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // queryString
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // placeId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // address
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // phone
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // placeType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // externalVenueId
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // externalCheckinCount
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // resultLatitude
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // resultLongitude
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16) // resultRadius
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbPlaceData entity, int offset) {
        // This refills an existing entity in place. Every field is set, including to null where
        // the row holds NULL, so no value from before the call survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.set_state(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.set_time(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        // A NULL coordinate becomes null rather than 0.0, which keeps an absent query point apart
        // from a real 0.0.
        entity.setQueryLatitude(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setQueryLongitude(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setQueryRadius(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setQueryString(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPlaceId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAddress(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPhone(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPlaceType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExternalVenueId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setExternalCheckinCount(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setResultLatitude(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setResultLongitude(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setResultRadius(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DbPlaceData entity, long rowId) {
        // The insert's row id becomes the entity's id, so later getKey calls and updates refer to
        // this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DbPlaceData entity) {
        // A null entity returns a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows this DAO to run update operations on place entities.
        return true;
    }
    
}
