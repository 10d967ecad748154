/*
 * Converts DbUserRequestData entities to and from rows of the 23-column DB_USER_REQUEST_DATA table
 * on behalf of the greenDAO AbstractDao base class. One column order runs through everything: the
 * Properties ordinals, the column list in createTable, the bind slots in bindValues (ordinal plus
 * one) and the cursor columns in both readEntity methods (offset plus ordinal). The base class
 * calls bindValues to write an entity and readEntity or readKey to load one. After an insert,
 * updateKeyAfterInsert copies the new rowid into the entity. Adding, removing or reordering a
 * field means editing all of these, plus the entity's constructor, in step.
 */
package com.weldero.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table DB_USER_REQUEST_DATA.
*/
public class DbUserRequestDao extends AbstractDao<DbUserRequestData, Long> {

    /**
     * The SQL strings below spell this table name out literally, so a rename must change both the
     * constant and the literals.
     */
    public static final String TABLENAME = "DB_USER_REQUEST_DATA";

    /**
     * Properties of entity DbUserRequestData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, entity field name, primary-key flag and
         * column name. Only Id has the flag set, and its column is _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property _state = new Property(1, Integer.class, "_state", false, "_STATE");
        public final static Property _time = new Property(2, Long.class, "_time", false, "_TIME");
        public final static Property RequestId = new Property(3, String.class, "requestId", false, "REQUEST_ID");
        public final static Property CreatedOn = new Property(4, Long.class, "createdOn", false, "CREATED_ON");
        public final static Property UpdatedOn = new Property(5, Long.class, "updatedOn", false, "UPDATED_ON");
        public final static Property RequestType = new Property(6, String.class, "requestType", false, "REQUEST_TYPE");
        public final static Property MessageText = new Property(7, String.class, "messageText", false, "MESSAGE_TEXT");
        public final static Property Actions = new Property(8, Integer.class, "actions", false, "ACTIONS");
        public final static Property RequestStatus = new Property(9, Integer.class, "requestStatus", false, "REQUEST_STATUS");
        public final static Property Distance = new Property(10, Integer.class, "distance", false, "DISTANCE");
        /**
         * IsSender and IsRead are Byte in Java but INTEGER in SQLite. bindValues widens them, and
         * readEntity narrows them back through getShort and a byte cast.
         */
        public final static Property IsSender = new Property(11, Byte.class, "isSender", false, "IS_SENDER");
        public final static Property IsRead = new Property(12, Byte.class, "isRead", false, "IS_READ");
        public final static Property SenderId = new Property(13, String.class, "senderId", false, "SENDER_ID");
        public final static Property SenderUserName = new Property(14, String.class, "senderUserName", false, "SENDER_USER_NAME");
        public final static Property SenderPicture = new Property(15, String.class, "senderPicture", false, "SENDER_PICTURE");
        public final static Property SenderFirstName = new Property(16, String.class, "senderFirstName", false, "SENDER_FIRST_NAME");
        public final static Property SenderLastName = new Property(17, String.class, "senderLastName", false, "SENDER_LAST_NAME");
        public final static Property ReceiverId = new Property(18, String.class, "receiverId", false, "RECEIVER_ID");
        public final static Property ReceiverUserName = new Property(19, String.class, "receiverUserName", false, "RECEIVER_USER_NAME");
        public final static Property ReceiverPicture = new Property(20, String.class, "receiverPicture", false, "RECEIVER_PICTURE");
        public final static Property ReceiverFirstName = new Property(21, String.class, "receiverFirstName", false, "RECEIVER_FIRST_NAME");
        public final static Property ReceiverLastName = new Property(22, String.class, "receiverLastName", false, "RECEIVER_LAST_NAME");
    };


    /**
     * This DAO keeps no session field of its own, so the two constructors differ only in what they
     * hand to AbstractDao.
     */
    public DbUserRequestDao(DaoConfig config) {
        super(config);
    }
    
    public DbUserRequestDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run
        // against a database that already has the table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column names are quoted with single quotes, which SQLite accepts as identifiers here.
        // The trailing comments give each column's ordinal, which must match Properties.
        db.execSQL("CREATE TABLE " + constraint + "'DB_USER_REQUEST_DATA' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'_STATE' INTEGER," + // 1: _state
                "'_TIME' INTEGER," + // 2: _time
                "'REQUEST_ID' TEXT," + // 3: requestId
                "'CREATED_ON' INTEGER," + // 4: createdOn
                "'UPDATED_ON' INTEGER," + // 5: updatedOn
                "'REQUEST_TYPE' TEXT," + // 6: requestType
                "'MESSAGE_TEXT' TEXT," + // 7: messageText
                "'ACTIONS' INTEGER," + // 8: actions
                "'REQUEST_STATUS' INTEGER," + // 9: requestStatus
                "'DISTANCE' INTEGER," + // 10: distance
                "'IS_SENDER' INTEGER," + // 11: isSender
                "'IS_READ' INTEGER," + // 12: isRead
                "'SENDER_ID' TEXT," + // 13: senderId
                "'SENDER_USER_NAME' TEXT," + // 14: senderUserName
                "'SENDER_PICTURE' TEXT," + // 15: senderPicture
                "'SENDER_FIRST_NAME' TEXT," + // 16: senderFirstName
                "'SENDER_LAST_NAME' TEXT," + // 17: senderLastName
                "'RECEIVER_ID' TEXT," + // 18: receiverId
                "'RECEIVER_USER_NAME' TEXT," + // 19: receiverUserName
                "'RECEIVER_PICTURE' TEXT," + // 20: receiverPicture
                "'RECEIVER_FIRST_NAME' TEXT," + // 21: receiverFirstName
                "'RECEIVER_LAST_NAME' TEXT);"); // 22: receiverLastName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is absent raises no error. The table's
        // rows are removed along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DB_USER_REQUEST_DATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DbUserRequestData entity) {
        // The statement is reused across entities. Clearing it first turns every slot skipped
        // below for a null field into SQL NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL, which for an INTEGER PRIMARY KEY column lets SQLite
            // assign the next rowid on insert.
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
 
        String requestId = entity.getRequestId();
        if (requestId != null) {
            // Slot numbers are the Property ordinal plus one because statement parameters start at
            // 1. requestId has ordinal 3 and binds to slot 4.
            stmt.bindString(4, requestId);
        }
 
        // createdOn and updatedOn are Long values passed on unchanged, so their unit is whatever
        // the caller stored.
        Long createdOn = entity.getCreatedOn();
        if (createdOn != null) {
            stmt.bindLong(5, createdOn);
        }
 
        Long updatedOn = entity.getUpdatedOn();
        if (updatedOn != null) {
            stmt.bindLong(6, updatedOn);
        }
 
        String requestType = entity.getRequestType();
        if (requestType != null) {
            stmt.bindString(7, requestType);
        }
 
        String messageText = entity.getMessageText();
        if (messageText != null) {
            stmt.bindString(8, messageText);
        }
 
        Integer actions = entity.getActions();
        if (actions != null) {
            // Integer fields such as actions widen to long for bindLong and come back through
            // getInt, which is exact for any int value.
            stmt.bindLong(9, actions);
        }
 
        Integer requestStatus = entity.getRequestStatus();
        if (requestStatus != null) {
            stmt.bindLong(10, requestStatus);
        }
 
        Integer distance = entity.getDistance();
        if (distance != null) {
            stmt.bindLong(11, distance);
        }
 
        Byte isSender = entity.getIsSender();
        if (isSender != null) {
            // The Byte widens to long, so -1 is stored as -1 and 1 as 1.
            stmt.bindLong(12, isSender);
        }
 
        Byte isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindLong(13, isRead);
        }
 
        String senderId = entity.getSenderId();
        if (senderId != null) {
            // String fields bind as TEXT through bindString and read back with getString. An empty
            // string stays empty, and only null becomes NULL.
            stmt.bindString(14, senderId);
        }
 
        String senderUserName = entity.getSenderUserName();
        if (senderUserName != null) {
            stmt.bindString(15, senderUserName);
        }
 
        String senderPicture = entity.getSenderPicture();
        if (senderPicture != null) {
            stmt.bindString(16, senderPicture);
        }
 
        String senderFirstName = entity.getSenderFirstName();
        if (senderFirstName != null) {
            stmt.bindString(17, senderFirstName);
        }
 
        String senderLastName = entity.getSenderLastName();
        if (senderLastName != null) {
            stmt.bindString(18, senderLastName);
        }
 
        String receiverId = entity.getReceiverId();
        if (receiverId != null) {
            stmt.bindString(19, receiverId);
        }
 
        String receiverUserName = entity.getReceiverUserName();
        if (receiverUserName != null) {
            stmt.bindString(20, receiverUserName);
        }
 
        String receiverPicture = entity.getReceiverPicture();
        if (receiverPicture != null) {
            stmt.bindString(21, receiverPicture);
        }
 
        String receiverFirstName = entity.getReceiverFirstName();
        if (receiverFirstName != null) {
            stmt.bindString(22, receiverFirstName);
        }
 
        String receiverLastName = entity.getReceiverLastName();
        if (receiverLastName != null) {
            // Slot 23 is the last one, matching ordinal 22 and the 23 columns created above.
            stmt.bindString(23, receiverLastName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the start of this entity's block. offset is nonzero when
        // these columns follow another table's columns in a joined cursor. A NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbUserRequestData readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which is the column order. Each NULL
        // column becomes a null field rather than 0 or an empty string. The byte columns pass
        // through getShort and a cast, so a stored 1 returns as (byte) 1. A value outside
        // -128..127 wraps, so 200 returns as -56.
        DbUserRequestData entity = new DbUserRequestData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // _state
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // _time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // requestId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // createdOn
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // updatedOn
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // requestType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // messageText
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // actions
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // requestStatus
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // distance
            cursor.isNull(offset + 11) ? null : (byte) cursor.getShort(offset + 11), // isSender
            cursor.isNull(offset + 12) ? null : (byte) cursor.getShort(offset + 12), // isRead
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // senderId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // senderUserName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // senderPicture
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // senderFirstName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // senderLastName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // receiverId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // receiverUserName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // receiverPicture
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // receiverFirstName
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // receiverLastName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbUserRequestData entity, int offset) {
        // Refills an existing entity in place, field by field. A NULL column sets the field to
        // null, wiping whatever it held before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.set_state(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.set_time(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setRequestId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreatedOn(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUpdatedOn(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setRequestType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMessageText(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setActions(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setRequestStatus(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setDistance(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        // Uses the same getShort-and-cast narrowing as the constructor form, so both read paths
        // give the same Byte.
        entity.setIsSender(cursor.isNull(offset + 11) ? null : (byte) cursor.getShort(offset + 11));
        entity.setIsRead(cursor.isNull(offset + 12) ? null : (byte) cursor.getShort(offset + 12));
        entity.setSenderId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSenderUserName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSenderPicture(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSenderFirstName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSenderLastName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setReceiverId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setReceiverUserName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setReceiverPicture(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setReceiverFirstName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setReceiverLastName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DbUserRequestData entity, long rowId) {
        // _id is INTEGER PRIMARY KEY and so names SQLite's rowid. The rowid returned by the insert
        // is the key, and it is stored on the entity and returned. For example, rowid 42 makes
        // getId() return 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DbUserRequestData entity) {
        // Returns null for a null entity, and for one whose id was never set or filled in by an
        // insert.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Answers true for every entity of this table.
        return true;
    }
    
}
