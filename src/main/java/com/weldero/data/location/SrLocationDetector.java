package com.weldero.data.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import com.weldero.app.settings.view.BatterySeekBar;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.manager.SrBatteryManager;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton public class SrLocationDetector {
  private static final int MIN_TIME = 1000; // a full 1 second
  private static final int MIN_DISTANCE = 500; // a full 500 meters
  protected AndroidLogger Log = AndroidLogger.get(SrLocationDetector.class);
  protected Context mContext;
  protected LocationManager mLocationManager;
  /**
   * Every update this class requests is delivered to SrLocationChangedService through this intent.
   */
  protected PendingIntent mLocationChangedPI;

  @Inject public SrLocationDetector(Context context, LocationManager locationManager) {
    mContext = context;
    mLocationManager = locationManager;
    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its extras,
    // so new requests target the same service.
    mLocationChangedPI = PendingIntent
        .getService(context, 0, new Intent(context, SrLocationChangedService.class),
            PendingIntent.FLAG_UPDATE_CURRENT);
  }

  /**
   * Request a single location update. This method will be used when we want fresh location updates.
   */
  private void requestCurrentLocation() throws IllegalArgumentException {
    Criteria criteria = getCriteriaBasedOnBattery();
    // The service receives the fix only once; no repeating updates are registered.
    getLocationManager().requestSingleUpdate(criteria, mLocationChangedPI);
  }

  public Criteria getCriteriaBasedOnBattery() {
    Criteria criteria = new Criteria();
    BatterySeekBar.BatteryMode mode = SrBatteryManager.getBatteryMode(mContext);
    // OFF asks only for low power and leaves accuracy unset; every other mode asks for fine
    // accuracy with no power limit.
    switch (mode) {
      case OFF:
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        break;
      default:
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
    }

    return criteria;
  }

  /**
   * Get the best last known location from any enabled provider and request a fresh one if it is stale.
   *
   * @return Location or {@code null} if none available
   * @throws LocationNotAvailableException if a location update cannot be requested
   */
  public Location getBestLocationFromProvidersAndUpdateIfStale() throws LocationNotAvailableException {
    Log.v("getBestLocationFromProvidersAndUpdateIfStale()");
    Location location = null;

    float bestAccuracy = Float.MAX_VALUE;
    long bestTime = Long.MIN_VALUE;
    long minTime = System.currentTimeMillis() - MIN_TIME;

    // Disabled providers are skipped, and so are providers with no last known fix.
    List<String> matchingProviders = mLocationManager.getAllProviders();
    for (String provider : matchingProviders) {
      if (mLocationManager.isProviderEnabled(provider)) {
        Location providerLocation = mLocationManager.getLastKnownLocation(provider);
        if (null != providerLocation) {
          float accuracy = providerLocation.getAccuracy();
          long time = providerLocation.getTime();

          if ((time > minTime && accuracy < bestAccuracy)) {
            location = providerLocation;
            bestAccuracy = accuracy;
            bestTime = time;
          } else if (time < minTime && bestAccuracy == Float.MAX_VALUE && time > bestTime) {
            location = providerLocation;
            bestTime = time;
          }
        }
      }
    }
    boolean isLocationStale = bestTime < minTime || bestAccuracy > MIN_DISTANCE;

    // Request refresh if no usable location was found or its accuracy is worse than 500 meters
    if (isLocationStale) {
      try {
        Log.v("requesting current Location");
        requestCurrentLocation();
      } catch (IllegalArgumentException e) {
        // Any IllegalArgumentException from the request is reported as LOCATION_DISABLED.
        throw new LocationNotAvailableException(LocationNotAvailableException.Reason.LOCATION_DISABLED, e);
      }
    }

    return location;
  }

  public LocationManager getLocationManager() {
    return mLocationManager;
  }
}
