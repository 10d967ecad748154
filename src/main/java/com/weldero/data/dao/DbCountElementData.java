/*
 * Holds one row of the count element table together with its tree links, and lets an attached row
 * load, delete, update and refresh itself. Column values are kept as nullable wrappers so that SQL
 * NULL survives a round trip. parentFk and rootFk are foreign keys that getParent and getRoot
 * resolve lazily through the session's DbCountElementDao, and getChildren queries rows by this
 * entity's id. __setDaoSession must run before any relation getter or active operation, or those
 * calls throw DaoException. Each cached relation is written inside synchronized(this), so a key
 * and its cached object change together.
 */
package com.weldero.data.dao;

import com.weldero.data.DbElementData;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table DB_COUNT_ELEMENT_DATA.
 */
public class DbCountElementData extends DbElementData {

    /**
     * Primary key; getChildren also passes it to the DAO query that finds child rows, so a row
     * that has not been inserted has no children to find.
     */
    private Long id;
    private Integer _state;
    private Long _time;
    private String elementId;
    private String type;
    private String key;
    private String label;
    private String image;
    private Integer imageRes;
    private String action;
    private Integer flags;
    /**
     * Key of the parent row; getParent compares it with parent__resolvedKey to decide whether its
     * cached parent is stale.
     */
    private Long parentFk;
    /**
     * Key of the root row, checked against root__resolvedKey in the same way by getRoot.
     */
    private Long rootFk;
    private Integer ordinal;
    /**
     * These permission and state values are nullable Byte wrappers, so an unset value (null) stays
     * distinct from 0.
     */
    private Byte canEdit;
    private Byte canRemove;
    private Byte canAlert;
    private Byte canPin;
    private Byte isAlert;
    private Byte isPinned;
    private Byte isProfile;
    private String counts;
    private String images;
    private Integer countOrdinal;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DbCountElementDao myDao;

    /**
     * Cached parent object, valid only while parent__resolvedKey equals the current parentFk.
     */
    private DbCountElementData parent;
    /**
     * The parentFk value that the cached parent was loaded for; null means no resolution has been
     * made, or the last one was for a null key.
     */
    private Long parent__resolvedKey;

    private DbCountElementData root;
    private Long root__resolvedKey;

    /**
     * Cached child list; null means not yet loaded, and getChildren never reloads a non-null list,
     * so children added later do not appear in it.
     */
    private List<DbCountElementData> children;

    /**
     * Leaves every field null and the entity detached, so relation getters and
     * delete/update/refresh throw until a session is set.
     */
    public DbCountElementData() {
    }

    public DbCountElementData(Long id) {
        this.id = id;
    }

