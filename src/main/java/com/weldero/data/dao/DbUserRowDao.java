/*
 * Converts DbUserRowData entities to and from rows of the 31-column DB_USER_ROW_DATA table for the
 * greenDAO AbstractDao base class. Each field keeps one position throughout: its Properties
 * ordinal, its place in createTable, its bind slot in bindValues (ordinal plus one) and its cursor
 * column in both readEntity methods (offset plus ordinal). Unlike the other DAOs here, it keeps
 * the DaoSession it was built with and, through attachEntity, hands it to each entity the base
 * class attaches. After an insert, updateKeyAfterInsert copies the SQLite rowid into the entity as
 * its key.
 */
package com.weldero.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table DB_USER_ROW_DATA.
*/
public class DbUserRowDao extends AbstractDao<DbUserRowData, Long> {

    /**
     * The SQL below repeats this table name as a literal, so a rename has to change both.
     */
    public static final String TABLENAME = "DB_USER_ROW_DATA";

    /**
     * Properties of entity DbUserRowData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name. Id alone
         * is the key and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property _state = new Property(1, Integer.class, "_state", false, "_STATE");
        public final static Property _time = new Property(2, Long.class, "_time", false, "_TIME");
        public final static Property ConnectionId = new Property(3, String.class, "connectionId", false, "CONNECTION_ID");
        public final static Property Search = new Property(4, String.class, "search", false, "SEARCH");
        public final static Property CategoryValueId = new Property(5, String.class, "categoryValueId", false, "CATEGORY_VALUE_ID");
        public final static Property NameSearch = new Property(6, String.class, "nameSearch", false, "NAME_SEARCH");
        /**
         * Ordinal here is an ordinary Integer column named ORDINAL. It is unrelated to the
         * Property ordinal 7 that locates it.
         */
        public final static Property Ordinal = new Property(7, Integer.class, "ordinal", false, "ORDINAL");
        public final static Property UserId = new Property(8, String.class, "userId", false, "USER_ID");
        public final static Property Name = new Property(9, String.class, "name", false, "NAME");
        public final static Property Gender = new Property(10, Integer.class, "gender", false, "GENDER");
        public final static Property Age = new Property(11, Integer.class, "age", false, "AGE");
        public final static Property Picture = new Property(12, String.class, "picture", false, "PICTURE");
        public final static Property JobTitle = new Property(13, String.class, "jobTitle", false, "JOB_TITLE");
        public final static Property Employer = new Property(14, String.class, "employer", false, "EMPLOYER");
        public final static Property SocialNetworkType = new Property(15, Integer.class, "socialNetworkType", false, "SOCIAL_NETWORK_TYPE");
        public final static Property Actions = new Property(16, Integer.class, "actions", false, "ACTIONS");
        public final static Property Privacy = new Property(17, Integer.class, "privacy", false, "PRIVACY");
        public final static Property FriendsInCommon = new Property(18, Integer.class, "friendsInCommon", false, "FRIENDS_IN_COMMON");
        public final static Property ThingsInCommon = new Property(19, Integer.class, "thingsInCommon", false, "THINGS_IN_COMMON");
        public final static Property CheckinName = new Property(20, String.class, "checkinName", false, "CHECKIN_NAME");
        /**
         * DetailsFk is a Long in an INTEGER column. This DAO stores and reads it as a plain
         * number, and createTable declares no constraint on it.
         */
        public final static Property DetailsFk = new Property(21, Long.class, "detailsFk", false, "DETAILS_FK");
        /**
         * Latitude and Longitude are the only Double properties. They use REAL columns, bindDouble
         * and getDouble, so no integer truncation applies.
         */
        public final static Property Latitude = new Property(22, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(23, Double.class, "longitude", false, "LONGITUDE");
        public final static Property Distance = new Property(24, Integer.class, "distance", false, "DISTANCE");
        public final static Property LocationUpdateSource = new Property(25, Integer.class, "locationUpdateSource", false, "LOCATION_UPDATE_SOURCE");
        /**
         * IsLive is a Byte in an INTEGER column. It is widened when bound and narrowed through
         * getShort and a byte cast when read.
         */
        public final static Property IsLive = new Property(26, Byte.class, "isLive", false, "IS_LIVE");
        public final static Property LocationUpdatedOn = new Property(27, Long.class, "locationUpdatedOn", false, "LOCATION_UPDATED_ON");
        public final static Property LocationLabel = new Property(28, String.class, "locationLabel", false, "LOCATION_LABEL");
        /**
         * PlaceIdsJson is plain TEXT, and nothing in this DAO parses or checks its contents.
         */
        public final static Property PlaceIdsJson = new Property(29, String.class, "placeIdsJson", false, "PLACE_IDS_JSON");
        public final static Property PlaceId = new Property(30, String.class, "placeId", false, "PLACE_ID");
    };

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity passes that null to each entity.
     */
    private DaoSession daoSession;


