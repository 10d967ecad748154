/*
 * Represents one DB_CATEGORY_VAL_SEARCH_DATA row as a greenDAO entity. It holds the element
 * columns whose accessors override DbElementData plus searchQuery, searchCategory, searchSection
 * and count, all as nullable boxed fields. DbCategoryValSearchDao builds it through the full
 * constructor or fills it through setters, then attaches its session through __setDaoSession. With
 * that session, getParent and getRoot load same-table rows by parentFk and rootFk and cache them
 * per key. getChildren lists rows whose parent key is this id, and delete, update and refresh
 * forward to the DAO; each throws DaoException while no session is attached.
 */
package com.weldero.data.dao;

import com.weldero.data.DbElementData;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table DB_CATEGORY_VAL_SEARCH_DATA.
 */
public class DbCategoryValSearchData extends DbElementData {

    /**
     * Nullable boxed types keep SQL NULL as null; the DAO binds and reads these fields in this
     * declaration order.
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
    private String searchQuery;
    private String searchCategory;
    private String searchSection;
    /**
     * count is column 17, the last one; the DAO binds it at index 18.
     */
    private Integer count;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DbCategoryValSearchDao myDao;

    /**
     * parent__resolvedKey remembers the parentFk the cached parent was loaded with; any later
     * mismatch reloads it.
     */
    private DbCategoryValSearchData parent;
    private Long parent__resolvedKey;

    private DbCategoryValSearchData root;
    private Long root__resolvedKey;

    /**
     * Null until getChildren first loads it.
     */
    private List<DbCategoryValSearchData> children;

    /**
     * Attaches nothing; relation and active-entity methods throw until the DAO calls
     * __setDaoSession.
     */
    public DbCategoryValSearchData() {
    }

    public DbCategoryValSearchData(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches column order, which DbCategoryValSearchDao.readEntity relies on when
     * it passes cursor values by position.
     */
    public DbCategoryValSearchData(Long id, Integer _state, Long _time, String elementId, String type, String key, String label, String image, Integer imageRes, String action, Integer flags, Long parentFk, Long rootFk, Integer ordinal, String searchQuery, String searchCategory, String searchSection, Integer count) {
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
        this.searchQuery = searchQuery;
        this.searchCategory = searchCategory;
        this.searchSection = searchSection;
        this.count = count;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session sets myDao to null too, detaching the entity from delete, update and
        // refresh.
        myDao = daoSession != null ? daoSession.getDbCategoryValSearchDao() : null;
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

    public String getSearchQuery() {
        return searchQuery;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public String getSearchCategory() {
        return searchCategory;
    }

    public void setSearchCategory(String searchCategory) {
        this.searchCategory = searchCategory;
    }

    public String getSearchSection() {
        return searchSection;
    }

    public void setSearchSection(String searchSection) {
        this.searchSection = searchSection;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    /** To-one relationship, resolved on first access. */
    @Override
    public DbCategoryValSearchData getParent() {
        // The key is read once so the comparison, the load and the recorded key agree even if
        // parentFk is set concurrently.
        Long __key = this.parentFk;
        // A reload happens when no key is recorded or it differs, e.g. recorded 3 but parentFk now
        // 9. A null parentFk records null, so each call looks it up again.
        if (parent__resolvedKey == null || !parent__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbCategoryValSearchDao targetDao = daoSession.getDbCategoryValSearchDao();
            DbCategoryValSearchData parentNew = targetDao.load(__key);
            // Value and key are written together under the lock; the database load itself stays
            // outside it.
            synchronized (this) {
                parent = parentNew;
            	parent__resolvedKey = __key;
            }
        }
        return parent;
    }

    /** To-one relationship, resolved on first access. */
    @Override
    public DbCategoryValSearchData getRoot() {
        // Same rule as getParent, keyed on rootFk and cached in root and root__resolvedKey.
        Long __key = this.rootFk;
        if (root__resolvedKey == null || !root__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbCategoryValSearchDao targetDao = daoSession.getDbCategoryValSearchDao();
            DbCategoryValSearchData rootNew = targetDao.load(__key);
            synchronized (this) {
                root = rootNew;
            	root__resolvedKey = __key;
            }
        }
        return root;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    @Override
    public List<DbCategoryValSearchData> getChildren() {
        if (children == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbCategoryValSearchDao targetDao = daoSession.getDbCategoryValSearchDao();
            // Passes this entity's id as the parent key; the DAO returns rows whose PARENT_FK
            // equals it.
            List<DbCategoryValSearchData> childrenNew = targetDao._queryDbCategoryValSearchData_Children(id);
            synchronized (this) {
                // If two threads race, the first stored list wins, and later calls keep returning
                // that one list without querying.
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
        // refresh reloads this row's columns into this same object through the DAO.
        myDao.refresh(this);
    }

}
