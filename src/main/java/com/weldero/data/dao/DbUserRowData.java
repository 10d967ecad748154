/*
 * Holds one cached user row as a greenDAO entity: plain getters and setters carry its column
 * values, while id, _state and _time override accessors from DbModelData. A DaoSession attached
 * through __setDaoSession makes the live operations work. Those are the lazy to-one lookup of the
 * user's detail record through detailsFk, and delete, update and refresh through this entity's own
 * DAO. Both session fields are transient, so a copy that has been serialized and read back starts
 * detached, and each of those operations then throws DaoException until a session is attached
 * again.
 */
package com.weldero.data.dao;

import com.weldero.data.DbModelData;

import de.greenrobot.dao.DaoException;

public class DbUserRowData extends DbModelData {

    /**
     * Needed only to resolve the detail relation; while it is null, getDbUserDetailData throws
     * whenever it has to load.
     */
    private transient DaoSession daoSession;

    /**
     * Derived from daoSession in __setDaoSession and never set anywhere else; delete, update and
     * refresh each check it for null before use.
     */
    private transient DbUserRowDao myDao;

    private Long id;

    /**
     * Cached result of the last lookup; it is valid only while dbUserDetailData__resolvedKey
     * equals detailsFk.
     */
    private DbUserDetailData dbUserDetailData;



    public DbUserRowData() {

    }

    public DbUserRowData(Long id) {
        this.id = id;
    }

    /**
     * The arguments are positional and many share a type (several Integer and String in a row), so
     * swapping two still compiles and silently fills the wrong columns. The detail object is not
     * set here; it is loaded later from detailsFk on first access.
     */
    public DbUserRowData(Long id, Integer _state, Long _time, String connectionId, String search, String categoryValueId, String nameSearch, Integer ordinal, String userId,
            String name, Integer gender, Integer age, String picture, String jobTitle, String employer, Integer socialNetworkType, Integer actions, Integer privacy,
            Integer friendsInCommon, Integer thingsInCommon, String checkinName, Long detailsFk, Double latitude, Double longitude, Integer distance, Integer locationUpdateSource,
            Byte isLive, Long locationUpdatedOn, String locationLabel, String placeIdsJson, String placeId) {
        this.id = id;
        this._state = _state;
        this._time = _time;
        this.connectionId = connectionId;
        this.search = search;
        this.categoryValueId = categoryValueId;
        this.nameSearch = nameSearch;
        this.ordinal = ordinal;
        this.userId = userId;
        this.name = name;
        this.gender = gender;
        this.age = age;
        this.picture = picture;
        this.jobTitle = jobTitle;
        this.employer = employer;
        this.socialNetworkType = socialNetworkType;
        this.actions = actions;
        this.privacy = privacy;
        this.friendsInCommon = friendsInCommon;
        this.thingsInCommon = thingsInCommon;
        this.checkinName = checkinName;
        this.detailsFk = detailsFk;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
        this.locationUpdateSource = locationUpdateSource;
        this.isLive = isLive;
        this.locationUpdatedOn = locationUpdatedOn;
        this.locationLabel = locationLabel;
        this.placeIdsJson = placeIdsJson;
        this.placeId = placeId;
    }

