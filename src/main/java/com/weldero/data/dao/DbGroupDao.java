/*
 * Maps DbGroupData entities to and from the DB_GROUP_DATA table through greenDAO: an id, two
 * bookkeeping columns, four text columns and one Byte flag. bindValues writes fields in Properties
 * order, skipping nulls so they are stored as NULL. The two readEntity methods rebuild or refill
 * an entity from that same order at a given cursor offset. The Byte flag goes in as an INTEGER and
 * comes back through getShort narrowed to byte. updateKeyAfterInsert then copies the new rowid
 * into the entity.
 */
package com.weldero.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table DB_GROUP_DATA.
*/
public class DbGroupDao extends AbstractDao<DbGroupData, Long> {

    /**
     * The CREATE and DROP statements spell this name out too, so a rename must touch all three.
     */
    public static final String TABLENAME = "DB_GROUP_DATA";

    /**
     * Properties of entity DbGroupData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column position. It must match the CREATE TABLE order and the
         * DbGroupData constructor's argument order, since reads use offset+ordinal and writes use
         * ordinal+1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property _state = new Property(1, Integer.class, "_state", false, "_STATE");
        public final static Property _time = new Property(2, Long.class, "_time", false, "_TIME");
        public final static Property GroupId = new Property(3, String.class, "groupId", false, "GROUP_ID");
        public final static Property Icon = new Property(4, String.class, "icon", false, "ICON");
        public final static Property Label = new Property(5, String.class, "label", false, "LABEL");
        public final static Property Passcode = new Property(6, String.class, "passcode", false, "PASSCODE");
        public final static Property Member = new Property(7, Byte.class, "member", false, "MEMBER");
    };


    public DbGroupDao(DaoConfig config) {
        super(config);
    }
    
    public DbGroupDao(DaoConfig config, DaoSession daoSession) {
        // The session only reaches the base class; this DAO stores no reference to it.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ifNotExists turns the statement into a no-op when the table exists; without it, SQLite
        // reports an error for an existing table.
        db.execSQL("CREATE TABLE " + constraint + "'DB_GROUP_DATA' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'_STATE' INTEGER," + // 1: _state
                "'_TIME' INTEGER," + // 2: _time
                "'GROUP_ID' TEXT," + // 3: groupId
                "'ICON' TEXT," + // 4: icon
                "'LABEL' TEXT," + // 5: label
                "'PASSCODE' TEXT," + // 6: passcode
                "'MEMBER' INTEGER);"); // 7: member
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DB_GROUP_DATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DbGroupData entity) {
        // The statement is shared between calls. Clearing it makes every null field below stay
        // unbound, so it is stored as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When id is null, _id stays unbound and SQLite assigns a fresh rowid on insert.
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
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(4, groupId);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(6, label);
        }
 
        String passcode = entity.getPasscode();
        if (passcode != null) {
            stmt.bindString(7, passcode);
        }
 
        Byte member = entity.getMember();
        if (member != null) {
            // The Byte is widened to long and bound at index 8, which is ordinal 7 plus one; for
            // example, a value of 1 is stored as INTEGER 1.
            stmt.bindLong(8, member);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the row, and _id comes first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbGroupData readEntity(Cursor cursor, int offset) {
        // isNull is checked before each typed getter because those getters return primitives and
        // cannot report NULL as null.
        DbGroupData entity = new DbGroupData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // _state
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // _time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // groupId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // icon
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // label
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // passcode
            cursor.isNull(offset + 7) ? null : (byte) cursor.getShort(offset + 7) // member
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbGroupData entity, int offset) {
        // Overwrites every field of an existing instance in the constructor's column order, so
        // NULL columns clear their fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.set_state(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.set_time(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setGroupId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLabel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPasscode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Read as a short and then cast to byte, so stored values outside -128..127 wrap; for
        // example, 200 becomes -56.
        entity.setMember(cursor.isNull(offset + 7) ? null : (byte) cursor.getShort(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DbGroupData entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the rowid is the _id itself, so the entity now carries
        // its stored key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DbGroupData entity) {
        // A null entity, or one not yet inserted, yields a null key.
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
