/*
 * Persists DbLogin_107_Data entities in the seven-column DB_LOGIN_107__DATA SQLite table through
 * greenDAO's AbstractDao. Schema setup and removal are handled by the static createTable and
 * dropTable. Writes pass through bindValues into a prepared statement, and reads pass through
 * readEntity, which either constructs a new entity or overwrites an existing one. The order of the
 * Properties, the table columns, the 1-based bind positions and the cursor offsets is one shared
 * sequence: ordinal n binds at n + 1 and is read at offset + n. updateKeyAfterInsert stores the
 * SQLite row id in the entity, and getKey reads it back.
 */
package com.weldero.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table DB_LOGIN_107__DATA.
*/
public class DbLogin_107_Dao extends AbstractDao<DbLogin_107_Data, Long> {

    /**
     * createTable and dropTable repeat this name as quoted literals, so a rename has to change all
     * three places.
     */
    public static final String TABLENAME = "DB_LOGIN_107__DATA";

    /**
     * Properties of entity DbLogin_107_Data.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (flag true), held in "_id". The ordinals double as
         * zero-based cursor offsets in both readEntity methods.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property _state = new Property(1, Integer.class, "_state", false, "_STATE");
        public final static Property _time = new Property(2, Long.class, "_time", false, "_TIME");
        public final static Property ServiceUrl = new Property(3, String.class, "serviceUrl", false, "SERVICE_URL");
        public final static Property AccessToken = new Property(4, String.class, "accessToken", false, "ACCESS_TOKEN");
        public final static Property GcmToken = new Property(5, String.class, "gcmToken", false, "GCM_TOKEN");
        /**
         * The field is declared as Byte but kept in an INTEGER column. It is written with bindLong
         * and read through getShort narrowed to byte.
         */
        public final static Property FakeLoggedOut = new Property(6, Byte.class, "fakeLoggedOut", false, "FAKE_LOGGED_OUT");
    };


    public DbLogin_107_Dao(DaoConfig config) {
        super(config);
    }
    
    public DbLogin_107_Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, the plain CREATE TABLE fails if DB_LOGIN_107__DATA already
        // exists. With true, an existing table is left untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DB_LOGIN_107__DATA' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'_STATE' INTEGER," + // 1: _state
                "'_TIME' INTEGER," + // 2: _time
                "'SERVICE_URL' TEXT," + // 3: serviceUrl
                "'ACCESS_TOKEN' TEXT," + // 4: accessToken
                "'GCM_TOKEN' TEXT," + // 5: gcmToken
                "'FAKE_LOGGED_OUT' INTEGER);"); // 6: fakeLoggedOut
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DB_LOGIN_107__DATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DbLogin_107_Data entity) {
        // The statement may be reused across entities. Clearing sets every position back to NULL,
        // so each null field below ends up stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves position 1 NULL, which makes SQLite choose the row id of the
            // INTEGER PRIMARY KEY when inserting.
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
 
        String serviceUrl = entity.getServiceUrl();
        if (serviceUrl != null) {
            stmt.bindString(4, serviceUrl);
        }
 
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(5, accessToken);
        }
 
        String gcmToken = entity.getGcmToken();
        if (gcmToken != null) {
            stmt.bindString(6, gcmToken);
        }
 
        Byte fakeLoggedOut = entity.getFakeLoggedOut();
        if (fakeLoggedOut != null) {
            stmt.bindLong(7, fakeLoggedOut);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // If the key column is NULL the result is null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbLogin_107_Data readEntity(Cursor cursor, int offset) {
        // isNull is checked before each getter so that SQL NULL maps to a Java null. All columns
        // are shifted by offset: with offset 2, serviceUrl is read from column 5.
        DbLogin_107_Data entity = new DbLogin_107_Data( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // _state
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // _time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // serviceUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // accessToken
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gcmToken
            cursor.isNull(offset + 6) ? null : (byte) cursor.getShort(offset + 6) // fakeLoggedOut
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbLogin_107_Data entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.set_state(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.set_time(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setServiceUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAccessToken(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGcmToken(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // The short is narrowed to byte, so 0 and 1 round-trip unchanged, while a stored 300 would
        // come back as 44.
        entity.setFakeLoggedOut(cursor.isNull(offset + 6) ? null : (byte) cursor.getShort(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DbLogin_107_Data entity, long rowId) {
        // The row id from the insert becomes the entity id, which getKey then returns for later
        // updates and lookups.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DbLogin_107_Data entity) {
        // A null entity gives a null key instead of throwing.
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