    /**
     * Arguments are positional; swapping two of the same type still compiles but stores values in
     * the wrong fields.
     */
    public DbCountElementData(Long id, Integer _state, Long _time, String elementId, String type, String key, String label, String image, Integer imageRes, String action, Integer flags, Long parentFk, Long rootFk, Integer ordinal, Byte canEdit, Byte canRemove, Byte canAlert, Byte canPin, Byte isAlert, Byte isPinned, Byte isProfile, String counts, String images, Integer countOrdinal) {
        this.id = id;
        this._state = _state;
        this._time = _time;
        this.elementId = elementId;
        this.type = type;
        this.key = key;
        this.label = label;
        this.image = image;
        this.imageRes = imageRes;
        this.action = action;
        this.flags = flags;
        this.parentFk = parentFk;
        this.rootFk = rootFk;
        this.ordinal = ordinal;
        this.canEdit = canEdit;
        this.canRemove = canRemove;
        this.canAlert = canAlert;
        this.canPin = canPin;
        this.isAlert = isAlert;
        this.isPinned = isPinned;
        this.isProfile = isProfile;
        this.counts = counts;
        this.images = images;
        this.countOrdinal = countOrdinal;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null as well, so delete, update and
        // refresh throw afterwards.
        myDao = daoSession != null ? daoSession.getDbCountElementDao() : null;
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

    @Override
    public String getElementId() {
        return elementId;
    }

    @Override
    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public Integer getImageRes() {
        return imageRes;
    }

    @Override
    public void setImageRes(Integer imageRes) {
        this.imageRes = imageRes;
    }

    @Override
    public String getAction() {
        return action;
    }

    @Override
    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public Integer getFlags() {
        return flags;
    }

    @Override
    public void setFlags(Integer flags) {
        this.flags = flags;
    }

    @Override
    public Long getParentFk() {
        return parentFk;
    }

    @Override
    public void setParentFk(Long parentFk) {
        this.parentFk = parentFk;
    }

    @Override
    public Long getRootFk() {
        return rootFk;
    }

    @Override
    public void setRootFk(Long rootFk) {
        this.rootFk = rootFk;
    }

    @Override
    public Integer getOrdinal() {
        return ordinal;
    }

    @Override
    public void setOrdinal(Integer ordinal) {
        this.ordinal = ordinal;
    }

    public Byte getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(Byte canEdit) {
        this.canEdit = canEdit;
    }

    public Byte getCanRemove() {
        return canRemove;
    }

    public void setCanRemove(Byte canRemove) {
        this.canRemove = canRemove;
    }

    public Byte getCanAlert() {
        return canAlert;
    }

    public void setCanAlert(Byte canAlert) {
        this.canAlert = canAlert;
    }

    public Byte getCanPin() {
        return canPin;
    }

    public void setCanPin(Byte canPin) {
        this.canPin = canPin;
    }

    public Byte getIsAlert() {
        return isAlert;
    }

    public void setIsAlert(Byte isAlert) {
        this.isAlert = isAlert;
    }

    public Byte getIsPinned() {
        return isPinned;
    }

    public void setIsPinned(Byte isPinned) {
        this.isPinned = isPinned;
    }

    public Byte getIsProfile() {
        return isProfile;
    }

    public void setIsProfile(Byte isProfile) {
        this.isProfile = isProfile;
    }

    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public Integer getCountOrdinal() {
        return countOrdinal;
    }

    public void setCountOrdinal(Integer countOrdinal) {
        this.countOrdinal = countOrdinal;
    }

    /** To-one relationship, resolved on first access. */
    @Override
    public DbCountElementData getParent() {
        // Reads the key once so that the staleness check, the load and the recorded key all use
        // the same value.
        Long __key = this.parentFk;
        // Reloads when nothing has been resolved yet or when parentFk has changed since the last
        // load; for example, after resolving key 5 and then calling setParentFk(7), the next call
        // loads row 7. With a null parentFk the recorded key stays null, so every call goes back
        // to the DAO.
        if (parent__resolvedKey == null || !parent__resolvedKey.equals(__key)) {
            // The session is only required when a load is needed; a parent that is already cached
            // is returned even after detaching.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbCountElementDao targetDao = daoSession.getDbCountElementDao();
            // The load runs outside the lock, and only the paired assignment below is
            // synchronized.
            DbCountElementData parentNew = targetDao.load(__key);
            synchronized (this) {
                parent = parentNew;
            	parent__resolvedKey = __key;
            }
        }
        return parent;
    }

    /** To-one relationship, resolved on first access. */
    @Override
    public DbCountElementData getRoot() {
        Long __key = this.rootFk;
        if (root__resolvedKey == null || !root__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbCountElementDao targetDao = daoSession.getDbCountElementDao();
            // Mirrors getParent: the row for rootFk is loaded, then the object and the key it was
            // loaded for are recorded together.
            DbCountElementData rootNew = targetDao.load(__key);
            synchronized (this) {
                root = rootNew;
            	root__resolvedKey = __key;
            }
        }
        return root;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    @Override
    public List<DbCountElementData> getChildren() {
        // Only a null list triggers a query; an empty list that was already loaded is returned as
        // is.
        if (children == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbCountElementDao targetDao = daoSession.getDbCountElementDao();
            List<DbCountElementData> childrenNew = targetDao._queryDbCountElementData_Children(id);
            synchronized (this) {
                // A second check under the lock keeps the first list stored if another thread
                // finished its query meanwhile, so every caller sees the same list instance.
                if(children == null) {
                    children = childrenNew;
                }
            }
        }
        return children;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Uses myDao rather than daoSession; both are set together in __setDaoSession.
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
