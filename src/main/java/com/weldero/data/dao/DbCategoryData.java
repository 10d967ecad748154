/*
 * Holds one DB_CATEGORY_DATA row as a greenDAO entity, with its columns as nullable boxed fields
 * and lazy links to a parent, a root and child categories of the same type. Once a DaoSession is
 * attached through __setDaoSession, getParent and getRoot load the target row by the stored
 * foreign key and cache it against that key. getChildren queries rows whose parent key equals this
 * entity's id. delete, update and refresh forward to the session's category DAO, so they, like the
 * relation getters, throw DaoException until a session has been attached.
 */
package com.weldero.data.dao;

import com.weldero.data.DbElementData;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table DB_CATEGORY_DATA.
 */
public class DbCategoryData extends DbElementData {

    /**
     * All columns use boxed types, so a SQL NULL survives as Java null instead of turning into
     * zero.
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
    private Long parentFk;
    private Long rootFk;
    private Integer ordinal;
    private Byte addToConnection;
    private Byte addToProfile;
    private Byte addToWizard;
    private String model;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DbCategoryDao myDao;

    /**
     * Cached parent entity; parent__resolvedKey records which parentFk it was loaded for, so a
     * changed parentFk triggers a reload.
     */
    private DbCategoryData parent;
    private Long parent__resolvedKey;

    /**
     * Cached root entity, paired with root__resolvedKey in the same way as parent.
     */
    private DbCategoryData root;
    private Long root__resolvedKey;

    /**
     * Child list, null until getChildren first loads it.
     */
    private List<DbCategoryData> children;

    /**
     * Leaves every field null, including daoSession, so relation and active-entity methods throw
     * until the entity is attached.
     */
    public DbCategoryData() {
    }

    public DbCategoryData(Long id) {
        this.id = id;
    }

    /**
     * Sets every column field in table order; relations stay unresolved and no session is
     * attached.
     */
    public DbCategoryData(Long id, Integer _state, Long _time, String elementId, String type, String key, String label, String image, Integer imageRes, String action, Integer flags, Long parentFk, Long rootFk, Integer ordinal, Byte addToConnection, Byte addToProfile, Byte addToWizard, String model) {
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
        this.addToConnection = addToConnection;
        this.addToProfile = addToProfile;
        this.addToWizard = addToWizard;
        this.model = model;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session also clears myDao, which detaches the entity for delete, update and
        // refresh.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDbCategoryDao() : null;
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

    public Byte getAddToConnection() {
        return addToConnection;
    }

    public void setAddToConnection(Byte addToConnection) {
        this.addToConnection = addToConnection;
    }

    public Byte getAddToProfile() {
        return addToProfile;
    }

    public void setAddToProfile(Byte addToProfile) {
        this.addToProfile = addToProfile;
    }

    public Byte getAddToWizard() {
        return addToWizard;
    }

    public void setAddToWizard(Byte addToWizard) {
        this.addToWizard = addToWizard;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /** To-one relationship, resolved on first access. */
    @Override
    public DbCategoryData getParent() {
        // Reads the key once so the check, the load and the cached key all use the same value even
        // if parentFk changes meanwhile.
        Long __key = this.parentFk;
        // Reloads when nothing is cached yet or parentFk differs from the key the cached parent
        // was loaded for; e.g. cached for 5 with parentFk now 7 means a reload. A null parentFk
        // leaves the resolved key null, so the lookup runs again on each call.
        if (parent__resolvedKey == null || !parent__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbCategoryDao targetDao = daoSession.getDbCategoryDao();
            // The load runs outside the lock; only the two cache fields are written under it, so
            // they always change as a pair.
            DbCategoryData parentNew = targetDao.load(__key);
            synchronized (this) {
                parent = parentNew;
            	parent__resolvedKey = __key;
            }
        }
        return parent;
    }

    /** To-one relationship, resolved on first access. */
    @Override
    public DbCategoryData getRoot() {
        // Same caching rule as getParent, keyed on rootFk.
        Long __key = this.rootFk;
        if (root__resolvedKey == null || !root__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbCategoryDao targetDao = daoSession.getDbCategoryDao();
            DbCategoryData rootNew = targetDao.load(__key);
            synchronized (this) {
                root = rootNew;
            	root__resolvedKey = __key;
            }
        }
        return root;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    @Override
    public List<DbCategoryData> getChildren() {
        // Loads only while no list is stored; the query passes this entity's own id, matching rows
        // whose parent key equals it.
        if (children == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbCategoryDao targetDao = daoSession.getDbCategoryDao();
            List<DbCategoryData> childrenNew = targetDao._queryDbCategoryData_Children(id);
            synchronized (this) {
                // Re-checked under the lock so that if two threads both queried, the list stored
                // first is kept, and later calls return that same list.
                if(children == null) {
                    children = childrenNew;
                }
            }
        }
        return children;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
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
        // refresh rereads this row into the same object, overwriting its column fields.
        myDao.refresh(this);
    }

}
