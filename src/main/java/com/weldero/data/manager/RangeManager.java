package com.weldero.data.manager;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.api.v1.util.DistanceUtil;
import com.weldero.api.v2.model.connection.Range;
import com.weldero.app.map.fragment.MapPluginFragment;
import com.weldero.app.map.util.MapCalcUtil;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbRangeDao;
import com.weldero.data.dao.DbRangeData;
import com.weldero.data.location.SrLocationManager;
import com.weldero.data.model.DbRangeModel;
import com.weldero.data.model.RangesScreenModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps each screen's ranges in the local database and derives map bounds from the range selected
 * for a screen.
 */
@Singleton
public class RangeManager extends AbstractSrManager {
    private static final AndroidLogger Log = AndroidLogger.get(RangeManager.class);

    /**
     * Whole-globe corners. Longitude stops at 179 rather than 180.
     */
    public static final LatLng SW_DEFAULT = new LatLng(-90.0, -179.0);
    public static final LatLng NE_DEFAULT = new LatLng(90.0, 179.0);

    private static final String WORLD_KEY = "world";

    @Inject
    protected SrLocationManager mLocationManager;

    @Override
    protected AndroidLogger log() {
        return Log;
    }

    @Inject
    public RangeManager(Context context, DaoMaster masterDao, Gson gson, SrMessageProcessor messageProcessor, SrLoginManager loginManager) {
        super(context, masterDao, gson, messageProcessor, loginManager);
    }

    /**
     * Update the database with a list of ranges.
     */
    public void updateRanges(String rangeScreenId, List<Range> rangeList) {
        // A null or empty list leaves the stored ranges for the screen untouched and only logs a
        // warning.
        if (rangeList != null && !rangeList.isEmpty()) {
            //Get currently selected range
            DbRangeData selectedRange = RangesScreenModel.getSelectedRangeForScreen(daoMaster, rangeScreenId);
            // Read before the delete below, so that after the ranges are replaced the range with
            // the same ordinal is selected again.
            Integer selectedOrdinal = selectedRange != null ? selectedRange.getOrdinal() : null;

            //Delete all existing ranges
            deleteRangesForScreen(rangeScreenId);

            //Insert new ranges
            insertRangesForScreen(rangeScreenId, rangeList, selectedOrdinal);

        } else {
            Log.w("No Ranges in Range List");
        }
    }

    /**
     * Save a list of Ranges (using {@link DbRangeModel}'s) for given screen.
     * If an index is given, then that range will be set to selected
     *
     * @param selectedIndex (Nullable)
     */
    public void insertRangesForScreen(String rangeScreenId, List<Range> rangeList, Integer selectedIndex) {
        List<DbRangeData> dbRangeList = new ArrayList<>(rangeList.size());

        int tempIndex = 0;

        //Boolean to store if we've come across a PLACE_RANGE yet
        boolean placesFound = false;
        boolean selectedIndexGiven = selectedIndex != null;

        for (Range range : rangeList) {
            //sanity check the Range Index - default to ordinal-based if missing index or is "world"
            int rangeIndex;
            // A range without an index, or the world range, gets one more than the previous
            // range's index. For example, indices 3 then null give 3 then 4.
            if (range.getRangeIndex() == null || range.getKey().equals(WORLD_KEY)) {
                tempIndex++;
                rangeIndex = tempIndex;
            } else {
                rangeIndex = range.getRangeIndex();
            }

            //Default to no ranges selected
            boolean isSelectedRange = false;

            //if there is a selected range, then select that range
            if (selectedIndexGiven) {
                // This unboxes selectedIndex, which is non-null here because selectedIndexGiven
                // guards it.
                isSelectedRange = (rangeIndex == selectedIndex);

            } else if (!placesFound && range.getType() == Range.Type.PLACE) {
                //if there isn't a specific index given, then just grab the first PLACE RANGE
                isSelectedRange = true;
                placesFound = true;
            }


            //Outside the stats screen only the world range is selected
            if (!rangeScreenId.equals("stats")) {
                // This overrides the choice above on every screen but "stats". Only a range keyed
                // "world" is selected there, and with no such range none is.
                isSelectedRange = range.getKey().equals(WORLD_KEY);
            }

            //Map V2 object to a DB Object
            DbRangeData dbRange = DbRangeModel.build(range, rangeScreenId, isSelectedRange, rangeIndex);
            //Add to list
            dbRangeList.add(dbRange);
            // The fallback numbering continues from the last assigned index.
            tempIndex = rangeIndex;
        }

        //Insert into DB
        RangesScreenModel rangesScreenModel = new RangesScreenModel(daoMaster, dbRangeList);
        rangesScreenModel.saveAll();
    }

