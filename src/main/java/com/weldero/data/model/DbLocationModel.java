/*
 * Models stored device locations. Each is built from an Android Location together with a reason
 * and the battery mode, and carries an integer state that is 0 while local and 4 once synced.
 * markSynced writes the synced state and sync time, then notifies observers of the locations URI.
 * Coordinates can be converted to a map LatLng or to the API's string-based SrLocation.
 */
package com.weldero.data.model;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.weldero.api.v1.model.SrLocation;
import com.weldero.app.core.SrApplication;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbLocationData;
import com.weldero.data.manager.SrBatteryManager;
import com.weldero.data.query.SrResource;

public class DbLocationModel extends AbstractDbModel<DbLocationData> {

    private static final AndroidLogger Log = AndroidLogger.get(DbLocationModel.class);

    public enum State { LOCAL, SYNCED }

    public enum Reason { MANUAL, PUSH, NO_DB_LOC_FOUND, SERVICE, TOO_OLD, OTHER, CANCEL_MANUAL }

    public static DbLocationModel from(DbLocationData dbLocation) {
        return dbLocation == null ? null : new DbLocationModel(dbLocation);
    }

    /**
     * A null location gives null. Otherwise the row starts in state 0 (local) with no sync time,
     * and stores the fix time plus the reason and battery mode as strings.
     */
    public static DbLocationData build(final Context context, final Location location,
                                                          final Long updateStamp,
                                                          final Reason buildReason) {

        DbLocationData data = null;

        if (location != null) {

            final Double latitude = location.getLatitude();
            final Double longitude = location.getLongitude();
            final Float accuracy = location.getAccuracy();
            final String provider = location.getProvider();
            final Long createdOn = location.getTime();
            final String batteryMode = SrBatteryManager.getBatteryMode(context).toString();

            data = new DbLocationData(null,
                                      Integer.valueOf(0),
                                      updateStamp,
                                      latitude,
                                      longitude,
                                      accuracy,
                                      provider,
                                      createdOn,
                                      null,
                                      buildReason.toString(),
                                      batteryMode);
        }

        return data;
    }

    private DbLocationModel(DbLocationData data) { super(data); }

    @Override
    public void reset() { /* no op */ }

    public void markSynced(Context context, DaoSession daoSession, final Long syncTime) {
        final DbLocationData data = getData();

        // 4 is the synced state
        final int syncedState = 4;

        // The state is set before insertOrReplace so the stored row carries both the state and the
        // sync time.
        data.set_state(syncedState);

        data.setSyncTime(syncTime);

        daoSession.getDbLocationDao().insertOrReplace(data);

        // A null context falls back to the application context, so the change notification is
        // still sent.
        if (context == null) {
            Log.w("Context was null");
            context = SrApplication.getContext();
        }

        context.getContentResolver()
               .notifyChange(SrResource.LOCATIONS.getUri(), null);
    }


    /**
     * 4 maps to SYNCED. Any other value logs a warning and falls through to LOCAL, as 0 does. A
     * null state becomes 1, which logs twice and ends as LOCAL.
     */
    public State getState() {
        Integer state = getData().get_state();

        if (state == null) {
            state = 1;
            Log.w("Null state");
        }

        final State result;

        switch (state) {
            case 4:
                result = State.SYNCED;
                break;
            default:
                Log.w("Unexpceted state: %d", state);
                // falls through
            case 0:
                result = State.LOCAL;
        }

        return result;
    }

    public Double getLatitude() { return getData().getLatitude(); }

    public Double getLongitude() { return getData().getLongitude(); }

    /**
     * LatLng takes primitive doubles, so both coordinates must be non-null or unboxing throws.
     */
    public LatLng buildLatLng() { return new LatLng(getData().getLatitude(), getData().getLongitude()); }

    /**
     * String.valueOf on a null Double yields "null" rather than throwing.
     */
    public SrLocation buildSrLocation() {
        final SrLocation srLocation = new SrLocation();

        srLocation.setLatitude(String.valueOf(getLatitude()));
        srLocation.setLongitude(String.valueOf(getLongitude()));

        return srLocation;
    }

}
