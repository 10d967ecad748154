/*
 * Maps DbRangeData objects to the DB_RANGE_DATA table through greenDAO's AbstractDao, with the
 * Long _id column as key. Properties fixes the fourteen column indices and names, createTable
 * writes the matching schema, bindValues pushes entity fields into a prepared statement, and the
 * readEntity methods pull a cursor row back into an entity. Writing and reading both depend on the
 * same column order, so a schema change must touch Properties, the CREATE statement, the bind
 * positions, both readers and the DbRangeData constructor. Inserts that leave id null get the
 * SQLite row id copied back by updateKeyAfterInsert.
 */
package com.weldero.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table DB_RANGE_DATA.
*/
public class DbRangeDao extends AbstractDao<DbRangeData, Long> {

    /**
     * Repeated as a literal in createTable and dropTable, so renaming the table needs all three
     * kept equal.
     */
    public static final String TABLENAME = "DB_RANGE_DATA";

    /**
     * Properties of entity DbRangeData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Column index, Java type, field name, primary-key flag and column name; only Id is the
         * primary key, and the indices must equal the cursor offsets used in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property _state = new Property(1, Integer.class, "_state", false, "_STATE");
        public final static Property _time = new Property(2, Long.class, "_time", false, "_TIME");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property RangeId = new Property(4, String.class, "rangeId", false, "RANGE_ID");
        public final static Property RangeScreenId = new Property(5, String.class, "rangeScreenId", false, "RANGE_SCREEN_ID");
        public final static Property Label = new Property(6, String.class, "label", false, "LABEL");
        public final static Property Meters = new Property(7, Integer.class, "meters", false, "METERS");
        /**
         * Latitude and longitude are Double fields stored in REAL columns; they are bound with
         * bindDouble and read with getDouble, so no rounding to integers happens.
         */
        public final static Property Latitude = new Property(8, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(9, Double.class, "longitude", false, "LONGITUDE");
        public final static Property Ordinal = new Property(10, Integer.class, "ordinal", false, "ORDINAL");
        public final static Property ShortName = new Property(11, String.class, "shortName", false, "SHORT_NAME");
        /**
         * Stored as an INTEGER column but typed Byte, so only values from -128 to 127 survive a
         * round trip unchanged.
         */
        public final static Property IsSelected = new Property(12, Byte.class, "isSelected", false, "IS_SELECTED");
        public final static Property PlaceId = new Property(13, String.class, "placeId", false, "PLACE_ID");
    };


    public DbRangeDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the DaoSession to AbstractDao; the config-only constructor leaves it out.
     */
    public DbRangeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // True adds IF NOT EXISTS so a second call is a no-op; false makes execSQL throw
        // SQLException when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the rowid, so a NULL id on insert receives a key chosen by
        // SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'DB_RANGE_DATA' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'_STATE' INTEGER," + // 1: _state
                "'_TIME' INTEGER," + // 2: _time
                "'TYPE' TEXT," + // 3: type
                "'RANGE_ID' TEXT," + // 4: rangeId
                "'RANGE_SCREEN_ID' TEXT," + // 5: rangeScreenId
                "'LABEL' TEXT," + // 6: label
                "'METERS' INTEGER," + // 7: meters
                "'LATITUDE' REAL," + // 8: latitude
                "'LONGITUDE' REAL," + // 9: longitude
                "'ORDINAL' INTEGER," + // 10: ordinal
                "'SHORT_NAME' TEXT," + // 11: shortName
                "'IS_SELECTED' INTEGER," + // 12: isSelected
                "'PLACE_ID' TEXT);"); // 13: placeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Passing ifExists false on a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DB_RANGE_DATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DbRangeData entity) {
        // Clears values left from the previous use of this statement; each null field below is
        // simply not bound, so this reset is what turns it into NULL.
        stmt.clearBindings();
 
        // A null id stays NULL in parameter 1, and SQLite then assigns a fresh rowid.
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
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String rangeId = entity.getRangeId();
        if (rangeId != null) {
            stmt.bindString(5, rangeId);
        }
 
        String rangeScreenId = entity.getRangeScreenId();
        if (rangeScreenId != null) {
            stmt.bindString(6, rangeScreenId);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(7, label);
        }
 
        Integer meters = entity.getMeters();
        if (meters != null) {
            stmt.bindLong(8, meters);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            // Parameter positions are property index plus one: Latitude, index 8, goes to 9, and
            // PlaceId, index 13, goes to 14.
            stmt.bindDouble(9, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(10, longitude);
        }
 
        Integer ordinal = entity.getOrdinal();
        if (ordinal != null) {
            stmt.bindLong(11, ordinal);
        }
 
        String shortName = entity.getShortName();
        if (shortName != null) {
            stmt.bindString(12, shortName);
        }
 
        Byte isSelected = entity.getIsSelected();
        if (isSelected != null) {
            // The Byte is widened to long before binding.
            stmt.bindLong(13, isSelected);
        }
 
        String placeId = entity.getPlaceId();
        if (placeId != null) {
            stmt.bindString(14, placeId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the _id column at the given offset; a NULL _id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbRangeData readEntity(Cursor cursor, int offset) {
        // Arguments are in column order starting at offset, so a cursor whose range columns start
        // at offset 3 reads id from column 3 and placeId from column 16.
        DbRangeData entity = new DbRangeData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // _state
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // _time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // rangeId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // rangeScreenId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // label
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // meters
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // latitude
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // longitude
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // ordinal
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // shortName
            cursor.isNull(offset + 12) ? null : (byte) cursor.getShort(offset + 12), // isSelected
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // placeId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbRangeData entity, int offset) {
        // Overwrites every field of the passed entity from the row, so a field missing here would
        // silently keep its earlier value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.set_state(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.set_time(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRangeId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRangeScreenId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLabel(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMeters(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setLatitude(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setLongitude(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setOrdinal(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setShortName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // The short from the cursor is cast down to byte, which wraps values outside -128 to 127,
        // for example 200 becomes -56.
        entity.setIsSelected(cursor.isNull(offset + 12) ? null : (byte) cursor.getShort(offset + 12));
        entity.setPlaceId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DbRangeData entity, long rowId) {
        // Receives the row id SQLite produced for the insert and stores it as the entity's id
        // before returning it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DbRangeData entity) {
        // Null comes back for a null entity or one that has never been inserted and so has no id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True fits the setters used on live entities by updateKeyAfterInsert and the in-place
        // readEntity.
        return true;
    }
    
}
