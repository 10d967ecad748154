/*
 * Keeps a history of device location fixes in a greenDAO table and serves the newest one,
 * refreshing it from Play services or the platform providers when it is older than five minutes.
 * Refreshes are throttled to one per thirty seconds by a static timestamp shared by every
 * instance. A manual-location flag, persisted in shared preferences, makes the stored fix be
 * returned without the age check. Each new fix is inserted as a row, observers of the LOCATIONS
 * resource URI are notified and the analytics location is updated. The constructor loads the flag
 * and starts the Play services connection through the delegate.
 */
package com.weldero.data.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.LocationClient;
import com.weldero.app.analytics.MixpanelUtil;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbLocationDao;
import com.weldero.data.dao.DbLocationData;
import com.weldero.data.debug.DebugManager;
import com.weldero.data.model.DbLocationModel;
import com.weldero.data.query.SrResource;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SrLocationManager
{
    private static final AndroidLogger Log = AndroidLogger.get(SrLocationManager.class);

    /** Location Preferences file */
    private static final String LOCATION_PREFS = "location_prefs";

    /** Age in milliseconds after which the last location is refreshed */
    private static final long LOCATION_TIMEOUT = 5 * 60 * 1000; // 5 minutes

    /** Time to back off on location requests */
    private static final long THIRTY_SECONDS = 30 * 1000;

    /** Last location update request time */
    private static long lastLocationUpdateRequest = 0;

    /** Current pref key for manual location */
    private static final String MANUAL_LOCATION_PREF_KEY = "use_manual_location";

    private final Context context;

    /** Super lean ORM client (greendao) */
    private final DaoMaster daoMaster;

    SrLocationDetector locationDetector;

    /** Google Play location services */
    SrLocationServicesDelegate locationServicesDelegate;

    /**
     * Mirrors the MANUAL_LOCATION_PREF_KEY preference; setUseManualLocation keeps both in step.
     */
    private boolean useManualLocation;
    /**
     * Set only when manual mode is turned off and cleared only by finishCancelManualLocation, so
     * callers can see that a cancel happened and acknowledge it.
     */
    private boolean cancelManualLocation = false;

    @Inject
    public SrLocationManager(final Context context,
                             final DaoMaster daoMaster,
                             final SrLocationDetector locationDetector,
                             final SrLocationServicesDelegate locationServicesDelegate)
    {
        this.context = context;
        this.daoMaster = daoMaster;
        this.locationServicesDelegate = locationServicesDelegate;
        this.locationDetector = locationDetector;

        // Mode 0 is MODE_PRIVATE; with no stored key the flag defaults to false.
        useManualLocation = context.getSharedPreferences(LOCATION_PREFS, 0)
                .getBoolean(MANUAL_LOCATION_PREF_KEY, false);
        // On first construction the client is not yet connected, so the update request waits for
        // the delegate's onConnected callback.
        this.checkConnection();
    }

    /**
     * Returns the newest usable fix. It throws LOCATION_DISABLED whenever no non-passive provider
     * is on, even in manual mode, and lets exceptions from a device lookup propagate.
     */
    public DbLocationModel tryGetBestLocation() throws LocationNotAvailableException
    {
        DbLocationData bestLocation = getLastDbLocation();
        DbLocationData location = null;
        DbLocationModel model = null;

        if (!isLocationEnabled())
        {
            Log.v("Location not enabled");
            throw new LocationNotAvailableException(LocationNotAvailableException.Reason.LOCATION_DISABLED);
        }

        // With an empty table a fresh fix is fetched first; getDeviceLocation throws
        // NO_AVAILABLE_LOCATION itself if nothing is found.
        if (bestLocation == null)
        {
            location = updateLocation(DbLocationModel.Reason.NO_DB_LOC_FOUND);
            if (location == null)
                throw new LocationNotAvailableException(LocationNotAvailableException.Reason.UNKNOWN);
        }

        // get manual
        if (useManualLocation)
        {
            Log.v("Got manual location");
            model = DbLocationModel.from(location != null ? location : bestLocation);
        }
        else
        {
            // refresh the location if the stored one is too old
            long locTime = bestLocation != null ? System.currentTimeMillis() - bestLocation.getLocationTime()
                    : System.currentTimeMillis();
            // Example: a stored fix 6 minutes old gives locTime 360000 > 300000, so a refresh runs
            // if the last request was more than 30000 ms ago.
            if (locTime > LOCATION_TIMEOUT)
            {
                Log.w("Last location too old %d [seconds old]", locTime / 1000);
                if (lastLocationUpdateRequest == 0 || System.currentTimeMillis() - lastLocationUpdateRequest > THIRTY_SECONDS)
                    location = updateLocation(DbLocationModel.Reason.TOO_OLD);
                else
                    Log.w("Requested location too recently using old one");
            }

            // If the refresh was skipped or returned nothing, the older stored row is used
            // instead.
            if (location != null)
                model = DbLocationModel.from(location);
            else
                model = DbLocationModel.from(bestLocation);
        }

        return model;
    }

    /**
     * Device location enabled with work-arounds ignoring passive provider since
     * it's always on.
     */
    public boolean isLocationEnabled()
    {
        LocationManager locationManager = locationDetector.getLocationManager();
        boolean enabled = false;
        List<String> providers = locationManager.getAllProviders();

        if (providers != null && !providers.isEmpty())
        {
            for (String provider : providers)
            {
                if (locationManager.isProviderEnabled(provider) && !"passive".equals(provider))
                {
                    enabled = true;
                    break;
                }
            }
        }

        return enabled;
    }

    /**
     * Get user location from google location play services or device providers.
     */
    private Location getDeviceLocation() throws LocationNotAvailableException
    {
        Location location = null;

        LocationClient locationClient = locationServicesDelegate.getLocationClient();
        if (locationClient != null && locationClient.isConnected())
        {
            location = locationClient.getLastLocation();
            Log.v("Got device location from location Client");
        }

        if (location == null)
            location = locationDetector.getBestLocationFromProvidersAndUpdateIfStale();

        // The else binds to the inner if, so a mock fix is made only when no real fix was found
        // and mock mode is on.
        if (location == null)
            if (!DebugManager.MOCK_LOCATION)
                throw new LocationNotAvailableException(LocationNotAvailableException.Reason.NO_AVAILABLE_LOCATION);
            else
            {
                location = createMockLocation();
                Log.w("Creating mock location %f %f", location.getLatitude(), location.getLongitude());
            }

        return location;
    }

    /**
     * Mock location for resource creation
     */
    private Location createMockLocation()
    {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(38.9042);
        location.setLongitude(-77.0430);
        location.setAccuracy(90.9f);
        // The current time keeps the mock fix fresh for the five-minute age check.
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /**
     * Both calls are needed: connect starts or checks the client, and requestLocationUpdates
     * registers only if it is already connected.
     */
    public void checkConnection()
    {
        Log.v("checkingConnection()");
        locationServicesDelegate.connect();
        locationServicesDelegate.requestLocationUpdates();
    }

    /**
     * Goes through the two-argument updateLocation, so it neither queries the device nor touches
     * the refresh back-off. The row is written before the flag is set.
     */
    public void setManualLocation(final double lat, final double lon)
    {
        Location manual = new Location(LocationManager.NETWORK_PROVIDER);
        manual.setLatitude(lat);
        manual.setLongitude(lon);
        manual.setAccuracy(5f);
        manual.setTime(System.currentTimeMillis());

        updateLocation(manual, DbLocationModel.Reason.MANUAL);
        setUseManualLocation(true);
    }

    public boolean isManualLocation()
    {
        return useManualLocation;
    }

    /**
     * A null value fails on unboxing at the first line. commit writes the preference
     * synchronously. Turning manual mode off fetches a fresh fix at once; if that fails the error
     * is only logged and the manual row stays the newest.
     */
    public void setUseManualLocation(final Boolean value)
    {
        useManualLocation = value;

        SharedPreferences prefs = context.getSharedPreferences(LOCATION_PREFS, 0);
        prefs.edit().putBoolean(MANUAL_LOCATION_PREF_KEY, value).commit();

        if (!value)
        {
            cancelManualLocation = true;
            try
            {
                updateLocation(DbLocationModel.Reason.CANCEL_MANUAL);
            }
            catch (LocationNotAvailableException e)
            {
                Log.w("LocationNotAvailable", e);
            }
        }
    }

    public boolean isCancelManualLocation()
    {
        return cancelManualLocation;
    }

    public void finishCancelManualLocation()
    {
        cancelManualLocation = false;
    }

    /**
     * Update user location
     */
    private DbLocationData updateLocation(DbLocationModel.Reason reason) throws LocationNotAvailableException
    {
        Log.d("Updating location directly");
        lastLocationUpdateRequest = System.currentTimeMillis();
        Location location = getDeviceLocation();
        return updateLocation(location, reason);
    }

    /**
     * A null location only logs and returns null, writing nothing. Otherwise the row is built with
     * the current time as its record time, inserted in a transaction on a fresh session, and
     * observers are notified after the insert.
     */
    protected DbLocationData updateLocation(Location location, DbLocationModel.Reason reason)
    {
        DbLocationData dbLocationData = null;

        if (location == null)
        {
            Log.w("Tried to update location for reason [%s] with null location", reason);
        }
        else
        {
            Log.i("Updating location: %f, %f", location.getLatitude(), location.getLongitude());
            DaoSession daoSession = this.daoMaster.newSession();
            DbLocationDao dbLocationDao = daoSession.getDbLocationDao();

            dbLocationData = DbLocationModel.build(context, location, System.currentTimeMillis(), reason);
            dbLocationDao.insertInTx(dbLocationData);

            context.getContentResolver().notifyChange(SrResource.LOCATIONS.getUri(), null);

            MixpanelUtil.setLocation(location);
        }

        return dbLocationData;
    }

    /**
     * Use most recent location. Whether it's manual, stale or network, it's
     * always got a time stamp to evaluate.
     */
    private DbLocationData getLastDbLocation()
    {
        if (useManualLocation)
        {
        }

        // get the last best location
        DbLocationData dbLocation = null;
        List<DbLocationData> locations = getDbLocations(1);
        if (locations != null && locations.size() > 0)
            dbLocation = locations.get(0);
        else
            Log.w("No DbLocation found");

        return dbLocation;
    }

    /**
     * A limit of 0 returns every row, newest first.
     */
    private List<DbLocationData> getAllDbLocations()
    {
        List<DbLocationData> results = getDbLocations(0);
        return results;
    }

    /**
     * Any limit at or below 0 leaves the query unlimited. Each call opens a new DAO session.
     */
    private List<DbLocationData> getDbLocations(int limit)
    {
        List<DbLocationData> results;

        DaoSession daoSession = this.daoMaster.newSession();
        DbLocationDao dbLocationDao = daoSession.getDbLocationDao();
        QueryBuilder<DbLocationData> qb = dbLocationDao.queryBuilder();

        // last one added first; a limit of 0 means no limit
        qb.orderDesc(DbLocationDao.Properties.Id);
        if (limit > 0)
            qb.limit(limit);

        results = qb.list();

        return results;
    }

    /**
     * Exposes the class's static logger.
     */
    protected AndroidLogger log()
    {
        return Log;
    }
}
