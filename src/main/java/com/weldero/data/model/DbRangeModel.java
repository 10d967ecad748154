/*
 * Builds, reads and updates range rows, each of which belongs to a screen. build converts an API
 * Range into a row, and the from and read overloads wrap or refill models so cursor loops can
 * reuse one instance. The model derives the range type, radius and a cached center point from its
 * row.
 */
package com.weldero.data.model;

import android.database.Cursor;

import com.google.android.gms.maps.model.LatLng;
import com.weldero.api.v2.model.connection.Range;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbRangeDao;
import com.weldero.data.dao.DbRangeData;
import com.weldero.data.util.SrHash;

import java.util.List;

public class DbRangeModel extends AbstractDbModel<DbRangeData> {
    private static final AndroidLogger Log = AndroidLogger.get(DbRangeModel.class);

    /**
     * Hashing the key together with the screen id lets the same range key exist once per screen.
     */
    public static Long calculateId(String key, String screenId) {
        return SrHash.get().hash(key, screenId);
    }

    public static DbRangeData build(Range range, String screenId, boolean isSelected,
                                    Integer order) {
        String rangeType = range.getTypeString();
        String label =  range.getLabel();
        Integer meters = range.getMeters();
        Double latitude = range.getLat();
        Double longitude = range.getLon();
        Byte isIsSelected = boolToByte(isSelected);
        String key = range.getKey();
        String placeId = range.getPlaceId();
        Long id = calculateId(key, screenId);
        String shortName = range.getShortName();
        // New rows start with state 0 and the current time; order is stored as given.
        return new DbRangeData(id, 0, System.currentTimeMillis(),
                rangeType,
                key,
                screenId,
                label,
                meters,
                latitude,
                longitude,
                order,
                shortName,
                isIsSelected,
                placeId
        );
    }

    public static DbRangeModel from(DbRangeData range) {
        return range == null ? null : new DbRangeModel(range);
    }

    /**
     * Refills an existing model and clears its cached center, so it cannot show the previous row's
     * point.
     */
    public static DbRangeModel from(DbRangeData range, DbRangeModel model) {
        if(range == null) {
            model = null;
        } else {
            if(model == null) {
                model = from(range);
            } else {
                model.setData(range);
                model.reset();
            }
        }
        return model;
    }

    /**
     * Reads the cursor's current row starting at column 0, into a new row or into the existing
     * model's row, then resets the cache.
     */
    public static DbRangeModel read(DaoSession session, Cursor dataCursor, DbRangeModel model) {
        DbRangeDao dao = session.getDbRangeDao();
        if(model == null) {
            model = from(dao.readEntity(dataCursor, 0));
        } else {
            dao.readEntity(dataCursor, model.getData(), 0);
            model.reset();
        }
        return model;
    }
    /**
     * Returns every row whose screen id equals screenId.
     */
    public static List<DbRangeData> loadAllForScreen(DaoSession daoSession, String screenId) {
        DbRangeDao dao = daoSession.getDbRangeDao();
        List<DbRangeData> results = dao.queryBuilder().where(DbRangeDao.Properties.RangeScreenId.eq(screenId)).list();
        return results;
    }

    private DbRangeModel(DbRangeData data) {
        super(data);
    }

    @Override
    public void reset() {
        this.latLng = null;
    }

    private LatLng latLng;
    public Range.Type getRangeType() {
        return Range.Type.from(getData().getType());
    }

    /**
     * Null, zero and negative values all mean no radius: 0 gives null and 500 gives 500.
     */
    public Integer getMeters() {
        Integer meters = getData().getMeters();
        return meters == null || meters <= 0 ? null : meters;
    }
    /**
     * Both coordinates must be non-null and non-zero, so a row at (0.0, 10.0) has no center. The
     * LatLng is built once and kept until reset.
     */
    public LatLng getCenter() {
        LatLng center = null;
        if(isSet(getData().getLatitude()) && isSet(getData().getLongitude())) {
            if(latLng == null) {
                latLng = new LatLng(getData().getLatitude(), getData().getLongitude());
            }
            center = latLng;
        }
        return center;
    }
    private boolean isSet(Double possible) {
        return  possible != null && possible != 0d;
    }

    /**
     * Writes the flag straight to the database with update, which changes an existing row.
     */
    public void setIsSelected(DaoSession session, boolean selected) {
        getData().setIsSelected(boolToByte(selected));
        DbRangeDao dao = session.getDbRangeDao();
        dao.update(getData());
    }

    /**
     * Compares the label exactly, case-sensitively, with the three names.
     */
    public boolean isWorldOrUnitedStates() {
        String label = getData().getLabel();
        return label.equals("World") || label.equals("United States") || label.equals("US");
    }
}
