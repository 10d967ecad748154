/*
 * Maps DbCategoryData entities to rows of the SQLite table DB_CATEGORY_DATA for greenDAO. The
 * Properties ordinals, the column order in createTable, the bind indexes in bindValues and the
 * cursor offsets in both readEntity methods all follow one order, id first and model last, so a
 * column can be added or moved only by changing all four together. AbstractDao calls bindValues
 * when writing and readKey or readEntity when loading, and attachEntity hands each entity the
 * DaoSession. _queryDbCategoryData_Children lists the rows whose PARENT_FK equals a given parent
 * id.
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
 * DAO for table DB_CATEGORY_DATA.
*/
public class DbCategoryDao extends AbstractDao<DbCategoryData, Long> {

    /**
     * createTable and dropTable spell out the same table name themselves, so a rename has to
     * change all three.
     */
    public static final String TABLENAME = "DB_CATEGORY_DATA";

    /**
     * Properties of entity DbCategoryData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only primary key column, named _id; its ordinal 0 is the cursor offset that readKey
         * reads.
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
         * Holds the parent row's id; _queryDbCategoryData_Children filters on it.
         */
        public final static Property ParentFk = new Property(11, Long.class, "parentFk", false, "PARENT_FK");
        public final static Property RootFk = new Property(12, Long.class, "rootFk", false, "ROOT_FK");
        public final static Property Ordinal = new Property(13, Integer.class, "ordinal", false, "ORDINAL");
        /**
         * The three flags are declared as Byte but stored as SQLite INTEGER, and readEntity
         * narrows them back with a byte cast.
         */
        public final static Property AddToConnection = new Property(14, Byte.class, "addToConnection", false, "ADD_TO_CONNECTION");
        public final static Property AddToProfile = new Property(15, Byte.class, "addToProfile", false, "ADD_TO_PROFILE");
        public final static Property AddToWizard = new Property(16, Byte.class, "addToWizard", false, "ADD_TO_WIZARD");
        public final static Property Model = new Property(17, String.class, "model", false, "MODEL");
    };

    /**
     * Set only by the two-argument constructor; with config alone it stays null, and attachEntity
     * then hands null to each entity.
     */
    private DaoSession daoSession;

    /**
     * Built on first use and reused after that; the build is guarded by synchronized on this DAO.
     */
    private Query<DbCategoryData> dbCategoryData_ChildrenQuery;


    public DbCategoryDao(DaoConfig config) {
        super(config);
    }
    
    public DbCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY _id is SQLite's rowid, so an insert with no id gets one assigned,
        // which updateKeyAfterInsert then copies into the entity.
        db.execSQL("CREATE TABLE " + constraint + "'DB_CATEGORY_DATA' (" + //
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
                "'ADD_TO_CONNECTION' INTEGER," + // 14: addToConnection
                "'ADD_TO_PROFILE' INTEGER," + // 15: addToProfile
                "'ADD_TO_WIZARD' INTEGER," + // 16: addToWizard
                "'MODEL' TEXT);"); // 17: model
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DB_CATEGORY_DATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DbCategoryData entity) {
        // The statement is reused, and a null field is skipped below, so clearing first keeps that
        // column NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at one, so each is the property ordinal plus one: id, ordinal 0,
            // binds at 1. A null id stays NULL, which lets SQLite assign the row id.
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
 
        Byte addToConnection = entity.getAddToConnection();
        if (addToConnection != null) {
            // The Byte widens to long for binding, so a flag of 1 is stored as INTEGER 1.
            stmt.bindLong(15, addToConnection);
        }
 
        Byte addToProfile = entity.getAddToProfile();
        if (addToProfile != null) {
            stmt.bindLong(16, addToProfile);
        }
 
        Byte addToWizard = entity.getAddToWizard();
        if (addToWizard != null) {
            stmt.bindLong(17, addToWizard);
        }
 
        String model = entity.getModel();
        if (model != null) {
            // Model is the last column, ordinal 17, bound at index 18.
            stmt.bindString(18, model);
        }
    }

    @Override
    protected void attachEntity(DbCategoryData entity) {
        super.attachEntity(entity);
        // Gives the loaded or inserted entity the session this DAO was built with.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor, so the key is the first
        // column from there; a NULL _id returns null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbCategoryData readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the columns offset+0 through offset+17 in property order,
        // checking isNull first so that each NULL column becomes a null field.
        DbCategoryData entity = new DbCategoryData( //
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
            cursor.isNull(offset + 14) ? null : (byte) cursor.getShort(offset + 14), // addToConnection
            cursor.isNull(offset + 15) ? null : (byte) cursor.getShort(offset + 15), // addToProfile
            cursor.isNull(offset + 16) ? null : (byte) cursor.getShort(offset + 16), // addToWizard
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // model
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbCategoryData entity, int offset) {
        // Refills an existing entity in place from the same column layout, nulls included, so
        // every field is overwritten.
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
        // Byte columns are read with getShort and cast to byte: a stored 1 gives 1, while a value
        // outside -128..127 wraps, so 300 gives 44.
        entity.setAddToConnection(cursor.isNull(offset + 14) ? null : (byte) cursor.getShort(offset + 14));
        entity.setAddToProfile(cursor.isNull(offset + 15) ? null : (byte) cursor.getShort(offset + 15));
        entity.setAddToWizard(cursor.isNull(offset + 16) ? null : (byte) cursor.getShort(offset + 16));
        entity.setModel(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DbCategoryData entity, long rowId) {
        // Copies the row id SQLite assigned into the entity after the insert, so it has its key
        // without a reload.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DbCategoryData entity) {
        // A null entity yields a null key, and so does an entity that has no id yet.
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
    
    /** Internal query to resolve the "children" to-many relationship of DbCategoryData. */
    public List<DbCategoryData> _queryDbCategoryData_Children(Long parentFk) {
        // The lock covers only the first build, so two threads cannot both build and store the
        // shared query.
        synchronized (this) {
            if (dbCategoryData_ChildrenQuery == null) {
                QueryBuilder<DbCategoryData> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real parent id is set on each call
                // below.
                queryBuilder.where(Properties.ParentFk.eq(null));
                dbCategoryData_ChildrenQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy for the calling thread, so setting the parameter here
        // does not disturb the same query on another thread.
        Query<DbCategoryData> query = dbCategoryData_ChildrenQuery.forCurrentThread();
        query.setParameter(0, parentFk);
        // For example, parentFk 5 lists every category row whose PARENT_FK is 5; no order is set
        // here.
        return query.list();
    }

}
