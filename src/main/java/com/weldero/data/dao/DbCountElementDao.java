/*
 * Maps DbCountElementData objects to rows of the DB_COUNT_ELEMENT_DATA table through greenDAO's
 * AbstractDao, and resolves a parent-to-children relation inside the same table. Columns follow
 * one order across the Properties ordinals, createTable, the bindValues parameters and the
 * readEntity offsets. PARENT_FK and ROOT_FK hold row ids of other rows in this table. The session
 * given to the two-argument constructor is handed to each entity when the base class attaches it,
 * which lets the entity reach back into the DAO layer. _queryDbCountElementData_Children builds
 * one query lazily, caches it and reuses it with a new parent id on each call.
 */
package com.weldero.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/** 
 * DAO for table DB_COUNT_ELEMENT_DATA.
*/
public class DbCountElementDao extends AbstractDao<DbCountElementData, Long> {

    /**
     * createTable and dropTable spell the table name out again as a literal, so a rename must
     * change them too.
     */
    public static final String TABLENAME = "DB_COUNT_ELEMENT_DATA";

    /**
     * Properties of entity DbCountElementData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name. Each
         * ordinal is also the cursor offset used by readEntity, and the bindValues parameter
         * number is one higher.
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
        /**
         * Holds the _id of another row in this table. The children query selects rows by this
         * column.
         */
        public final static Property ParentFk = new Property(11, Long.class, "parentFk", false, "PARENT_FK");
        public final static Property RootFk = new Property(12, Long.class, "rootFk", false, "ROOT_FK");
        public final static Property Ordinal = new Property(13, Integer.class, "ordinal", false, "ORDINAL");
        /**
         * The seven Byte properties from here to IsProfile are stored in INTEGER columns and read
         * back through getShort cast to byte.
         */
        public final static Property CanEdit = new Property(14, Byte.class, "canEdit", false, "CAN_EDIT");
        public final static Property CanRemove = new Property(15, Byte.class, "canRemove", false, "CAN_REMOVE");
        public final static Property CanAlert = new Property(16, Byte.class, "canAlert", false, "CAN_ALERT");
        public final static Property CanPin = new Property(17, Byte.class, "canPin", false, "CAN_PIN");
        public final static Property IsAlert = new Property(18, Byte.class, "isAlert", false, "IS_ALERT");
        public final static Property IsPinned = new Property(19, Byte.class, "isPinned", false, "IS_PINNED");
        public final static Property IsProfile = new Property(20, Byte.class, "isProfile", false, "IS_PROFILE");
        public final static Property Counts = new Property(21, String.class, "counts", false, "COUNTS");
        public final static Property Images = new Property(22, String.class, "images", false, "IMAGES");
        public final static Property CountOrdinal = new Property(23, Integer.class, "countOrdinal", false, "COUNT_ORDINAL");
    };

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null to
     * every entity.
     */
    private DaoSession daoSession;

    /**
     * Built on the first children lookup and reused afterwards. Access is guarded by synchronizing
     * on this DAO.
     */
    private Query<DbCountElementData> dbCountElementData_ChildrenQuery;


    public DbCountElementDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session so that attachEntity can hand it to entities loaded or inserted through
     * this DAO.
     */
    public DbCountElementDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS makes the call harmless when the table exists. Without it SQLite reports
        // an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY aliases SQLite's rowid, so an insert with _id unbound
        // receives an automatically assigned id.
        db.execSQL("CREATE TABLE " + constraint + "'DB_COUNT_ELEMENT_DATA' (" + //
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
                "'CAN_EDIT' INTEGER," + // 14: canEdit
                "'CAN_REMOVE' INTEGER," + // 15: canRemove
                "'CAN_ALERT' INTEGER," + // 16: canAlert
                "'CAN_PIN' INTEGER," + // 17: canPin
                "'IS_ALERT' INTEGER," + // 18: isAlert
                "'IS_PINNED' INTEGER," + // 19: isPinned
                "'IS_PROFILE' INTEGER," + // 20: isProfile
                "'COUNTS' TEXT," + // 21: counts
                "'IMAGES' TEXT," + // 22: images
                "'COUNT_ORDINAL' INTEGER);"); // 23: countOrdinal
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, SQLite reports an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DB_COUNT_ELEMENT_DATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DbCountElementData entity) {
        // Clearing first sets all 24 parameters to NULL, so any field skipped below is stored as
        // NULL instead of keeping the previous entity's value on this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter 1 is _id. A null id leaves it unbound and SQLite assigns one.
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
            // Parameter 12 is PARENT_FK, ordinal 11. A null parent is stored as NULL, so that row
            // has no parent id to match in the children query.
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
 
        Byte canEdit = entity.getCanEdit();
        if (canEdit != null) {
            // The Byte is unboxed and widened for bindLong, so the stored value equals the byte
            // exactly, for example -1 is stored as -1.
            stmt.bindLong(15, canEdit);
        }
 
        Byte canRemove = entity.getCanRemove();
        if (canRemove != null) {
            stmt.bindLong(16, canRemove);
        }
 
        Byte canAlert = entity.getCanAlert();
        if (canAlert != null) {
            stmt.bindLong(17, canAlert);
        }
 
        Byte canPin = entity.getCanPin();
        if (canPin != null) {
            stmt.bindLong(18, canPin);
        }
 
        Byte isAlert = entity.getIsAlert();
        if (isAlert != null) {
            stmt.bindLong(19, isAlert);
        }
 
        Byte isPinned = entity.getIsPinned();
        if (isPinned != null) {
            stmt.bindLong(20, isPinned);
        }
 
        Byte isProfile = entity.getIsProfile();
        if (isProfile != null) {
            stmt.bindLong(21, isProfile);
        }
 
        String counts = entity.getCounts();
        if (counts != null) {
            stmt.bindString(22, counts);
        }
 
        String images = entity.getImages();
        if (images != null) {
            stmt.bindString(23, images);
        }
 
        Integer countOrdinal = entity.getCountOrdinal();
        if (countOrdinal != null) {
            // Parameter 24 is the last column, COUNT_ORDINAL, ordinal 23.
            stmt.bindLong(24, countOrdinal);
        }
    }

    @Override
    protected void attachEntity(DbCountElementData entity) {
        // The base class attaches the entity first, then the session is set on it, so an attached
        // entity always carries this DAO's daoSession field, even when that field is null.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block, which starts at offset
        // within the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbCountElementData readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before reading, because the primitive getters cannot
        // return null. All 24 values reach the constructor by position in column order.
        DbCountElementData entity = new DbCountElementData( //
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
            cursor.isNull(offset + 14) ? null : (byte) cursor.getShort(offset + 14), // canEdit
            cursor.isNull(offset + 15) ? null : (byte) cursor.getShort(offset + 15), // canRemove
            cursor.isNull(offset + 16) ? null : (byte) cursor.getShort(offset + 16), // canAlert
            cursor.isNull(offset + 17) ? null : (byte) cursor.getShort(offset + 17), // canPin
            cursor.isNull(offset + 18) ? null : (byte) cursor.getShort(offset + 18), // isAlert
            cursor.isNull(offset + 19) ? null : (byte) cursor.getShort(offset + 19), // isPinned
            cursor.isNull(offset + 20) ? null : (byte) cursor.getShort(offset + 20), // isProfile
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // counts
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // images
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23) // countOrdinal
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbCountElementData entity, int offset) {
        // Refills an existing entity in place, using the same offsets and byte casts as the
        // constructor-based readEntity.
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
        // The same getShort-to-byte narrowing as above: values outside -128 to 127 keep only their
        // low 8 bits.
        entity.setCanEdit(cursor.isNull(offset + 14) ? null : (byte) cursor.getShort(offset + 14));
        entity.setCanRemove(cursor.isNull(offset + 15) ? null : (byte) cursor.getShort(offset + 15));
        entity.setCanAlert(cursor.isNull(offset + 16) ? null : (byte) cursor.getShort(offset + 16));
        entity.setCanPin(cursor.isNull(offset + 17) ? null : (byte) cursor.getShort(offset + 17));
        entity.setIsAlert(cursor.isNull(offset + 18) ? null : (byte) cursor.getShort(offset + 18));
        entity.setIsPinned(cursor.isNull(offset + 19) ? null : (byte) cursor.getShort(offset + 19));
        entity.setIsProfile(cursor.isNull(offset + 20) ? null : (byte) cursor.getShort(offset + 20));
        entity.setCounts(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setImages(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCountOrdinal(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DbCountElementData entity, long rowId) {
        // Stores the row id SQLite returned for the insert, so later updates, deletes and children
        // lookups that use this id address the new row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DbCountElementData entity) {
        // A null entity gives a null key rather than an exception.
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
    
    /** Internal query to resolve the "children" to-many relationship of DbCountElementData. */
    public List<DbCountElementData> _queryDbCountElementData_Children(Long parentFk) {
        // Synchronizing on the DAO means only one caller builds and caches the shared query when
        // several threads arrive at once.
        synchronized (this) {
            if (dbCountElementData_ChildrenQuery == null) {
                QueryBuilder<DbCountElementData> queryBuilder = queryBuilder();
                // The condition is built with a placeholder value. Each call then replaces it with
                // setParameter(0, parentFk) on a per-thread copy, so the cached query serves every
                // parent id.
                queryBuilder.where(Properties.ParentFk.eq(null));
                dbCountElementData_ChildrenQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own copy of the cached query. Setting the
        // parameter on that copy cannot change the value another thread is using.
        Query<DbCountElementData> query = dbCountElementData_ChildrenQuery.forCurrentThread();
        // Parameter 0 is the single PARENT_FK condition added above. Passing parentFk 42, for
        // example, lists the rows whose PARENT_FK is 42.
        query.setParameter(0, parentFk);
        // Runs the query and loads every matching row. With no matching rows the list is empty.
        return query.list();
    }

}