    public DbUserRowDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session as well as passing it to the base class, so attachEntity can give entities
     * the same session.
     */
    public DbUserRowDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so the call does no
        // harm on a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types follow the Java types: String to TEXT, Integer, Long and Byte to INTEGER,
        // and Double to REAL. The trailing comments give the ordinals that Properties and the read
        // and bind code rely on.
        db.execSQL("CREATE TABLE " + constraint + "'DB_USER_ROW_DATA' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'_STATE' INTEGER," + // 1: _state
                "'_TIME' INTEGER," + // 2: _time
                "'CONNECTION_ID' TEXT," + // 3: connectionId
                "'SEARCH' TEXT," + // 4: search
                "'CATEGORY_VALUE_ID' TEXT," + // 5: categoryValueId
                "'NAME_SEARCH' TEXT," + // 6: nameSearch
                "'ORDINAL' INTEGER," + // 7: ordinal
                "'USER_ID' TEXT," + // 8: userId
                "'NAME' TEXT," + // 9: name
                "'GENDER' INTEGER," + // 10: gender
                "'AGE' INTEGER," + // 11: age
                "'PICTURE' TEXT," + // 12: picture
                "'JOB_TITLE' TEXT," + // 13: jobTitle
                "'EMPLOYER' TEXT," + // 14: employer
                "'SOCIAL_NETWORK_TYPE' INTEGER," + // 15: socialNetworkType
                "'ACTIONS' INTEGER," + // 16: actions
                "'PRIVACY' INTEGER," + // 17: privacy
                "'FRIENDS_IN_COMMON' INTEGER," + // 18: friendsInCommon
                "'THINGS_IN_COMMON' INTEGER," + // 19: thingsInCommon
                "'CHECKIN_NAME' TEXT," + // 20: checkinName
                "'DETAILS_FK' INTEGER," + // 21: detailsFk
                "'LATITUDE' REAL," + // 22: latitude
                "'LONGITUDE' REAL," + // 23: longitude
                "'DISTANCE' INTEGER," + // 24: distance
                "'LOCATION_UPDATE_SOURCE' INTEGER," + // 25: locationUpdateSource
                "'IS_LIVE' INTEGER," + // 26: isLive
                "'LOCATION_UPDATED_ON' INTEGER," + // 27: locationUpdatedOn
                "'LOCATION_LABEL' TEXT," + // 28: locationLabel
                "'PLACE_IDS_JSON' TEXT," + // 29: placeIdsJson
                "'PLACE_ID' TEXT);"); // 30: placeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there does not throw. The rows
        // are lost whenever the table exists.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DB_USER_ROW_DATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DbUserRowData entity) {
        // The statement is reused from one entity to the next. Clearing it first makes each slot
        // skipped below for a null field bind SQL NULL rather than a stale value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL, so on insert SQLite picks the next rowid for the
            // INTEGER PRIMARY KEY column.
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
 
        String connectionId = entity.getConnectionId();
        if (connectionId != null) {
            stmt.bindString(4, connectionId);
        }
 
        String search = entity.getSearch();
        if (search != null) {
            stmt.bindString(5, search);
        }
 
        String categoryValueId = entity.getCategoryValueId();
        if (categoryValueId != null) {
            stmt.bindString(6, categoryValueId);
        }
 
        String nameSearch = entity.getNameSearch();
        if (nameSearch != null) {
            stmt.bindString(7, nameSearch);
        }
 
        Integer ordinal = entity.getOrdinal();
        if (ordinal != null) {
            // The slot is the ordinal plus one because statement parameters are 1-based while
            // cursor columns are 0-based. ordinal has Property ordinal 7, goes to slot 8, and is
            // read back from column offset + 7.
            stmt.bindLong(8, ordinal);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            // String fields such as userId bind as TEXT. An empty string is stored as empty, and
            // only null becomes NULL.
            stmt.bindString(9, userId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(10, name);
        }
 
        Integer gender = entity.getGender();
        if (gender != null) {
            stmt.bindLong(11, gender);
        }
 
        Integer age = entity.getAge();
        if (age != null) {
            stmt.bindLong(12, age);
        }
 
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(13, picture);
        }
 
        String jobTitle = entity.getJobTitle();
        if (jobTitle != null) {
            stmt.bindString(14, jobTitle);
        }
 
        String employer = entity.getEmployer();
        if (employer != null) {
            stmt.bindString(15, employer);
        }
 
        Integer socialNetworkType = entity.getSocialNetworkType();
        if (socialNetworkType != null) {
            stmt.bindLong(16, socialNetworkType);
        }
 
        Integer actions = entity.getActions();
        if (actions != null) {
            stmt.bindLong(17, actions);
        }
 
        Integer privacy = entity.getPrivacy();
        if (privacy != null) {
            stmt.bindLong(18, privacy);
        }
 
        Integer friendsInCommon = entity.getFriendsInCommon();
        if (friendsInCommon != null) {
            stmt.bindLong(19, friendsInCommon);
        }
 
