/*
 * Holds one conversation row as nullable boxed fields and, once a greenDAO DaoSession is attached
 * through __setDaoSession, acts as an active entity. The session supplies two DAOs: its own
 * DbChatConversationDao for delete, update and refresh, and DbDeprChatMessageDao for lazily
 * loading the related message list by this entity's id. The list is cached after its first load
 * and is cleared only by resetDbDeprChatMessageDataList, so later database changes are not seen
 * until then. Each relation or active call throws DaoException while no session is attached, so
 * the session must be set first.
 */
package com.weldero.data.dao;

import com.weldero.data.DbModelData;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Subclass of DbModelData, whose id, _state and _time accessors are overridden below; every column
 * is a boxed type so a missing value stays null rather than zero.
 */
public class DbChatConversationData extends DbModelData {

    /**
     * Primary key; null until a value is assigned, and used as the key for loading the related
     * messages.
     */
    private Long id;
    private Integer _state;
    private Long _time;
    private String conversationId;
    private String uid;
    private Byte isAnonymous;
    private Integer distance;
    private Byte isRead;
    private Long lastMessageTime;
    private String userName;
    private String userFirstName;
    private String userLastName;
    private String userPicture;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DbChatConversationDao myDao;

    /**
     * Cached to-many result; null means never loaded or reset, which makes the next getter call
     * query again.
     */
    private List<DbDeprChatMessageData> dbDeprChatMessageDataList;

    public DbChatConversationData() {
    }

    public DbChatConversationData(Long id) {
        this.id = id;
    }

    /**
     * Full constructor taking every column in declaration order, so callers must pass arguments in
     * exactly this order.
     */
    public DbChatConversationData(Long id, Integer _state, Long _time, String conversationId, String uid, Byte isAnonymous, Integer distance, Byte isRead, Long lastMessageTime, String userName, String userFirstName, String userLastName, String userPicture) {
        this.id = id;
        this._state = _state;
        this._time = _time;
        this.conversationId = conversationId;
        this.uid = uid;
        this.isAnonymous = isAnonymous;
        this.distance = distance;
        this.isRead = isRead;
        this.lastMessageTime = lastMessageTime;
        this.userName = userName;
        this.userFirstName = userFirstName;
        this.userLastName = userLastName;
        this.userPicture = userPicture;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: both references become null, so the relation getter,
        // delete, update and refresh then throw.
        myDao = daoSession != null ? daoSession.getDbChatConversationDao() : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Integer get_state() {
        return _state;
    }

    @Override
    public void set_state(Integer _state) {
        this._state = _state;
    }

    @Override
    public Long get_time() {
        return _time;
    }

    @Override
    public void set_time(Long _time) {
        this._time = _time;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Byte getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(Byte isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Byte getIsRead() {
        return isRead;
    }

    public void setIsRead(Byte isRead) {
        this.isRead = isRead;
    }

    public Long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(Long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserFirstName() {
        return userFirstName;
    }

    public void setUserFirstName(String userFirstName) {
        this.userFirstName = userFirstName;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public void setUserLastName(String userLastName) {
        this.userLastName = userLastName;
    }

    public String getUserPicture() {
        return userPicture;
    }

    public void setUserPicture(String userPicture) {
        this.userPicture = userPicture;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<DbDeprChatMessageData> getDbDeprChatMessageDataList() {
        if (dbDeprChatMessageDataList == null) {
            // The session check comes only when the list is not cached, so a list loaded before
            // detaching is still returned afterwards.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbDeprChatMessageDao targetDao = daoSession.getDbDeprChatMessageDao();
            // The query runs outside the lock, so two threads may both query; the double check
            // below keeps only the first stored list, and both callers then return that one.
            List<DbDeprChatMessageData> dbDeprChatMessageDataListNew = targetDao._queryDbChatConversationData_DbDeprChatMessageDataList(id);
            synchronized (this) {
                if(dbDeprChatMessageDataList == null) {
                    dbDeprChatMessageDataList = dbDeprChatMessageDataListNew;
                }
            }
        }
        return dbDeprChatMessageDataList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDbDeprChatMessageDataList() {
        // Synchronized on this entity like the store in the getter, so a reset cannot interleave
        // with a store.
        dbDeprChatMessageDataList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Requires an attached session; delete, update and refresh only forward this entity to its
        // own DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
