/*
 * Maps rows of the DB_CATEGORY_VALUE_USER_DATA SQLite table to DbCategoryValueUserData objects and
 * back through greenDAO's AbstractDao, keyed by the Long _id column. The static createTable and
 * dropTable manage the schema. greenDAO calls bindValues to fill insert and update statements, and
 * readKey and readEntity to turn query cursor rows into entities. The Properties ordinals, the
 * CREATE TABLE column order, the 1-based bind indexes and the cursor offsets all follow one
 * sequence of 21 columns, so a column added or moved must change in every one of these places at
 * once. After an insert, updateKeyAfterInsert copies the new row id back into the entity.
 */
package com.weldero.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table DB_CATEGORY_VALUE_USER_DATA.
*/
public class DbCategoryValueUserDao extends AbstractDao<DbCategoryValueUserData, Long> {

    /**
     * Same table name as the one written out inside createTable and dropTable; the three strings
     * are separate literals and must be kept equal by hand.
     */
    public static final String TABLENAME = "DB_CATEGORY_VALUE_USER_DATA";

    /**
     * Properties of entity DbCategoryValueUserData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, entity field name, primary-key flag and
         * column name. The ordinal is the column's position in the table, so its bind index is
         * ordinal + 1 and its cursor index is offset + ordinal. Only Id is marked as primary key,
         * and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property _state = new Property(1, Integer.class, "_state", false, "_STATE");
        public final static Property _time = new Property(2, Long.class, "_time", false, "_TIME");
        public final static Property ElementId = new Property(3, String.class, "elementId", false, "ELEMENT_ID");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property Key = new Property(5, String.class, "key", false, "KEY");
        public final static Property Label = new Property(6, String.class, "label", false, "LABEL");
        public final static Property Image = new Property(7, String.class, "image", false, "IMAGE");
        public final static Property ImageRes = new Property(8, Integer.class, "imageRes", false, "IMAGE_RES");
        public final static Property Action = new Property(9, String.class, "action", false, "ACTION");
        public final static Property Flags = new Property(10, Integer.class, "flags", false, "FLAGS");
        public final static Property ParentFk = new Property(11, Long.class, "parentFk", false, "PARENT_FK");
        public final static Property RootFk = new Property(12, Long.class, "rootFk", false, "ROOT_FK");
        public final static Property Ordinal = new Property(13, Integer.class, "ordinal", false, "ORDINAL");
        public final static Property ViewType = new Property(14, Integer.class, "viewType", false, "VIEW_TYPE");
        public final static Property UserId = new Property(15, String.class, "userId", false, "USER_ID");
        public final static Property CategoryId = new Property(16, String.class, "categoryId", false, "CATEGORY_ID");
        /**
         * The four Byte flags are stored in SQLite INTEGER columns; readEntity shows how they come
         * back.
         */
        public final static Property IsAnonymous = new Property(17, Byte.class, "isAnonymous", false, "IS_ANONYMOUS");
        public final static Property HasMoreContent = new Property(18, Byte.class, "hasMoreContent", false, "HAS_MORE_CONTENT");
        public final static Property IsBroadcasting = new Property(19, Byte.class, "isBroadcasting", false, "IS_BROADCASTING");
        public final static Property IsHidden = new Property(20, Byte.class, "isHidden", false, "IS_HIDDEN");
    };


    /**
     * Both constructors only hand their arguments to AbstractDao. No session is kept here, and
     * this class does not override attachEntity, so entities of this type are never given one.
     */
    public DbCategoryValueUserDao(DaoConfig config) {
        super(config);
    }
    
    public DbCategoryValueUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DB_CATEGORY_VALUE_USER_DATA' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'_STATE' INTEGER," + // 1: _state
                "'_TIME' INTEGER," + // 2: _time
                "'ELEMENT_ID' TEXT," + // 3: elementId
                "'TYPE' TEXT," + // 4: type
                "'KEY' TEXT," + // 5: key
                "'LABEL' TEXT," + // 6: label
                "'IMAGE' TEXT," + // 7: image
                "'IMAGE_RES' INTEGER," + // 8: imageRes
                "'ACTION' TEXT," + // 9: action
                "'FLAGS' INTEGER," + // 10: flags
                "'PARENT_FK' INTEGER," + // 11: parentFk
                "'ROOT_FK' INTEGER," + // 12: rootFk
                "'ORDINAL' INTEGER," + // 13: ordinal
                "'VIEW_TYPE' INTEGER," + // 14: viewType
                "'USER_ID' TEXT," + // 15: userId
                "'CATEGORY_ID' TEXT," + // 16: categoryId
                "'IS_ANONYMOUS' INTEGER," + // 17: isAnonymous
                "'HAS_MORE_CONTENT' INTEGER," + // 18: hasMoreContent
                "'IS_BROADCASTING' INTEGER," + // 19: isBroadcasting
                "'IS_HIDDEN' INTEGER);"); // 20: isHidden
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes execSQL throw. When the drop
        // succeeds, all rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DB_CATEGORY_VALUE_USER_DATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DbCategoryValueUserData entity) {
        // greenDAO reuses compiled statements, so clearing first matters. Any field skipped below
        // because it is null stays unbound and is written as SQL NULL, instead of keeping the
        // value bound for the previous entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, which lets SQLite choose a new rowid on insert;
        // updateKeyAfterInsert then stores that rowid in the entity.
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
 
        String elementId = entity.getElementId();
        if (elementId != null) {
            stmt.bindString(4, elementId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(6, key);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(7, label);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(8, image);
        }
 
        Integer imageRes = entity.getImageRes();
        if (imageRes != null) {
            stmt.bindLong(9, imageRes);
        }
 
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(10, action);
        }
 
        Integer flags = entity.getFlags();
        if (flags != null) {
            stmt.bindLong(11, flags);
        }
 
        Long parentFk = entity.getParentFk();
        if (parentFk != null) {
            stmt.bindLong(12, parentFk);
        }
 
        Long rootFk = entity.getRootFk();
        if (rootFk != null) {
            stmt.bindLong(13, rootFk);
        }
 
        Integer ordinal = entity.getOrdinal();
        if (ordinal != null) {
            stmt.bindLong(14, ordinal);
        }
 
        Integer viewType = entity.getViewType();
        if (viewType != null) {
            stmt.bindLong(15, viewType);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(16, userId);
        }
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(17, categoryId);
        }
 
        // Byte values widen to long on binding, so a flag of 1 is stored as 1 and a flag of -1 as
        // -1.
        Byte isAnonymous = entity.getIsAnonymous();
        if (isAnonymous != null) {
            stmt.bindLong(18, isAnonymous);
        }
 
        Byte hasMoreContent = entity.getHasMoreContent();
        if (hasMoreContent != null) {
            stmt.bindLong(19, hasMoreContent);
        }
 
        Byte isBroadcasting = entity.getIsBroadcasting();
        if (isBroadcasting != null) {
            stmt.bindLong(20, isBroadcasting);
        }
 
        Byte isHidden = entity.getIsHidden();
        if (isHidden != null) {
            stmt.bindLong(21, isHidden);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to offset, so this works when the entity's columns start
        // partway through a wider cursor row. A NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbCategoryValueUserData readEntity(Cursor cursor, int offset) {
        // Each argument reads column offset + ordinal, in the same order as the constructor's
        // parameters, and the isNull checks turn SQL NULL into Java null rather than a number. The
        // four flags are read as short and cast to byte, so only the low 8 bits survive: a stored
        // 1 gives 1, but a stored 300 (0x12C) becomes 44 (0x2C).
        DbCategoryValueUserData entity = new DbCategoryValueUserData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // _state
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // _time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // elementId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // key
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // label
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // image
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // imageRes
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // action
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // flags
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // parentFk
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // rootFk
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // ordinal
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // viewType
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // userId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // categoryId
            cursor.isNull(offset + 17) ? null : (byte) cursor.getShort(offset + 17), // isAnonymous
            cursor.isNull(offset + 18) ? null : (byte) cursor.getShort(offset + 18), // hasMoreContent
            cursor.isNull(offset + 19) ? null : (byte) cursor.getShort(offset + 19), // isBroadcasting
            cursor.isNull(offset + 20) ? null : (byte) cursor.getShort(offset + 20) // isHidden
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbCategoryValueUserData entity, int offset) {
        // Refills an existing object in place with the same column mapping as the constructing
        // readEntity. Every field is overwritten, and a field whose column is NULL is set to null
        // rather than left unchanged.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.set_state(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.set_time(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setElementId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setKey(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLabel(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImageRes(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setAction(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFlags(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setParentFk(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setRootFk(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setOrdinal(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setViewType(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setUserId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCategoryId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIsAnonymous(cursor.isNull(offset + 17) ? null : (byte) cursor.getShort(offset + 17));
        entity.setHasMoreContent(cursor.isNull(offset + 18) ? null : (byte) cursor.getShort(offset + 18));
        entity.setIsBroadcasting(cursor.isNull(offset + 19) ? null : (byte) cursor.getShort(offset + 19));
        entity.setIsHidden(cursor.isNull(offset + 20) ? null : (byte) cursor.getShort(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DbCategoryValueUserData entity, long rowId) {
        // rowId is SQLite's rowid for the new row, which equals _id because _id is the INTEGER
        // PRIMARY KEY. Storing it lets later update and delete calls address the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DbCategoryValueUserData entity) {
        // A null entity gives a null key instead of throwing. An entity whose id was never set
        // also gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write back into entities, such as storing the new key
        // through updateKeyAfterInsert after an insert.
        return true;
    }
    
}
