/*
 * Maps DbSearchItemData objects to the DB_SEARCH_ITEM_DATA table through greenDAO's AbstractDao,
 * with a Long key stored in _id. Properties numbers the eleven columns 0 to 10, and that numbering
 * is shared by the CREATE statement, the bind positions in bindValues (shifted by one), and the
 * cursor offsets in both readEntity methods. bindValues writes entity fields into a prepared
 * statement, readEntity rebuilds or refreshes an entity from a row, and updateKeyAfterInsert
 * copies the new row id onto the entity after an insert.
 */
package com.weldero.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table DB_SEARCH_ITEM_DATA.
*/
public class DbSearchItemDao extends AbstractDao<DbSearchItemData, Long> {

    /**
     * createTable and dropTable spell out the same name in their SQL, so a rename must update them
     * too.
     */
    public static final String TABLENAME = "DB_SEARCH_ITEM_DATA";

    /**
     * Properties of entity DbSearchItemData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Index 0 with the primary-key flag set; every other property's first argument is its
         * column position, which readEntity uses as the cursor offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property _state = new Property(1, Integer.class, "_state", false, "_STATE");
        public final static Property _time = new Property(2, Long.class, "_time", false, "_TIME");
        public final static Property ItemId = new Property(3, String.class, "itemId", false, "ITEM_ID");
        public final static Property Label = new Property(4, String.class, "label", false, "LABEL");
        public final static Property Detail = new Property(5, String.class, "detail", false, "DETAIL");
        public final static Property Count = new Property(6, Integer.class, "count", false, "COUNT");
        /**
         * Type is an Integer here, unlike the String type column of the range table, and is bound
         * with bindLong.
         */
        public final static Property Type = new Property(7, Integer.class, "type", false, "TYPE");
        public final static Property SearchTerm = new Property(8, String.class, "searchTerm", false, "SEARCH_TERM");
        public final static Property CategoryId = new Property(9, String.class, "categoryId", false, "CATEGORY_ID");
        public final static Property CategoryValueId = new Property(10, String.class, "categoryValueId", false, "CATEGORY_VALUE_ID");
    };


    public DbSearchItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Forwards the DaoSession to AbstractDao as well as the config.
     */
    public DbSearchItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Decides whether an existing table is tolerated (true) or makes execSQL throw
        // SQLException (false).
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is the rowid, so an insert that binds NULL for it gets an id
        // picked by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'DB_SEARCH_ITEM_DATA' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'_STATE' INTEGER," + // 1: _state
                "'_TIME' INTEGER," + // 2: _time
                "'ITEM_ID' TEXT," + // 3: itemId
                "'LABEL' TEXT," + // 4: label
                "'DETAIL' TEXT," + // 5: detail
                "'COUNT' INTEGER," + // 6: count
                "'TYPE' INTEGER," + // 7: type
                "'SEARCH_TERM' TEXT," + // 8: searchTerm
                "'CATEGORY_ID' TEXT," + // 9: categoryId
                "'CATEGORY_VALUE_ID' TEXT);"); // 10: categoryValueId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false and the table is absent, execSQL throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DB_SEARCH_ITEM_DATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DbSearchItemData entity) {
        // Needed because null fields are skipped rather than bound to NULL; without it a reused
        // statement would carry over the previous item's values.
        stmt.clearBindings();
 
        // Leaving id unbound inserts NULL into _id, so SQLite assigns the key.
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
 
        String itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindString(4, itemId);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(5, label);
        }
 
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(6, detail);
        }
 
        Integer count = entity.getCount();
        if (count != null) {
            // Parameter index is property index plus one, so Count, index 6, binds to 7 and
            // CategoryValueId, index 10, binds to 11.
            stmt.bindLong(7, count);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(8, type);
        }
 
        String searchTerm = entity.getSearchTerm();
        if (searchTerm != null) {
            stmt.bindString(9, searchTerm);
        }
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(10, categoryId);
        }
 
        String categoryValueId = entity.getCategoryValueId();
        if (categoryValueId != null) {
            stmt.bindString(11, categoryValueId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only column offset+0 is read, giving null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbSearchItemData readEntity(Cursor cursor, int offset) {
        // Constructor parameters are in column order; with offset 2 the id comes from column 2 and
        // categoryValueId from column 12.
        DbSearchItemData entity = new DbSearchItemData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // _state
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // _time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // itemId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // label
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // detail
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // count
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // searchTerm
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // categoryId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // categoryValueId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbSearchItemData entity, int offset) {
        // Refreshes the given object in place, setting all eleven fields so nothing stale from an
        // earlier row remains.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.set_state(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.set_time(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setItemId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLabel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDetail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setSearchTerm(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCategoryId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCategoryValueId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DbSearchItemData entity, long rowId) {
        // The rowId passed in is SQLite's id for the inserted row; storing it makes later updates
        // and deletes find the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DbSearchItemData entity) {
        // Returns null for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True, consistent with the setters called on existing entities by the in-place readEntity
        // and updateKeyAfterInsert.
        return true;
    }
    
}
