/*
 * Maps DbCurrentPlaceData objects to and from rows of DB_CURRENT_PLACE_DATA for the AbstractDao
 * base class. Properties fixes each column's ordinal and name, createTable builds the table in
 * that same order, bindValues writes an entity into a statement at ordinal plus one, and both
 * readEntity methods read a cursor at offset plus ordinal. The key is the Long _id column; after
 * an insert, updateKeyAfterInsert copies the new SQLite row id back into the entity. A column
 * added to one of these places has to be added to all of them at the same position.
 */
package com.weldero.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table DB_CURRENT_PLACE_DATA.
*/
public class DbCurrentPlaceDao extends AbstractDao<DbCurrentPlaceData, Long> {

    public static final String TABLENAME = "DB_CURRENT_PLACE_DATA";

    /**
     * Properties of entity DbCurrentPlaceData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal that readEntity and bindValues index
         * by; Id maps to the "_id" column and is flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property _state = new Property(1, Integer.class, "_state", false, "_STATE");
        public final static Property _time = new Property(2, Long.class, "_time", false, "_TIME");
        public final static Property PlaceId = new Property(3, String.class, "placeId", false, "PLACE_ID");
        public final static Property ImageUrl = new Property(4, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property PlaceType = new Property(6, String.class, "placeType", false, "PLACE_TYPE");
        public final static Property CheckinOn = new Property(7, Long.class, "checkinOn", false, "CHECKIN_ON");
        public final static Property CheckinTimespan = new Property(8, Integer.class, "checkinTimespan", false, "CHECKIN_TIMESPAN");
    };


    public DbCurrentPlaceDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to AbstractDao; the plain constructor above is used when no session is
     * involved.
     */
    public DbCurrentPlaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, running this against an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring '_id' as INTEGER PRIMARY KEY makes it SQLite's rowid alias, so inserting with
        // a NULL id gets a newly assigned row id.
        db.execSQL("CREATE TABLE " + constraint + "'DB_CURRENT_PLACE_DATA' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'_STATE' INTEGER," + // 1: _state
                "'_TIME' INTEGER," + // 2: _time
                "'PLACE_ID' TEXT," + // 3: placeId
                "'IMAGE_URL' TEXT," + // 4: imageUrl
                "'NAME' TEXT," + // 5: name
                "'PLACE_TYPE' TEXT," + // 6: placeType
                "'CHECKIN_ON' INTEGER," + // 7: checkinOn
                "'CHECKIN_TIMESPAN' INTEGER);"); // 8: checkinTimespan
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists set, dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DB_CURRENT_PLACE_DATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DbCurrentPlaceData entity) {
        // Clears bindings left from the statement's previous use, so any field skipped below as
        // null is written as NULL rather than a value from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so on insert SQLite assigns the key itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer _state = entity.get_state();
        if (_state != null) {
            // Integer columns are bound through bindLong, which widens the value; SQLite stores
            // both as INTEGER.
            stmt.bindLong(2, _state);
        }
 
        Long _time = entity.get_time();
        if (_time != null) {
            stmt.bindLong(3, _time);
        }
 
        String placeId = entity.getPlaceId();
        if (placeId != null) {
            stmt.bindString(4, placeId);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(5, imageUrl);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String placeType = entity.getPlaceType();
        if (placeType != null) {
            stmt.bindString(7, placeType);
        }
 
        Long checkinOn = entity.getCheckinOn();
        if (checkinOn != null) {
            stmt.bindLong(8, checkinOn);
        }
 
        Integer checkinTimespan = entity.getCheckinTimespan();
        if (checkinTimespan != null) {
            // Statement indices start at 1, so the column with ordinal 8 is bound at index 9.
            stmt.bindLong(9, checkinTimespan);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check keeps a NULL _id as null instead of reading it as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbCurrentPlaceData readEntity(Cursor cursor, int offset) {
        // The offset lets the row start partway through the cursor; with offset 3, for example,
        // _id is read from column 3 and checkinTimespan from column 11.
        DbCurrentPlaceData entity = new DbCurrentPlaceData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // _state
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // _time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // placeId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imageUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // placeType
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // checkinOn
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8) // checkinTimespan
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbCurrentPlaceData entity, int offset) {
        // Overwrites every field of an existing instance in place, setting a field to null where
        // its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.set_state(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.set_time(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPlaceId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImageUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPlaceType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCheckinOn(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setCheckinTimespan(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DbCurrentPlaceData entity, long rowId) {
        // Stores the row id returned by the insert in the entity, so later update or delete calls
        // can find the row by its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DbCurrentPlaceData entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Reports to AbstractDao that entities of this type can be changed in place, consistent
        // with updateKeyAfterInsert writing the id back.
        return true;
    }
    
}