    /**
     * Deletes the ranges of the given screen; the stats screen clears every range.
     */
    public void deleteRangesForScreen(String rangeScreenId) {
        // Comparing from the constant means a null screen id takes the per-screen branch.
        boolean isStats = "stats".equals(rangeScreenId);

        if (isStats) {
            DaoSession session = daoMaster.newSession();
            DbRangeDao rangeDao = session.getDbRangeDao();
            // This clears the ranges of every screen, not just "stats".
            rangeDao.deleteAll();
        } else {
            final String deleteQuery = String.format("%s = ?", DbRangeDao.Properties.RangeScreenId.columnName);
            final String[] whereArgs = {rangeScreenId};
            // The table name literal has to match the DAO's table for the column filter to apply.
            daoMaster.getDatabase().delete("DB_RANGE_DATA", deleteQuery, whereArgs);
        }
    }

    /**
     * Calculates and retrieves Bounding Box LatLngBounds for given query state
     */
    public static LatLngBounds getBoundsForSelectedRange(DaoMaster dao, String screenId, LatLng center) {
        LatLngBounds bounds;

        // This gives the bounds of the selected range around center.
        DbRangeData selectedRange = RangesScreenModel.getSelectedRangeForScreen(dao, screenId);

        if (selectedRange == null) {
            // With no selected range, the box spans center and points 100 miles away at bearings
            // 45 and 270.
            int hundredMiles = DistanceUtil.milesToRoundedMeters(100.0);
            bounds = LatLngBounds.builder()
                    .include(center)
                    .include(MapCalcUtil.computeOffset(center, hundredMiles, 45))
                    .include(MapCalcUtil.computeOffset(center, hundredMiles, 270))
                    .build();
        } else {
            DbRangeModel range = DbRangeModel.from(selectedRange);

            if (range.getMeters() != null && range.getMeters() > 0) {
                double delta;
                // Half-width in degrees is meters / 111111. For example, 1600 m gives about 0.0144
                // degrees of latitude.
                double dist = range.getMeters();

                if (dist == 16000) {
                    dist = 1600;
                }

                //approximate meters per degree of latitude
                delta = dist / 111111;

                double latdelta = delta;
                // Degrees of longitude shrink with cos(latitude), so at 60 degrees the longitude
                // delta is doubled. Near the poles it grows without bound.
                double londelta = delta / Math.cos(Math.toRadians(center.latitude));

                double[] bbox = new double[]{
                        center.latitude + latdelta,
                        center.longitude + londelta,

                        center.latitude - latdelta,
                        center.longitude - londelta
                };

                // bbox holds the north-east lat/lon first, then the south-west lat/lon.
                LatLng ne = new LatLng(bbox[0], bbox[1]);
                LatLng sw = new LatLng(bbox[2], bbox[3]);

                bounds = new LatLngBounds.Builder()
                        .include(ne)
                        .include(sw)
                        .build();
            } else {
                Log.d("Defaulting to world");
                LatLng ne = MapPluginFragment.NE_DEFAULT;
                LatLng sw = MapPluginFragment.SW_DEFAULT;
                // A range with no positive meters gets a box from center to points 5,000,000 m
                // away at bearings 45 and 270.
                bounds = LatLngBounds.builder()
                        .include(center)
                        .include(MapCalcUtil.computeOffset(center, 5000000, 45.0))
                        .include(MapCalcUtil.computeOffset(center, 5000000, 270.0))
                        .build();

            }
        }

        return bounds;
    }

}
