/*
 * Maps DbConnectionData entities to and from the SQLite table DB_CONNECTION_DATA for greenDAO. The
 * Properties indexes, the CREATE TABLE column list, the bind positions in bindValues and the
 * cursor offsets in both readEntity methods all follow the same seven-column order, so adding or
 * moving a column means changing all of them together. On insert the base AbstractDao binds the
 * entity through bindValues, then passes the new row id to updateKeyAfterInsert, which writes it
 * back into the entity.
 */
package com.weldero.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table DB_CONNECTION_DATA.
*/
public class DbConnectionDao extends AbstractDao<DbConnectionData, Long> {

    public static final String TABLENAME = "DB_CONNECTION_DATA";

    /**
     * Properties of entity DbConnectionData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 marks the primary key, and its column is named _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property _state = new Property(1, Integer.class, "_state", false, "_STATE");
        public final static Property _time = new Property(2, Long.class, "_time", false, "_TIME");
        public final static Property ConnectionId = new Property(3, String.class, "connectionId", false, "CONNECTION_ID");
        public final static Property CategoryId = new Property(4, Integer.class, "categoryId", false, "CATEGORY_ID");
        public final static Property SectionId = new Property(5, Integer.class, "sectionId", false, "SECTION_ID");
        public final static Property ConnectionName = new Property(6, String.class, "connectionName", false, "CONNECTION_NAME");
    };


    public DbConnectionDao(DaoConfig config) {
        super(config);
    }
    
    public DbConnectionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite an INTEGER PRIMARY KEY column is the row id, so inserting with a null id lets
        // the database choose the key.
        db.execSQL("CREATE TABLE " + constraint + "'DB_CONNECTION_DATA' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'_STATE' INTEGER," + // 1: _state
                "'_TIME' INTEGER," + // 2: _time
                "'CONNECTION_ID' TEXT," + // 3: connectionId
                "'CATEGORY_ID' INTEGER," + // 4: categoryId
                "'SECTION_ID' INTEGER," + // 5: sectionId
                "'CONNECTION_NAME' TEXT);"); // 6: connectionName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DB_CONNECTION_DATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DbConnectionData entity) {
        // Null fields below are skipped rather than bound, so clearing first stops a reused
        // statement from keeping the previous entity's values; unbound parameters are written as
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Bind positions are one-based and equal the property index plus one, e.g. connectionId
        // with index 3 goes to position 4.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer _state = entity.get_state();
        if (_state != null) {
            // Integer values are widened to long for bindLong, and read back with getInt.
            stmt.bindLong(2, _state);
        }
 
        Long _time = entity.get_time();
        if (_time != null) {
            stmt.bindLong(3, _time);
        }
 
        String connectionId = entity.getConnectionId();
        if (connectionId != null) {
            stmt.bindString(4, connectionId);
        }
 
        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(5, categoryId);
        }
 
        Integer sectionId = entity.getSectionId();
        if (sectionId != null) {
            stmt.bindLong(6, sectionId);
        }
 
        String connectionName = entity.getConnectionName();
        if (connectionName != null) {
            stmt.bindString(7, connectionName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block of columns, which starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbConnectionData readEntity(Cursor cursor, int offset) {
        // The offset lets the entity be read from a cursor whose columns for this table do not
        // start at 0; with offset 2, connectionId is read from column 5. Each null column stays
        // null instead of becoming 0 or an empty string.
        DbConnectionData entity = new DbConnectionData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // _state
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // _time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // connectionId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // categoryId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // sectionId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // connectionName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbConnectionData entity, int offset) {
        // Overwrites every field of an existing instance, setting a field to null wherever its
        // column is null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.set_state(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.set_time(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setConnectionId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCategoryId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSectionId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setConnectionName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DbConnectionData entity, long rowId) {
        // Stores the row id returned by the insert, e.g. 42, in the entity so a later update or
        // delete finds that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DbConnectionData entity) {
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
        // Returning true allows update calls on this table.
        return true;
    }
    
}
