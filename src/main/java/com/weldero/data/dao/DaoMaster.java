/*
 * Central point of a greenDAO schema: it names every DAO class, creates or drops their tables and
 * hands out sessions. The constructor registers each DAO with the base class, whose daoConfigMap
 * then feeds every DaoSession made by newSession. OpenHelper ties the SQLite file version to
 * SCHEMA_VERSION and creates all tables when the file is new. DevOpenHelper answers any version
 * change by dropping and recreating every table, which discards stored rows. When an entity is
 * added or removed, the create, drop and register lists must change together.
 */
package com.weldero.data.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both SQLiteOpenHelper and AbstractDaoMaster; raising it makes an existing database
     * run onUpgrade the next time it is opened.
     */
    public static final int SCHEMA_VERSION = 146;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Each DAO creates its own table with the flag passed through unchanged; onCreate passes
        // false because a fresh database has no tables yet.
        DbCountElementDao.createTable(db, ifNotExists);
        DbRangeDao.createTable(db, ifNotExists);
        DbCategoryDao.createTable(db, ifNotExists);
        DbCategoryValSearchDao.createTable(db, ifNotExists);
        DbCategoryValueUserDao.createTable(db, ifNotExists);
        DbUserDetailDao.createTable(db, ifNotExists);
        DbUserRowDao.createTable(db, ifNotExists);
        DbPostDao.createTable(db, ifNotExists);
        DbConnectionDao.createTable(db, ifNotExists);
        DbChatConversationDao.createTable(db, ifNotExists);
        DbDeprChatMessageDao.createTable(db, ifNotExists);
        DbUserRequestDao.createTable(db, ifNotExists);
        DbContactDao.createTable(db, ifNotExists);
        DbCurrentPlaceDao.createTable(db, ifNotExists);
        DbPlaceDao.createTable(db, ifNotExists);
        DbActivityRecogDao.createTable(db, ifNotExists);
        DbLocationDao.createTable(db, ifNotExists);
        DbSyncDao.createTable(db, ifNotExists);
        DbGcmDao.createTable(db, ifNotExists);
        DbLoginDao.createTable(db, ifNotExists);
        DbLogin_107_Dao.createTable(db, ifNotExists);
        DbGroupDao.createTable(db, ifNotExists);
        DbSearchItemDao.createTable(db, ifNotExists);
        DbProfileCategoryValueDao.createTable(db, ifNotExists);
        DbChatDao.createTable(db, ifNotExists);
        DbChatMessageDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Drops the same tables in creation order; DevOpenHelper passes true, since an older
        // schema may lack some of these tables.
        DbCountElementDao.dropTable(db, ifExists);
        DbRangeDao.dropTable(db, ifExists);
        DbCategoryDao.dropTable(db, ifExists);
        DbCategoryValSearchDao.dropTable(db, ifExists);
        DbCategoryValueUserDao.dropTable(db, ifExists);
        DbUserDetailDao.dropTable(db, ifExists);
        DbUserRowDao.dropTable(db, ifExists);
        DbPostDao.dropTable(db, ifExists);
        DbConnectionDao.dropTable(db, ifExists);
        DbChatConversationDao.dropTable(db, ifExists);
        DbDeprChatMessageDao.dropTable(db, ifExists);
        DbUserRequestDao.dropTable(db, ifExists);
        DbContactDao.dropTable(db, ifExists);
        DbCurrentPlaceDao.dropTable(db, ifExists);
        DbPlaceDao.dropTable(db, ifExists);
        DbActivityRecogDao.dropTable(db, ifExists);
        DbLocationDao.dropTable(db, ifExists);
        DbSyncDao.dropTable(db, ifExists);
        DbGcmDao.dropTable(db, ifExists);
        DbLoginDao.dropTable(db, ifExists);
        DbLogin_107_Dao.dropTable(db, ifExists);
        DbGroupDao.dropTable(db, ifExists);
        DbSearchItemDao.dropTable(db, ifExists);
        DbProfileCategoryValueDao.dropTable(db, ifExists);
        DbChatDao.dropTable(db, ifExists);
        DbChatMessageDao.dropTable(db, ifExists);
    }
    
    /**
     * Stays abstract because onUpgrade, which SQLiteOpenHelper requires, is left to subclasses.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Fixes the version to SCHEMA_VERSION, so callers cannot open the file under another
            // number.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // SQLiteOpenHelper calls this only when the database file is first created.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Any version change, up from any old number, drops every table, so all stored rows
            // are lost; dropping first lets onCreate rebuild from an empty schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Registration gives each DAO class a config in daoConfigMap; a DAO left out here is missing
     * from every session.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DbCountElementDao.class);
        registerDaoClass(DbRangeDao.class);
        registerDaoClass(DbCategoryDao.class);
        registerDaoClass(DbCategoryValSearchDao.class);
        registerDaoClass(DbCategoryValueUserDao.class);
        registerDaoClass(DbUserDetailDao.class);
        registerDaoClass(DbUserRowDao.class);
        registerDaoClass(DbPostDao.class);
        registerDaoClass(DbConnectionDao.class);
        registerDaoClass(DbChatConversationDao.class);
        registerDaoClass(DbDeprChatMessageDao.class);
        registerDaoClass(DbUserRequestDao.class);
        registerDaoClass(DbContactDao.class);
        registerDaoClass(DbCurrentPlaceDao.class);
        registerDaoClass(DbPlaceDao.class);
        registerDaoClass(DbActivityRecogDao.class);
        registerDaoClass(DbLocationDao.class);
        registerDaoClass(DbSyncDao.class);
        registerDaoClass(DbGcmDao.class);
        registerDaoClass(DbLoginDao.class);
        registerDaoClass(DbLogin_107_Dao.class);
        registerDaoClass(DbGroupDao.class);
        registerDaoClass(DbSearchItemDao.class);
        registerDaoClass(DbProfileCategoryValueDao.class);
        registerDaoClass(DbChatDao.class);
        registerDaoClass(DbChatMessageDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope caches entities per session, so loading the same key twice in one session
        // returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        // Lets callers choose another scope, such as None to skip the entity cache.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