    /** called internally by greendao */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: both fields are cleared, so the DAO calls and any
        // further relation load throw.
        myDao = daoSession != null ? daoSession.getDbUserRowDao() : null;
    }

    /**
     * Overrides the DbModelData accessor, so code holding the base type reads and writes this
     * row's primary key.
     */
    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    private Integer _state;

    @Override
    public Integer get_state() {
        return _state;
    }

    @Override
    public void set_state(Integer _state) {
        this._state = _state;
    }

    private Long _time;

    @Override
    public Long get_time() {
        return _time;
    }

    @Override
    public void set_time(Long _time) {
        this._time = _time;
    }

    private String connectionId;

    public String getConnectionId() {
        return connectionId;
    }

    public void setConnectionId(String connectionId) {
        this.connectionId = connectionId;
    }

    private String search;

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    private String categoryValueId;

    public String getCategoryValueId() {
        return categoryValueId;
    }

    public void setCategoryValueId(String categoryValueId) {
        this.categoryValueId = categoryValueId;
    }

    private String nameSearch;

    public String getNameSearch() {
        return nameSearch;
    }

    public void setNameSearch(String nameSearch) {
        this.nameSearch = nameSearch;
    }

    private Integer ordinal;

    public Integer getOrdinal() {
        return ordinal;
    }

    public void setOrdinal(Integer ordinal) {
        this.ordinal = ordinal;
    }

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private Integer gender;

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    private Integer age;

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    private String picture;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    private String jobTitle;

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    private String employer;

    public String getEmployer() {
        return employer;
    }

    public void setEmployer(String employer) {
        this.employer = employer;
    }

    private Integer socialNetworkType;

    public Integer getSocialNetworkType() {
        return socialNetworkType;
    }

    public void setSocialNetworkType(Integer socialNetworkType) {
        this.socialNetworkType = socialNetworkType;
    }

    private Integer actions;

    public Integer getActions() {
        return actions;
    }

    public void setActions(Integer actions) {
        this.actions = actions;
    }

    private Integer privacy;

    public Integer getPrivacy() {
        return privacy;
    }

    public void setPrivacy(Integer privacy) {
        this.privacy = privacy;
    }

    private Integer friendsInCommon;

    public Integer getFriendsInCommon() {
        return friendsInCommon;
    }

    public void setFriendsInCommon(Integer friendsInCommon) {
        this.friendsInCommon = friendsInCommon;
    }

    private Integer thingsInCommon;

    public Integer getThingsInCommon() {
        return thingsInCommon;
    }

    public void setThingsInCommon(Integer thingsInCommon) {
        this.thingsInCommon = thingsInCommon;
    }

    private String checkinName;

    public String getCheckinName() {
        return checkinName;
    }

    public void setCheckinName(String checkinName) {
        this.checkinName = checkinName;
    }

    private Long detailsFk;

    public Long getDetailsFk() {
        return detailsFk;
    }

    public void setDetailsFk(Long detailsFk) {
        this.detailsFk = detailsFk;
    }

    private Double latitude;

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    private Double longitude;

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    private Integer distance;

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    private Integer locationUpdateSource;

    public Integer getLocationUpdateSource() {
        return locationUpdateSource;
    }

    public void setLocationUpdateSource(Integer locationUpdateSource) {
        this.locationUpdateSource = locationUpdateSource;
    }

    private Byte isLive;

    public Byte getIsLive() {
        return isLive;
    }

    public void setIsLive(Byte isLive) {
        this.isLive = isLive;
    }

    private Long locationUpdatedOn;

    public Long getLocationUpdatedOn() {
        return locationUpdatedOn;
    }

    public void setLocationUpdatedOn(Long locationUpdatedOn) {
        this.locationUpdatedOn = locationUpdatedOn;
    }

    private String locationLabel;

    public String getLocationLabel() {
        return locationLabel;
    }

    public void setLocationLabel(String locationLabel) {
        this.locationLabel = locationLabel;
    }

    private String placeIdsJson;

    public String getPlaceIdsJson() {
        return placeIdsJson;
    }

    public void setPlaceIdsJson(String placeIdsJson) {
        this.placeIdsJson = placeIdsJson;
    }

    private String placeId;

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    /**
     * Records which detailsFk value the cached dbUserDetailData belongs to; null means nothing has
     * been resolved yet.
     */
    private Long dbUserDetailData__resolvedKey;

    /** To-one relationship, resolved on first access. */
    public DbUserDetailData getDbUserDetailData() {
        Long __key = this.detailsFk;
        // A load happens only when the key changed or nothing is cached. For example, with
        // detailsFk 5 the first call loads record 5 and later calls return the cache without
        // touching the session. After setDetailsFk(7), the next call reloads. While detailsFk is
        // null, resolvedKey stays null, so every call takes this branch and needs an attached
        // session.
        if (dbUserDetailData__resolvedKey == null || !dbUserDetailData__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbUserDetailDao targetDao = daoSession.getDbUserDetailDao();
            // The load runs outside the lock, so two threads may both load; each then stores a
            // result for the key it read.
            DbUserDetailData dbUserDetailDataNew = targetDao.load(__key);
            // The object and its key are written together under the same lock as
            // setDbUserDetailData, so the cache is never left holding one key's object with
            // another key.
            synchronized (this) {
                dbUserDetailData = dbUserDetailDataNew;
                dbUserDetailData__resolvedKey = __key;
                    }
        }
        return dbUserDetailData;
    }

    /**
     * Keeps the foreign key in step with the object. If the given object has a null id, for
     * example one not yet inserted, detailsFk and the resolved key both become null. The next get
     * then reloads instead of returning the object set here.
     */
    public void setDbUserDetailData(DbUserDetailData dbUserDetailData) {
        synchronized (this) {
            this.dbUserDetailData = dbUserDetailData;
            detailsFk = dbUserDetailData == null ? null : dbUserDetailData.getId();
            dbUserDetailData__resolvedKey = detailsFk;
         }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Only an entity that has been attached through __setDaoSession can delete itself; a
        // detached one throws instead.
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
