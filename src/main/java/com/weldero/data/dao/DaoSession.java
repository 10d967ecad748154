/*
 * Builds one greenDAO session over an open SQLiteDatabase, holding one data access object for each
 * of 26 entity tables. The constructor copies each table's DaoConfig from the shared map and gives
 * the copy an identity scope of the requested type. It then builds each DAO on its copy with this
 * session as owner, and registers the DAO under its entity class. Callers reach tables through the
 * typed getters or through the entity-class lookup that AbstractDaoSession gets from those
 * registrations. clear() empties the cached entities held in each config's identity scope and
 * leaves the database rows untouched.
 */
package com.weldero.data.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Each instance is tied to the database passed in and owns its own per-table configs, so two
 * sessions built from the same map keep separate entity caches.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the map's configs, each carrying this session's identity scope; the
     * matching DAO below was built on the same object, so clear() goes through these fields to
     * reach the caches the DAOs actually use.
     */
    private final DaoConfig dbCountElementDaoConfig;
    private final DaoConfig dbRangeDaoConfig;
    private final DaoConfig dbCategoryDaoConfig;
    private final DaoConfig dbCategoryValSearchDaoConfig;
    private final DaoConfig dbCategoryValueUserDaoConfig;
    private final DaoConfig dbUserDetailDaoConfig;
    private final DaoConfig dbUserRowDaoConfig;
    private final DaoConfig dbPostDaoConfig;
    private final DaoConfig dbConnectionDaoConfig;
    private final DaoConfig dbChatConversationDaoConfig;
    private final DaoConfig dbDeprChatMessageDaoConfig;
    private final DaoConfig dbUserRequestDaoConfig;
    private final DaoConfig dbContactDaoConfig;
    private final DaoConfig dbCurrentPlaceDaoConfig;
    private final DaoConfig dbPlaceDaoConfig;
    private final DaoConfig dbActivityRecogDaoConfig;
    private final DaoConfig dbLocationDaoConfig;
    private final DaoConfig dbSyncDaoConfig;
    private final DaoConfig dbGcmDaoConfig;
    private final DaoConfig dbLoginDaoConfig;
    private final DaoConfig dbLogin_107_DaoConfig;
    private final DaoConfig dbGroupDaoConfig;
    private final DaoConfig dbSearchItemDaoConfig;
    private final DaoConfig dbProfileCategoryValueDaoConfig;
    private final DaoConfig dbChatDaoConfig;
    private final DaoConfig dbChatMessageDaoConfig;

    /**
     * One DAO per table, created once in the constructor and returned unchanged by the getters;
     * every DAO keeps a reference back to this session.
     */
    private final DbCountElementDao dbCountElementDao;
    private final DbRangeDao dbRangeDao;
    private final DbCategoryDao dbCategoryDao;
    private final DbCategoryValSearchDao dbCategoryValSearchDao;
    private final DbCategoryValueUserDao dbCategoryValueUserDao;
    private final DbUserDetailDao dbUserDetailDao;
    private final DbUserRowDao dbUserRowDao;
    private final DbPostDao dbPostDao;
    private final DbConnectionDao dbConnectionDao;
    private final DbChatConversationDao dbChatConversationDao;
    private final DbDeprChatMessageDao dbDeprChatMessageDao;
    private final DbUserRequestDao dbUserRequestDao;
    private final DbContactDao dbContactDao;
    private final DbCurrentPlaceDao dbCurrentPlaceDao;
    private final DbPlaceDao dbPlaceDao;
    private final DbActivityRecogDao dbActivityRecogDao;
    private final DbLocationDao dbLocationDao;
    private final DbSyncDao dbSyncDao;
    private final DbGcmDao dbGcmDao;
    private final DbLoginDao dbLoginDao;
    private final DbLogin_107_Dao dbLogin_107_Dao;
    private final DbGroupDao dbGroupDao;
    private final DbSearchItemDao dbSearchItemDao;
    private final DbProfileCategoryValueDao dbProfileCategoryValueDao;
    private final DbChatDao dbChatDao;
    private final DbChatMessageDao dbChatMessageDao;

    /**
     * The map must hold an entry for every one of the 26 DAO classes named below; a missing key
     * makes get return null and the following clone call throws NullPointerException, so
     * construction stops there. The type argument decides what kind of identity scope every copied
     * config receives.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to the base session before any DAO is built.
        super(db);

        // Cloning before initIdentityScope keeps the scope off the shared map entry; without the
        // copy, every session built from the same map would share one cache per table. Each pair
        // of lines below repeats this step for one table.
        dbCountElementDaoConfig = daoConfigMap.get(DbCountElementDao.class).clone();
        dbCountElementDaoConfig.initIdentityScope(type);

        dbRangeDaoConfig = daoConfigMap.get(DbRangeDao.class).clone();
        dbRangeDaoConfig.initIdentityScope(type);

        dbCategoryDaoConfig = daoConfigMap.get(DbCategoryDao.class).clone();
        dbCategoryDaoConfig.initIdentityScope(type);

        dbCategoryValSearchDaoConfig = daoConfigMap.get(DbCategoryValSearchDao.class).clone();
        dbCategoryValSearchDaoConfig.initIdentityScope(type);

        dbCategoryValueUserDaoConfig = daoConfigMap.get(DbCategoryValueUserDao.class).clone();
        dbCategoryValueUserDaoConfig.initIdentityScope(type);

        dbUserDetailDaoConfig = daoConfigMap.get(DbUserDetailDao.class).clone();
        dbUserDetailDaoConfig.initIdentityScope(type);

        dbUserRowDaoConfig = daoConfigMap.get(DbUserRowDao.class).clone();
        dbUserRowDaoConfig.initIdentityScope(type);

        dbPostDaoConfig = daoConfigMap.get(DbPostDao.class).clone();
        dbPostDaoConfig.initIdentityScope(type);

        dbConnectionDaoConfig = daoConfigMap.get(DbConnectionDao.class).clone();
        dbConnectionDaoConfig.initIdentityScope(type);

        dbChatConversationDaoConfig = daoConfigMap.get(DbChatConversationDao.class).clone();
        dbChatConversationDaoConfig.initIdentityScope(type);

        dbDeprChatMessageDaoConfig = daoConfigMap.get(DbDeprChatMessageDao.class).clone();
        dbDeprChatMessageDaoConfig.initIdentityScope(type);

        dbUserRequestDaoConfig = daoConfigMap.get(DbUserRequestDao.class).clone();
        dbUserRequestDaoConfig.initIdentityScope(type);

        dbContactDaoConfig = daoConfigMap.get(DbContactDao.class).clone();
        dbContactDaoConfig.initIdentityScope(type);

        dbCurrentPlaceDaoConfig = daoConfigMap.get(DbCurrentPlaceDao.class).clone();
        dbCurrentPlaceDaoConfig.initIdentityScope(type);

        dbPlaceDaoConfig = daoConfigMap.get(DbPlaceDao.class).clone();
        dbPlaceDaoConfig.initIdentityScope(type);

        dbActivityRecogDaoConfig = daoConfigMap.get(DbActivityRecogDao.class).clone();
        dbActivityRecogDaoConfig.initIdentityScope(type);

        dbLocationDaoConfig = daoConfigMap.get(DbLocationDao.class).clone();
        dbLocationDaoConfig.initIdentityScope(type);

        dbSyncDaoConfig = daoConfigMap.get(DbSyncDao.class).clone();
        dbSyncDaoConfig.initIdentityScope(type);

        dbGcmDaoConfig = daoConfigMap.get(DbGcmDao.class).clone();
        dbGcmDaoConfig.initIdentityScope(type);

        dbLoginDaoConfig = daoConfigMap.get(DbLoginDao.class).clone();
        dbLoginDaoConfig.initIdentityScope(type);

        dbLogin_107_DaoConfig = daoConfigMap.get(DbLogin_107_Dao.class).clone();
        dbLogin_107_DaoConfig.initIdentityScope(type);

        dbGroupDaoConfig = daoConfigMap.get(DbGroupDao.class).clone();
        dbGroupDaoConfig.initIdentityScope(type);

        dbSearchItemDaoConfig = daoConfigMap.get(DbSearchItemDao.class).clone();
        dbSearchItemDaoConfig.initIdentityScope(type);

        dbProfileCategoryValueDaoConfig = daoConfigMap.get(DbProfileCategoryValueDao.class).clone();
        dbProfileCategoryValueDaoConfig.initIdentityScope(type);

        dbChatDaoConfig = daoConfigMap.get(DbChatDao.class).clone();
        dbChatDaoConfig.initIdentityScope(type);

        dbChatMessageDaoConfig = daoConfigMap.get(DbChatMessageDao.class).clone();
        dbChatMessageDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configs are cloned and scoped, because each constructor
        // takes its config together with the scope it already carries; passing this lets each DAO
        // reach back to the session.
        dbCountElementDao = new DbCountElementDao(dbCountElementDaoConfig, this);
        dbRangeDao = new DbRangeDao(dbRangeDaoConfig, this);
        dbCategoryDao = new DbCategoryDao(dbCategoryDaoConfig, this);
        dbCategoryValSearchDao = new DbCategoryValSearchDao(dbCategoryValSearchDaoConfig, this);
        dbCategoryValueUserDao = new DbCategoryValueUserDao(dbCategoryValueUserDaoConfig, this);
        dbUserDetailDao = new DbUserDetailDao(dbUserDetailDaoConfig, this);
        dbUserRowDao = new DbUserRowDao(dbUserRowDaoConfig, this);
        dbPostDao = new DbPostDao(dbPostDaoConfig, this);
        dbConnectionDao = new DbConnectionDao(dbConnectionDaoConfig, this);
        dbChatConversationDao = new DbChatConversationDao(dbChatConversationDaoConfig, this);
        dbDeprChatMessageDao = new DbDeprChatMessageDao(dbDeprChatMessageDaoConfig, this);
        dbUserRequestDao = new DbUserRequestDao(dbUserRequestDaoConfig, this);
        dbContactDao = new DbContactDao(dbContactDaoConfig, this);
        dbCurrentPlaceDao = new DbCurrentPlaceDao(dbCurrentPlaceDaoConfig, this);
        dbPlaceDao = new DbPlaceDao(dbPlaceDaoConfig, this);
        dbActivityRecogDao = new DbActivityRecogDao(dbActivityRecogDaoConfig, this);
        dbLocationDao = new DbLocationDao(dbLocationDaoConfig, this);
        dbSyncDao = new DbSyncDao(dbSyncDaoConfig, this);
        dbGcmDao = new DbGcmDao(dbGcmDaoConfig, this);
        dbLoginDao = new DbLoginDao(dbLoginDaoConfig, this);
        dbLogin_107_Dao = new DbLogin_107_Dao(dbLogin_107_DaoConfig, this);
        dbGroupDao = new DbGroupDao(dbGroupDaoConfig, this);
        dbSearchItemDao = new DbSearchItemDao(dbSearchItemDaoConfig, this);
        dbProfileCategoryValueDao = new DbProfileCategoryValueDao(dbProfileCategoryValueDaoConfig, this);
        dbChatDao = new DbChatDao(dbChatDaoConfig, this);
        dbChatMessageDao = new DbChatMessageDao(dbChatMessageDaoConfig, this);

        // Registration maps each entity class to its DAO so the generic entity-based calls
        // inherited from AbstractDaoSession, such as insert or load given an entity or its class,
        // are routed to the right table. An entity class left out here would still work through
        // its typed getter, but the generic calls would find no DAO for it.
        registerDao(DbCountElementData.class, dbCountElementDao);
        registerDao(DbRangeData.class, dbRangeDao);
        registerDao(DbCategoryData.class, dbCategoryDao);
        registerDao(DbCategoryValSearchData.class, dbCategoryValSearchDao);
        registerDao(DbCategoryValueUserData.class, dbCategoryValueUserDao);
        registerDao(DbUserDetailData.class, dbUserDetailDao);
        registerDao(DbUserRowData.class, dbUserRowDao);
        registerDao(DbPostData.class, dbPostDao);
        registerDao(DbConnectionData.class, dbConnectionDao);
        registerDao(DbChatConversationData.class, dbChatConversationDao);
        registerDao(DbDeprChatMessageData.class, dbDeprChatMessageDao);
        registerDao(DbUserRequestData.class, dbUserRequestDao);
        registerDao(DbContactData.class, dbContactDao);
        registerDao(DbCurrentPlaceData.class, dbCurrentPlaceDao);
        registerDao(DbPlaceData.class, dbPlaceDao);
        registerDao(DbActivityRecogData.class, dbActivityRecogDao);
        registerDao(DbLocationData.class, dbLocationDao);
        registerDao(DbSyncData.class, dbSyncDao);
        registerDao(DbGcmData.class, dbGcmDao);
        registerDao(DbLoginData.class, dbLoginDao);
        registerDao(DbLogin_107_Data.class, dbLogin_107_Dao);
        registerDao(DbGroupData.class, dbGroupDao);
        registerDao(DbSearchItemData.class, dbSearchItemDao);
        registerDao(DbProfileCategoryValueData.class, dbProfileCategoryValueDao);
        registerDao(DbChatData.class, dbChatDao);
        registerDao(DbChatMessageData.class, dbChatMessageDao);
    }
    
    /**
     * Empties the entity cache of each of the 26 tables so later loads build fresh objects from
     * the database instead of returning previously cached instances; no rows are deleted. Rows
     * changed outside these DAOs are not reflected in objects already cached, so this is the way
     * to drop stale copies.
     */
    public void clear() {
        dbCountElementDaoConfig.getIdentityScope().clear();
        dbRangeDaoConfig.getIdentityScope().clear();
        dbCategoryDaoConfig.getIdentityScope().clear();
        dbCategoryValSearchDaoConfig.getIdentityScope().clear();
        dbCategoryValueUserDaoConfig.getIdentityScope().clear();
        dbUserDetailDaoConfig.getIdentityScope().clear();
        dbUserRowDaoConfig.getIdentityScope().clear();
        dbPostDaoConfig.getIdentityScope().clear();
        dbConnectionDaoConfig.getIdentityScope().clear();
        dbChatConversationDaoConfig.getIdentityScope().clear();
        dbDeprChatMessageDaoConfig.getIdentityScope().clear();
        dbUserRequestDaoConfig.getIdentityScope().clear();
        dbContactDaoConfig.getIdentityScope().clear();
        dbCurrentPlaceDaoConfig.getIdentityScope().clear();
        dbPlaceDaoConfig.getIdentityScope().clear();
        dbActivityRecogDaoConfig.getIdentityScope().clear();
        dbLocationDaoConfig.getIdentityScope().clear();
        dbSyncDaoConfig.getIdentityScope().clear();
        dbGcmDaoConfig.getIdentityScope().clear();
        dbLoginDaoConfig.getIdentityScope().clear();
        dbLogin_107_DaoConfig.getIdentityScope().clear();
        dbGroupDaoConfig.getIdentityScope().clear();
        dbSearchItemDaoConfig.getIdentityScope().clear();
        dbProfileCategoryValueDaoConfig.getIdentityScope().clear();
        dbChatDaoConfig.getIdentityScope().clear();
        dbChatMessageDaoConfig.getIdentityScope().clear();
    }

    /**
     * Returns the single DAO built in the constructor; every getter below follows the same
     * pattern, one per table, and repeated calls return the same instance.
     */
    public DbCountElementDao getDbCountElementDao() {
        return dbCountElementDao;
    }

    public DbRangeDao getDbRangeDao() {
        return dbRangeDao;
    }

    public DbCategoryDao getDbCategoryDao() {
        return dbCategoryDao;
    }

    public DbCategoryValSearchDao getDbCategoryValSearchDao() {
        return dbCategoryValSearchDao;
    }

    public DbCategoryValueUserDao getDbCategoryValueUserDao() {
        return dbCategoryValueUserDao;
    }

    public DbUserDetailDao getDbUserDetailDao() {
        return dbUserDetailDao;
    }

    public DbUserRowDao getDbUserRowDao() {
        return dbUserRowDao;
    }

    public DbPostDao getDbPostDao() {
        return dbPostDao;
    }

    public DbConnectionDao getDbConnectionDao() {
        return dbConnectionDao;
    }

    public DbChatConversationDao getDbChatConversationDao() {
        return dbChatConversationDao;
    }

    public DbDeprChatMessageDao getDbDeprChatMessageDao() {
        return dbDeprChatMessageDao;
    }

    public DbUserRequestDao getDbUserRequestDao() {
        return dbUserRequestDao;
    }

    public DbContactDao getDbContactDao() {
        return dbContactDao;
    }

    public DbCurrentPlaceDao getDbCurrentPlaceDao() {
        return dbCurrentPlaceDao;
    }

    public DbPlaceDao getDbPlaceDao() {
        return dbPlaceDao;
    }

    public DbActivityRecogDao getDbActivityRecogDao() {
        return dbActivityRecogDao;
    }

    public DbLocationDao getDbLocationDao() {
        return dbLocationDao;
    }

    public DbSyncDao getDbSyncDao() {
        return dbSyncDao;
    }

    public DbGcmDao getDbGcmDao() {
        return dbGcmDao;
    }

    public DbLoginDao getDbLoginDao() {
        return dbLoginDao;
    }

    public DbLogin_107_Dao getDbLogin_107_Dao() {
        return dbLogin_107_Dao;
    }

    public DbGroupDao getDbGroupDao() {
        return dbGroupDao;
    }

    public DbSearchItemDao getDbSearchItemDao() {
        return dbSearchItemDao;
    }

    public DbProfileCategoryValueDao getDbProfileCategoryValueDao() {
        return dbProfileCategoryValueDao;
    }

    public DbChatDao getDbChatDao() {
        return dbChatDao;
    }

    /**
     * Last of the typed getters; entities of this table are also reachable through the
     * DbChatMessageData registration made in the constructor.
     */
    public DbChatMessageDao getDbChatMessageDao() {
        return dbChatMessageDao;
    }

}
