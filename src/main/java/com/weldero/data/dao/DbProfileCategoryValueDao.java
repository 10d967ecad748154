/*
 * Maps DbProfileCategoryValueData objects to rows of one SQLite table through greenDAO's
 * AbstractDao, keyed by a Long stored in _id. Properties gives each field a column index and name,
 * createTable and dropTable manage the table, bindValues copies an entity into an insert or update
 * statement, and the two readEntity methods copy a cursor row back. All of these use one column
 * order, 0 to 13, so adding or moving a column means changing Properties, the CREATE statement,
 * the bind indices, both readers and the entity constructor together. After an insert,
 * updateKeyAfterInsert writes the row id back onto the entity.
 */
package com.weldero.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table DB_PROFILE_CATEGORY_VALUE_DATA.
*/
public class DbProfileCategoryValueDao extends AbstractDao<DbProfileCategoryValueData, Long> {

    /**
     * The same table name is written out again inside the SQL of createTable and dropTable, so a
     * rename has to change all three places.
     */
    public static final String TABLENAME = "DB_PROFILE_CATEGORY_VALUE_DATA";

    /**
     * Properties of entity DbProfileCategoryValueData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's position in every cursor row and in the CREATE
         * statement, and Id is the only property flagged as primary key; queries built from these
         * properties use the last argument as the column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property _state = new Property(1, Integer.class, "_state", false, "_STATE");
        public final static Property _time = new Property(2, Long.class, "_time", false, "_TIME");
        public final static Property CategoryValueId = new Property(3, String.class, "categoryValueId", false, "CATEGORY_VALUE_ID");
        public final static Property CategoryId = new Property(4, String.class, "categoryId", false, "CATEGORY_ID");
        public final static Property SectionId = new Property(5, String.class, "sectionId", false, "SECTION_ID");
        public final static Property UserId = new Property(6, String.class, "userId", false, "USER_ID");
        public final static Property Text = new Property(7, String.class, "text", false, "TEXT");
        public final static Property CategoryLabel = new Property(8, String.class, "categoryLabel", false, "CATEGORY_LABEL");
        public final static Property SectionLabel = new Property(9, String.class, "sectionLabel", false, "SECTION_LABEL");
        public final static Property ViewType = new Property(10, Integer.class, "viewType", false, "VIEW_TYPE");
        /**
         * Both flags are held as Byte in Java but stored in INTEGER columns, so any value from
         * -128 to 127 can be written, not only 0 or 1.
         */
        public final static Property IsMultiValue = new Property(11, Byte.class, "isMultiValue", false, "IS_MULTI_VALUE");
        public final static Property IsCurrent = new Property(12, Byte.class, "isCurrent", false, "IS_CURRENT");
        public final static Property Ordinal = new Property(13, Integer.class, "ordinal", false, "ORDINAL");
    };


    public DbProfileCategoryValueDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session-taking form passes the DaoSession up to AbstractDao along with the config; the
     * single-argument form passes only the config.
     */
    public DbProfileCategoryValueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false and the table already present, execSQL throws SQLException; with
        // true the statement does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is declared INTEGER PRIMARY KEY, it is the SQLite rowid, so inserting NULL
        // there makes SQLite choose the key, usually one more than the largest existing _id.
        db.execSQL("CREATE TABLE " + constraint + "'DB_PROFILE_CATEGORY_VALUE_DATA' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'_STATE' INTEGER," + // 1: _state
                "'_TIME' INTEGER," + // 2: _time
                "'CATEGORY_VALUE_ID' TEXT," + // 3: categoryValueId
                "'CATEGORY_ID' TEXT," + // 4: categoryId
                "'SECTION_ID' TEXT," + // 5: sectionId
                "'USER_ID' TEXT," + // 6: userId
                "'TEXT' TEXT," + // 7: text
                "'CATEGORY_LABEL' TEXT," + // 8: categoryLabel
                "'SECTION_LABEL' TEXT," + // 9: sectionLabel
                "'VIEW_TYPE' INTEGER," + // 10: viewType
                "'IS_MULTI_VALUE' INTEGER," + // 11: isMultiValue
                "'IS_CURRENT' INTEGER," + // 12: isCurrent
                "'ORDINAL' INTEGER);"); // 13: ordinal
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL throw; all stored
        // rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DB_PROFILE_CATEGORY_VALUE_DATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DbProfileCategoryValueData entity) {
        // The statement is reused across entities, and fields that are null are skipped below, so
        // without this reset a null field would keep the previous entity's bound value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound (NULL), which lets SQLite assign the rowid on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            // Statement parameters start at 1 while property indices start at 0, so every bind
            // index is the property index plus one: Id 0 binds to 1, Ordinal 13 binds to 14.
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
 
        String categoryValueId = entity.getCategoryValueId();
        if (categoryValueId != null) {
            stmt.bindString(4, categoryValueId);
        }
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(5, categoryId);
        }
 
        String sectionId = entity.getSectionId();
        if (sectionId != null) {
            stmt.bindString(6, sectionId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(8, text);
        }
 
        String categoryLabel = entity.getCategoryLabel();
        if (categoryLabel != null) {
            stmt.bindString(9, categoryLabel);
        }
 
        String sectionLabel = entity.getSectionLabel();
        if (sectionLabel != null) {
            stmt.bindString(10, sectionLabel);
        }
 
        Integer viewType = entity.getViewType();
        if (viewType != null) {
            stmt.bindLong(11, viewType);
        }
 
        Byte isMultiValue = entity.getIsMultiValue();
        if (isMultiValue != null) {
            // The Byte is widened to long for bindLong, so a stored flag of -1 reads back as -1.
            stmt.bindLong(12, isMultiValue);
        }
 
        Byte isCurrent = entity.getIsCurrent();
        if (isCurrent != null) {
            stmt.bindLong(13, isCurrent);
        }
 
        Integer ordinal = entity.getOrdinal();
        if (ordinal != null) {
            stmt.bindLong(14, ordinal);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the first column of the row slice is read, so the key is null exactly when _id is
        // NULL in that row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbProfileCategoryValueData readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order, and offset shifts the whole slice when
        // these columns sit after others in a joined cursor, e.g. offset 5 reads id from column 5
        // and ordinal from column 18.
        DbProfileCategoryValueData entity = new DbProfileCategoryValueData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // _state
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // _time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // categoryValueId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // categoryId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sectionId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // text
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // categoryLabel
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sectionLabel
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // viewType
            cursor.isNull(offset + 11) ? null : (byte) cursor.getShort(offset + 11), // isMultiValue
            cursor.isNull(offset + 12) ? null : (byte) cursor.getShort(offset + 12), // isCurrent
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13) // ordinal
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbProfileCategoryValueData entity, int offset) {
        // Fills an existing object rather than creating one, so it must set every field; a field
        // left out here would keep its old value after a refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.set_state(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.set_time(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCategoryValueId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCategoryId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSectionId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setText(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCategoryLabel(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSectionLabel(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setViewType(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        // The short is narrowed with a plain cast, so a stored value outside the byte range wraps:
        // 300 reads back as 44, and 128 as -128.
        entity.setIsMultiValue(cursor.isNull(offset + 11) ? null : (byte) cursor.getShort(offset + 11));
        entity.setIsCurrent(cursor.isNull(offset + 12) ? null : (byte) cursor.getShort(offset + 12));
        entity.setOrdinal(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DbProfileCategoryValueData entity, long rowId) {
        // Called after an insert with SQLite's new row id, which becomes the entity's id and is
        // also returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DbProfileCategoryValueData entity) {
        // Returns null both for a null entity and for an entity whose id has not yet been set by
        // an insert.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True matches the setters this DAO calls on existing entities in readEntity(Cursor,
        // entity, int) and updateKeyAfterInsert.
        return true;
    }
    
}
