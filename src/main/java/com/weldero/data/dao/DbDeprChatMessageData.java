/*
 * Holds one message row and a to-one link to its DbChatConversationData through the conversationFk
 * key. After __setDaoSession attaches a greenDAO session, getDbChatConversationData loads the
 * conversation through DbChatConversationDao.load and caches it together with the key it was
 * loaded for, while delete, update and refresh forward to DbDeprChatMessageDao. Changing
 * conversationFk directly invalidates the cache on the next get, and setDbChatConversationData
 * sets object, key and cache together. Relation and active calls throw DaoException while no
 * session is attached.
 */
package com.weldero.data.dao;

import com.weldero.data.DbModelData;

import de.greenrobot.dao.DaoException;

public class DbDeprChatMessageData extends DbModelData {

    private Long id;
    private Integer _state;
    private Long _time;
    private String messageId;
    private String messageText;
    /**
     * Key of the linked conversation; the to-one getter compares it with the cached key on every
     * call.
     */
    private Long conversationFk;
    private Byte isRead;
    private Byte isSender;
    private Integer distance;
    private Long createdOn;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DbDeprChatMessageDao myDao;

    private DbChatConversationData dbChatConversationData;
    /**
     * Key the cached conversation was loaded or set for; null forces a load on the next get.
     */
    private Long dbChatConversationData__resolvedKey;


    public DbDeprChatMessageData() {
    }

    public DbDeprChatMessageData(Long id) {
        this.id = id;
    }

    public DbDeprChatMessageData(Long id, Integer _state, Long _time, String messageId, String messageText, Long conversationFk, Byte isRead, Byte isSender, Integer distance, Long createdOn) {
        this.id = id;
        this._state = _state;
        this._time = _time;
        this.messageId = messageId;
        this.messageText = messageText;
        this.conversationFk = conversationFk;
        this.isRead = isRead;
        this.isSender = isSender;
        this.distance = distance;
        this.createdOn = createdOn;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears both references, detaching the entity.
        myDao = daoSession != null ? daoSession.getDbDeprChatMessageDao() : null;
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

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public Long getConversationFk() {
        return conversationFk;
    }

    public void setConversationFk(Long conversationFk) {
        this.conversationFk = conversationFk;
    }

    public Byte getIsRead() {
        return isRead;
    }

    public void setIsRead(Byte isRead) {
        this.isRead = isRead;
    }

    public Byte getIsSender() {
        return isSender;
    }

    public void setIsSender(Byte isSender) {
        this.isSender = isSender;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Long createdOn) {
        this.createdOn = createdOn;
    }

    /** To-one relationship, resolved on first access. */
    public DbChatConversationData getDbChatConversationData() {
        Long __key = this.conversationFk;
        // Reloads when nothing is cached or the key changed: if the cache holds key 5 and
        // setConversationFk(7) is called, the next call loads 7. A null key never matches, so
        // while conversationFk is null every call goes to the DAO again.
        if (dbChatConversationData__resolvedKey == null || !dbChatConversationData__resolvedKey.equals(__key)) {
            // The session is needed only when a load is due, so a cached conversation is still
            // returned after detaching.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbChatConversationDao targetDao = daoSession.getDbChatConversationDao();
            // Loaded outside the lock; if two threads load at once, the last one to enter the
            // block wins.
            DbChatConversationData dbChatConversationDataNew = targetDao.load(__key);
            synchronized (this) {
                // Object and key are written under one lock so they stay a matching pair.
                dbChatConversationData = dbChatConversationDataNew;
            	dbChatConversationData__resolvedKey = __key;
            }
        }
        return dbChatConversationData;
    }

    public void setDbChatConversationData(DbChatConversationData dbChatConversationData) {
        synchronized (this) {
            this.dbChatConversationData = dbChatConversationData;
            // Keeps the foreign key in step with the object; a conversation with no id yet also
            // leaves the key null.
            conversationFk = dbChatConversationData == null ? null : dbChatConversationData.getId();
            // Marks the given object as resolved so the next get returns it without a database
            // load.
            dbChatConversationData__resolvedKey = conversationFk;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Each active call needs the session set first and only forwards this entity to its own
        // DAO.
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