        Integer thingsInCommon = entity.getThingsInCommon();
        if (thingsInCommon != null) {
            stmt.bindLong(20, thingsInCommon);
        }
 
        String checkinName = entity.getCheckinName();
        if (checkinName != null) {
            stmt.bindString(21, checkinName);
        }
 
        Long detailsFk = entity.getDetailsFk();
        if (detailsFk != null) {
            // detailsFk binds to slot 22 like any other Long, and no lookup of another row happens
            // here.
            stmt.bindLong(22, detailsFk);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            // bindDouble keeps the fractional part, so a latitude of 52.52 is stored as 52.52 in
            // the REAL column.
            stmt.bindDouble(23, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(24, longitude);
        }
 
        Integer distance = entity.getDistance();
        if (distance != null) {
            stmt.bindLong(25, distance);
        }
 
        Integer locationUpdateSource = entity.getLocationUpdateSource();
        if (locationUpdateSource != null) {
            stmt.bindLong(26, locationUpdateSource);
        }
 
        Byte isLive = entity.getIsLive();
        if (isLive != null) {
            // The Byte widens to long, so an isLive of 1 is stored as 1.
            stmt.bindLong(27, isLive);
        }
 
        Long locationUpdatedOn = entity.getLocationUpdatedOn();
        if (locationUpdatedOn != null) {
            // locationUpdatedOn is bound unchanged as an integer, so its unit is whatever the
            // caller set.
            stmt.bindLong(28, locationUpdatedOn);
        }
 
        String locationLabel = entity.getLocationLabel();
        if (locationLabel != null) {
            stmt.bindString(29, locationLabel);
        }
 
        String placeIdsJson = entity.getPlaceIdsJson();
        if (placeIdsJson != null) {
            stmt.bindString(30, placeIdsJson);
        }
 
        String placeId = entity.getPlaceId();
        if (placeId != null) {
            // Slot 31 is the last, matching ordinal 30 and the 31 columns created above.
            stmt.bindString(31, placeId);
        }
    }

    @Override
    protected void attachEntity(DbUserRowData entity) {
        // The base class does its own attach work first. Then the entity receives this DAO's
        // session, which is null if the one-argument constructor was used.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block. offset is where that block
        // starts in the cursor, and it is nonzero when another table's columns come first. A NULL
        // _id returns null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbUserRowData readEntity(Cursor cursor, int offset) {
        // Passes all 31 columns in constructor parameter order, and each NULL becomes a null field
        // instead of 0, 0.0 or an empty string. isLive is read with getShort and narrowed by a
        // byte cast, so a stored 1 comes back as 1. A value outside -128..127 wraps, so 130
        // returns as -126.
        DbUserRowData entity = new DbUserRowData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // _state
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // _time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // connectionId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // search
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // categoryValueId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // nameSearch
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // ordinal
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // name
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // gender
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // age
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // picture
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // jobTitle
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // employer
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // socialNetworkType
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // actions
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // privacy
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // friendsInCommon
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // thingsInCommon
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // checkinName
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // detailsFk
            cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22), // latitude
            cursor.isNull(offset + 23) ? null : cursor.getDouble(offset + 23), // longitude
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // distance
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // locationUpdateSource
            cursor.isNull(offset + 26) ? null : (byte) cursor.getShort(offset + 26), // isLive
            cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27), // locationUpdatedOn
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // locationLabel
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // placeIdsJson
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30) // placeId
        );
        // The entity is returned without a session, because this method never calls
        // __setDaoSession.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbUserRowData entity, int offset) {
        // Refills an existing entity in place. Every field is assigned, so a NULL column clears
        // whatever value the entity held before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.set_state(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.set_time(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setConnectionId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSearch(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCategoryValueId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNameSearch(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOrdinal(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setUserId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGender(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setAge(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setPicture(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setJobTitle(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEmployer(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSocialNetworkType(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setActions(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setPrivacy(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setFriendsInCommon(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setThingsInCommon(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setCheckinName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // A NULL DETAILS_FK yields a null detailsFk rather than 0, so a missing value stays
        // distinguishable from 0.
        entity.setDetailsFk(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setLatitude(cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22));
        entity.setLongitude(cursor.isNull(offset + 23) ? null : cursor.getDouble(offset + 23));
        entity.setDistance(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setLocationUpdateSource(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        // Uses the same getShort-and-byte-cast narrowing as the constructor path, so both read
        // paths give equal Byte values.
        entity.setIsLive(cursor.isNull(offset + 26) ? null : (byte) cursor.getShort(offset + 26));
        entity.setLocationUpdatedOn(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
        entity.setLocationLabel(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setPlaceIdsJson(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setPlaceId(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DbUserRowData entity, long rowId) {
        // _id is INTEGER PRIMARY KEY and so aliases SQLite's rowid. The rowid returned by the
        // insert is the key, so rowid 15 leaves getId() at 15.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DbUserRowData entity) {
        // A null entity yields null rather than throwing. An entity whose id is unset also yields
        // null.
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
