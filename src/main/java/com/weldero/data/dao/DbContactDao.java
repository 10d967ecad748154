/*
 * Maps DbContactData objects to rows of the DB_CONTACT_DATA SQLite table for the greenDAO
 * AbstractDao base class. One column order runs through the Properties ordinals, the createTable
 * column list, the bindValues parameter numbers and the readEntity cursor offsets, so they must
 * stay in step. Rows are written through bindValues and read through readKey and readEntity.
 * updateKeyAfterInsert stores the id SQLite assigned. Null Java fields become SQL NULL and read
 * back as null.
 */
package com.weldero.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table DB_CONTACT_DATA.
*/
public class DbContactDao extends AbstractDao<DbContactData, Long> {

    /**
     * createTable and dropTable repeat this name as a literal, so a rename must change them too.
     */
    public static final String TABLENAME = "DB_CONTACT_DATA";

    /**
     * Properties of entity DbContactData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name. Only Id
         * has the key flag set, and each ordinal is the cursor offset readEntity uses.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property _state = new Property(1, Integer.class, "_state", false, "_STATE");
        public final static Property _time = new Property(2, Long.class, "_time", false, "_TIME");
        public final static Property Search = new Property(3, String.class, "search", false, "SEARCH");
        public final static Property FirstName = new Property(4, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(5, String.class, "lastName", false, "LAST_NAME");
        public final static Property UserId = new Property(6, String.class, "userId", false, "USER_ID");
        public final static Property Picture = new Property(7, String.class, "picture", false, "PICTURE");
        /**
         * Stored as INTEGER, so only the number reaches the database, whatever it stands for.
         */
        public final static Property SocialNetworkType = new Property(8, Integer.class, "socialNetworkType", false, "SOCIAL_NETWORK_TYPE");
    };


    public DbContactDao(DaoConfig config) {
        super(config);
    }
    
    public DbContactDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS lets the call run against a database that already has the table. Without
        // it SQLite reports an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY on _id makes it SQLite's rowid, which is assigned automatically when
        // the column is left unbound on insert.
        db.execSQL("CREATE TABLE " + constraint + "'DB_CONTACT_DATA' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'_STATE' INTEGER," + // 1: _state
                "'_TIME' INTEGER," + // 2: _time
                "'SEARCH' TEXT," + // 3: search
                "'FIRST_NAME' TEXT," + // 4: firstName
                "'LAST_NAME' TEXT," + // 5: lastName
                "'USER_ID' TEXT," + // 6: userId
                "'PICTURE' TEXT," + // 7: picture
                "'SOCIAL_NETWORK_TYPE' INTEGER);"); // 8: socialNetworkType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // If ifExists is false and the table is missing, SQLite reports an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DB_CONTACT_DATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DbContactData entity) {
        // Because the statement is reused, clearing first sets every parameter to NULL. Any field
        // left unbound below is therefore stored as NULL rather than inheriting the last entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter 1 is _id. When id is null it stays unbound and SQLite assigns the row id.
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
 
        String search = entity.getSearch();
        if (search != null) {
            // Parameter 4 is SEARCH, ordinal 3. Each parameter number is the ordinal plus one.
            stmt.bindString(4, search);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(5, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(6, lastName);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }
 
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(8, picture);
        }
 
        Integer socialNetworkType = entity.getSocialNetworkType();
        if (socialNetworkType != null) {
            // The Integer is unboxed and widened for bindLong.
            stmt.bindLong(9, socialNetworkType);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor row, which begins at
        // offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbContactData readEntity(Cursor cursor, int offset) {
        // Each value is tested with isNull before reading, because the primitive getters cannot
        // return null. The nine values must reach the constructor in column order.
        DbContactData entity = new DbContactData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // _state
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // _time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // search
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // firstName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lastName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // picture
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8) // socialNetworkType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbContactData entity, int offset) {
        // Overwrites an existing entity's fields using the same column offsets as the method
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.set_state(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.set_time(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSearch(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFirstName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLastName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPicture(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSocialNetworkType(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DbContactData entity, long rowId) {
        // Puts the row id from the insert into the entity so getKey returns it from now on.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DbContactData entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells the base class that entities of this type may be updated.
        return true;
    }
    
}
