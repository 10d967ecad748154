/*
 * Holds one post record and links it to a user row through the userFk key, using a greenDAO
 * session to load that user lazily and a greenDAO DAO for delete, update and refresh.
 * __setDaoSession must be given a non-null session before delete, update or refresh, and before
 * getDbUserRowData has to load, or those calls throw DaoException. getDbUserRowData and
 * setDbUserRowData share the cached row, its resolved key and userFk, and the other fields are
 * plain storage with no checks.
 */
package com.weldero.data.dao;

import com.weldero.data.DbModelData;

import de.greenrobot.dao.DaoException;

public class DbPostData extends DbModelData {

    private Long id;
    private Integer _state;
    private Long _time;
    private Long userFk;
    private String postId;
    private Integer type;
    private String message;
    private String name;
    private String profileImage;
    private Long createdOn;
    private Byte canLike;
    private Integer likeCount;
    private Byte doesLike;
    private Byte canComment;
    private Integer commentCount;
    private Byte canShare;
    private Byte isShared;
    private String attachmentJson;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DbPostDao myDao;

    /**
     * Cached user row for the to-one relation; it is current only while dbUserRowData__resolvedKey
     * equals userFk.
     */
    private DbUserRowData dbUserRowData;
    /**
     * The userFk value that the cached row was loaded or set for; null makes the next
     * getDbUserRowData call load.
     */
    private Long dbUserRowData__resolvedKey;


    public DbPostData() {
    }

    public DbPostData(Long id) {
        this.id = id;
    }

    /**
     * Sets the eighteen persisted columns but not the session, the DAO or the cached row, so the
     * instance is detached and its first getDbUserRowData call must load.
     */
    public DbPostData(Long id, Integer _state, Long _time, Long userFk, String postId, Integer type, String message, String name, String profileImage, Long createdOn, Byte canLike, Integer likeCount, Byte doesLike, Byte canComment, Integer commentCount, Byte canShare, Byte isShared, String attachmentJson) {
        this.id = id;
        this._state = _state;
        this._time = _time;
        this.userFk = userFk;
        this.postId = postId;
        this.type = type;
        this.message = message;
        this.name = name;
        this.profileImage = profileImage;
        this.createdOn = createdOn;
        this.canLike = canLike;
        this.likeCount = likeCount;
        this.doesLike = doesLike;
        this.canComment = canComment;
        this.commentCount = commentCount;
        this.canShare = canShare;
        this.isShared = isShared;
        this.attachmentJson = attachmentJson;
    }

    /** Attaches this entity to a DAO session; null detaches it. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Both references come from one session, so the relation getter and delete, update and
        // refresh always act through the same session.
        myDao = daoSession != null ? daoSession.getDbPostDao() : null;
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

    public Long getUserFk() {
        return userFk;
    }

    /**
     * The cached user row is left alone here; the key mismatch makes the next getDbUserRowData
     * call load the row for the new key.
     */
    public void setUserFk(Long userFk) {
        this.userFk = userFk;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public Long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Long createdOn) {
        this.createdOn = createdOn;
    }

    public Byte getCanLike() {
        return canLike;
    }

    public void setCanLike(Byte canLike) {
        this.canLike = canLike;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Byte getDoesLike() {
        return doesLike;
    }

    public void setDoesLike(Byte doesLike) {
        this.doesLike = doesLike;
    }

    public Byte getCanComment() {
        return canComment;
    }

    public void setCanComment(Byte canComment) {
        this.canComment = canComment;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Byte getCanShare() {
        return canShare;
    }

    public void setCanShare(Byte canShare) {
        this.canShare = canShare;
    }

    public Byte getIsShared() {
        return isShared;
    }

    public void setIsShared(Byte isShared) {
        this.isShared = isShared;
    }

    public String getAttachmentJson() {
        return attachmentJson;
    }

    public void setAttachmentJson(String attachmentJson) {
        this.attachmentJson = attachmentJson;
    }

    /** To-one relationship, loaded again whenever userFk has changed since the last load. */
    public DbUserRowData getDbUserRowData() {
        Long __key = this.userFk;
        // Example: after setUserFk(5) the resolved key differs, so the row for key 5 is loaded and
        // 5 is recorded; a second call with userFk still 5 returns the cached row without touching
        // the session. When userFk is null, the resolved key is set to null too, so every call
        // loads again.
        if (dbUserRowData__resolvedKey == null || !dbUserRowData__resolvedKey.equals(__key)) {
            // The detached check is inside the reload branch, so an unchanged key still returns
            // the cached row without a session.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbUserRowDao targetDao = daoSession.getDbUserRowDao();
            // The load runs outside the lock; only the paired assignment below is synchronized, so
            // the row and its key change together.
            DbUserRowData dbUserRowDataNew = targetDao.load(__key);
            synchronized (this) {
                dbUserRowData = dbUserRowDataNew;
            	dbUserRowData__resolvedKey = __key;
            }
        }
        return dbUserRowData;
    }

    public void setDbUserRowData(DbUserRowData dbUserRowData) {
        synchronized (this) {
            this.dbUserRowData = dbUserRowData;
            // userFk is copied from the row's id when this is called. If that id is still null,
            // userFk and the resolved key both become null, and the next getDbUserRowData call
            // loads again instead of returning this row.
            userFk = dbUserRowData == null ? null : dbUserRowData.getId();
            dbUserRowData__resolvedKey = userFk;
        }
    }

    /** Deletes this entity through its DAO. Entity must be attached to a DAO session. */
    public void delete() {
        // myDao is set only by __setDaoSession, so instances from these constructors throw here
        // until they are attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Updates this entity through its DAO. Entity must be attached to a DAO session. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Reloads this entity through its DAO. Entity must be attached to a DAO session. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Nothing is returned or assigned here, so any reloaded values land in this same instance.
        myDao.refresh(this);
    }

}
