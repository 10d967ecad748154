/*
 * Persists DbPostData entities as rows of the eighteen-column DB_POST_DATA SQLite table via
 * greenDAO's AbstractDao. The static createTable and dropTable manage the schema. bindValues
 * writes an entity into a prepared statement, and the two readEntity methods read a cursor row
 * into a new or existing entity. Property ordinals, column order, bind positions and cursor
 * offsets share one sequence: ordinal n binds at n + 1 and is read at offset + n. Unlike a DAO
 * that only reads and writes columns, this one keeps the DaoSession from its two-argument
 * constructor and hands it to each entity in attachEntity. After insert, updateKeyAfterInsert
 * stores the row id for getKey.
 */
package com.weldero.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table DB_POST_DATA.
*/
public class DbPostDao extends AbstractDao<DbPostData, Long> {

    /**
     * This must match the table name quoted in createTable and dropTable, which repeat it as
     * literals.
     */
    public static final String TABLENAME = "DB_POST_DATA";

    /**
     * Properties of entity DbPostData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag makes this the primary key, kept in "_id". Each ordinal here is the column
         * offset read by readEntity and one less than the bind position.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property _state = new Property(1, Integer.class, "_state", false, "_STATE");
        public final static Property _time = new Property(2, Long.class, "_time", false, "_TIME");
        /**
         * This is stored as a plain INTEGER column, and the CREATE TABLE below declares no
         * constraint on it.
         */
        public final static Property UserFk = new Property(3, Long.class, "userFk", false, "USER_FK");
        public final static Property PostId = new Property(4, String.class, "postId", false, "POST_ID");
        public final static Property Type = new Property(5, Integer.class, "type", false, "TYPE");
        public final static Property Message = new Property(6, String.class, "message", false, "MESSAGE");
        public final static Property Name = new Property(7, String.class, "name", false, "NAME");
        public final static Property ProfileImage = new Property(8, String.class, "profileImage", false, "PROFILE_IMAGE");
        public final static Property CreatedOn = new Property(9, Long.class, "createdOn", false, "CREATED_ON");
        /**
         * The Byte flags in this class use INTEGER columns. They are written with bindLong and
         * read through getShort narrowed to byte.
         */
        public final static Property CanLike = new Property(10, Byte.class, "canLike", false, "CAN_LIKE");
        public final static Property LikeCount = new Property(11, Integer.class, "likeCount", false, "LIKE_COUNT");
        public final static Property DoesLike = new Property(12, Byte.class, "doesLike", false, "DOES_LIKE");
        public final static Property CanComment = new Property(13, Byte.class, "canComment", false, "CAN_COMMENT");
        public final static Property CommentCount = new Property(14, Integer.class, "commentCount", false, "COMMENT_COUNT");
        public final static Property CanShare = new Property(15, Byte.class, "canShare", false, "CAN_SHARE");
        public final static Property IsShared = new Property(16, Byte.class, "isShared", false, "IS_SHARED");
        /**
         * The attachment data is kept as TEXT exactly as the entity holds it. This DAO does not
         * parse or check it.
         */
        public final static Property AttachmentJson = new Property(17, String.class, "attachmentJson", false, "ATTACHMENT_JSON");
    };

    /**
     * This is set only by the two-argument constructor and stays null with the one-argument one.
     * attachEntity passes whatever it holds to each entity.
     */
    private DaoSession daoSession;


    public DbPostDao(DaoConfig config) {
        super(config);
    }
    
    public DbPostDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, an existing DB_POST_DATA is left as is. When it is false,
        // SQLite raises an error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DB_POST_DATA' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'_STATE' INTEGER," + // 1: _state
                "'_TIME' INTEGER," + // 2: _time
                "'USER_FK' INTEGER," + // 3: userFk
                "'POST_ID' TEXT," + // 4: postId
                "'TYPE' INTEGER," + // 5: type
                "'MESSAGE' TEXT," + // 6: message
                "'NAME' TEXT," + // 7: name
                "'PROFILE_IMAGE' TEXT," + // 8: profileImage
                "'CREATED_ON' INTEGER," + // 9: createdOn
                "'CAN_LIKE' INTEGER," + // 10: canLike
                "'LIKE_COUNT' INTEGER," + // 11: likeCount
                "'DOES_LIKE' INTEGER," + // 12: doesLike
                "'CAN_COMMENT' INTEGER," + // 13: canComment
                "'COMMENT_COUNT' INTEGER," + // 14: commentCount
                "'CAN_SHARE' INTEGER," + // 15: canShare
                "'IS_SHARED' INTEGER," + // 16: isShared
                "'ATTACHMENT_JSON' TEXT);"); // 17: attachmentJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DB_POST_DATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DbPostData entity) {
        // Clearing resets all eighteen positions to NULL, so a null field skipped below is stored
        // as NULL instead of keeping a value bound for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Positions start at 1, so ordinal 0 binds at 1. A null id stays NULL, and SQLite
            // assigns the INTEGER PRIMARY KEY on insert.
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
 
        Long userFk = entity.getUserFk();
        if (userFk != null) {
            stmt.bindLong(4, userFk);
        }
 
        String postId = entity.getPostId();
        if (postId != null) {
            stmt.bindString(5, postId);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(6, type);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(7, message);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
 
        String profileImage = entity.getProfileImage();
        if (profileImage != null) {
            stmt.bindString(9, profileImage);
        }
 
        Long createdOn = entity.getCreatedOn();
        if (createdOn != null) {
            stmt.bindLong(10, createdOn);
        }
 
        Byte canLike = entity.getCanLike();
        if (canLike != null) {
            // The byte is widened to long, so 1 is stored as 1 and 0 as 0. A null flag is skipped
            // and stays NULL, which gives each flag three possible stored states.
            stmt.bindLong(11, canLike);
        }
 
        Integer likeCount = entity.getLikeCount();
        if (likeCount != null) {
            // A like count of 0 is bound as 0. Only a null count is left NULL.
            stmt.bindLong(12, likeCount);
        }
 
        Byte doesLike = entity.getDoesLike();
        if (doesLike != null) {
            stmt.bindLong(13, doesLike);
        }
 
        Byte canComment = entity.getCanComment();
        if (canComment != null) {
            stmt.bindLong(14, canComment);
        }
 
        Integer commentCount = entity.getCommentCount();
        if (commentCount != null) {
            stmt.bindLong(15, commentCount);
        }
 
        Byte canShare = entity.getCanShare();
        if (canShare != null) {
            stmt.bindLong(16, canShare);
        }
 
        Byte isShared = entity.getIsShared();
        if (isShared != null) {
            stmt.bindLong(17, isShared);
        }
 
        String attachmentJson = entity.getAttachmentJson();
        if (attachmentJson != null) {
            // Position 18 is the last one, from ordinal 17 plus 1. A new column needs a Property,
            // a CREATE TABLE entry, a bind and a read in both readEntity methods at matching
            // indexes.
            stmt.bindString(18, attachmentJson);
        }
    }

    /**
     * After the base class attach, the entity receives this DAO's session. With the one-argument
     * constructor, that session is null.
     */
    @Override
    protected void attachEntity(DbPostData entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the column at offset + 0 is read. NULL gives a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbPostData readEntity(Cursor cursor, int offset) {
        // isNull guards every getter so that SQL NULL becomes a Java null. All eighteen reads are
        // shifted by offset: with offset 5, attachmentJson is read from column 22.
        DbPostData entity = new DbPostData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // _state
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // _time
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // userFk
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // postId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // message
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // profileImage
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // createdOn
            cursor.isNull(offset + 10) ? null : (byte) cursor.getShort(offset + 10), // canLike
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // likeCount
            cursor.isNull(offset + 12) ? null : (byte) cursor.getShort(offset + 12), // doesLike
            cursor.isNull(offset + 13) ? null : (byte) cursor.getShort(offset + 13), // canComment
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // commentCount
            cursor.isNull(offset + 15) ? null : (byte) cursor.getShort(offset + 15), // canShare
            cursor.isNull(offset + 16) ? null : (byte) cursor.getShort(offset + 16), // isShared
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // attachmentJson
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbPostData entity, int offset) {
        // This overwrites all eighteen fields of an existing entity, setting a field to null
        // wherever the row holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.set_state(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.set_time(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUserFk(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPostId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setMessage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProfileImage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreatedOn(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        // The value is read as a short and narrowed to byte. 0 and 1 round-trip unchanged, but a
        // stored 200 would wrap to -56.
        entity.setCanLike(cursor.isNull(offset + 10) ? null : (byte) cursor.getShort(offset + 10));
        entity.setLikeCount(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setDoesLike(cursor.isNull(offset + 12) ? null : (byte) cursor.getShort(offset + 12));
        entity.setCanComment(cursor.isNull(offset + 13) ? null : (byte) cursor.getShort(offset + 13));
        entity.setCommentCount(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setCanShare(cursor.isNull(offset + 15) ? null : (byte) cursor.getShort(offset + 15));
        entity.setIsShared(cursor.isNull(offset + 16) ? null : (byte) cursor.getShort(offset + 16));
        entity.setAttachmentJson(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DbPostData entity, long rowId) {
        // The row id from the insert is written into the entity, so getKey and later updates
        // target this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DbPostData entity) {
        // A null entity returns a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows this DAO to run update operations on post entities.
        return true;
    }
    
}
