/*
 * Owns a single Play services LocationClient and registers periodic location updates with it.
 * Updates are delivered through a PendingIntent to SrLocationChangedService. connect creates the
 * client lazily and reports whether it is already connected. requestLocationUpdates registers only
 * when connected; otherwise the connection callback calls it again once the client connects.
 * Interval, fastest interval and priority come from the battery mode read through
 * SrBatteryManager, and mode OFF removes the registration.
 */
package com.weldero.data.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.format.DateUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationRequest;
import com.weldero.app.settings.view.BatterySeekBar;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.manager.SrBatteryManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SrLocationServicesDelegate
{
    private AndroidLogger Log = AndroidLogger.get(SrLocationServicesDelegate.class);

    /**
     * Per mode the interval and fastest interval are LOW 15 min and 3 min, MEDIUM 10 min and 1
     * min, HIGH 5 min and 15 s.
     */
    private static long UPDATE_INTERVAL_LOW = DateUtils.MINUTE_IN_MILLIS * 15;
    private static long UPDATE_INTERVAL_MEDIUM = DateUtils.MINUTE_IN_MILLIS * 10;
    private static long UPDATE_INTERVAL_HIGH = DateUtils.MINUTE_IN_MILLIS * 5;
    private static long UPDATE_FAST_INTERVAL_LOW = DateUtils.MINUTE_IN_MILLIS * 3;
    private static long UPDATE_FAST_INTERVAL_MEDIUM = DateUtils.MINUTE_IN_MILLIS;
    private static long UPDATE_FAST_INTERVAL_HIGH = DateUtils.SECOND_IN_MILLIS * 15;

    private Context mContext;
    LocationManager mLocationManager;

    /**
     * Null until the first connect call; after that the same client is reused and reconnected,
     * never replaced.
     */
    private LocationClient mLocationClient;

    /**
     * The mode read by the latest buildLocationUpdateRequest call.
     */
    private BatterySeekBar.BatteryMode mBatteryMode;


    @Inject
    public SrLocationServicesDelegate(final Context context, final LocationManager locationManagerFactory)
    {
        this.mContext = context;
        this.mLocationManager = locationManagerFactory;
    }

    /**
     * Initialize connection to location client
     */
    public boolean connect()
    {
        boolean connected = false;

        if (mLocationClient == null)
        {
            LocationUpdateCallbacks callbacks = new LocationUpdateCallbacks();
            mLocationClient = new LocationClient(mContext, callbacks, callbacks);
            mLocationClient.connect();
        }
        else if (mLocationClient.isConnected())
        {
            Log.d("Already connected");
            connected = true;
        }
        else if (mLocationClient.isConnecting())
        {
            Log.d("Waiting for connection");
        }
        else
        {
            Log.w("Seems that client was disconnected or failed to connect");
            mLocationClient.connect();
        }

        return connected;
    }

    /**
     * Request location updates after connected to play location services
     */
    public void requestLocationUpdates()
    {
        if (!connect())
        {
            Log.w("Cannot request updates until connected");
        }
        else
        {
            Log.d("Requesting location updates");

            // Create a pending intent that location client can use, which will trigger our
            // SrLocationChangedService
            Intent locationChanged = new Intent(mContext, SrLocationChangedService.class);
            // Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent each call, so
            // removeLocationUpdates can match an earlier registration.
            PendingIntent pendingLocationChanged = PendingIntent.getService(mContext, 0,
                    locationChanged, PendingIntent.FLAG_UPDATE_CURRENT);

            // Call with the request
            LocationRequest r = buildLocationUpdateRequest();
            // Null means the battery mode is OFF.
            if (r == null)
                mLocationClient.removeLocationUpdates(pendingLocationChanged);
            else
                mLocationClient.requestLocationUpdates(r, pendingLocationChanged);
        }
    }

    /**
     * Get update interval
     */
    protected long getUpdateInterval(BatterySeekBar.BatteryMode mode)
    {
        // The default case logs and then falls through to LOW, so any unmatched mode, OFF
        // included, gets the LOW value; a null mode throws at the switch.
        switch (mode)
        {
            default:
                Log.wtf("Unknown %s", mode.toString());
            case LOW:
                return UPDATE_INTERVAL_LOW;
            case MEDIUM:
                return UPDATE_INTERVAL_MEDIUM;
            case HIGH:
                return UPDATE_INTERVAL_HIGH;
        }
    }

    /**
     * Fast interval
     */
    protected long getFastestInterval(BatterySeekBar.BatteryMode mode)
    {
        switch (mode)
        {
            default:
                Log.wtf("Unknown %s", mode.toString());
            case LOW:
                return UPDATE_FAST_INTERVAL_LOW;
            case MEDIUM:
                return UPDATE_FAST_INTERVAL_MEDIUM;
            case HIGH:
                return UPDATE_FAST_INTERVAL_HIGH;
        }
    }

    /**
     * Request priority
     */
    private int getPriority(BatterySeekBar.BatteryMode mode)
    {
        switch (mode)
        {
            default:
                Log.wtf("Unknown %s", mode.toString());
            case LOW:
                // PRIORITY_NO_POWER only receives fixes computed for other requests and starts no
                // location work of its own.
                return LocationRequest.PRIORITY_NO_POWER;
            case MEDIUM:
                return LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
            case HIGH:
                return LocationRequest.PRIORITY_HIGH_ACCURACY;
        }
    }

    /**
     * Builds location update request based on the user battery settings
     */
    private LocationRequest buildLocationUpdateRequest()
    {
        LocationRequest locationRequest = null;

        // The mode is read on every build, so a changed battery setting applies at the next
        // request.
        mBatteryMode = SrBatteryManager.getBatteryMode(mContext);
        Log.v("Application in background using %s battery mode", mBatteryMode);

        if (mBatteryMode == BatterySeekBar.BatteryMode.OFF)
        {
            Log.d("Battery mode off");
            locationRequest = null;
        }
        else
        {
            long updateInterval = getUpdateInterval(mBatteryMode);
            long fastInterval = getFastestInterval(mBatteryMode);
            int priority = getPriority(mBatteryMode);

            locationRequest = LocationRequest.create();
            locationRequest = LocationRequest.create();
            Log.i("Requesting new updates %d/%d", fastInterval / 1000, updateInterval / 1000);
            // Example: HIGH gives high-accuracy priority with a 300000 ms interval and 15000 ms
            // fastest interval, logged as "15/300".
            locationRequest.setPriority(priority)
                    .setInterval(updateInterval) // background
                            // requirement
                    .setFastestInterval(fastInterval);
        }

        return locationRequest;
    }

    public LocationClient getLocationClient()
    {
        return mLocationClient;
    }

    /**
     * One instance serves as both the connection and the failure listener. Disconnect and failure
     * only log; the next connect call reconnects.
     */
    protected class LocationUpdateCallbacks implements
            GooglePlayServicesClient.ConnectionCallbacks,
            GooglePlayServicesClient.OnConnectionFailedListener
    {
        @Override
        public void onConnected(Bundle bundle)
        {
            Log.d("Connected to Play Services");
            // Repeats the registration that connect blocked earlier, now that isConnected is true.
            requestLocationUpdates();
        }

        @Override
        public void onDisconnected()
        {
            Log.wtf("Play services disconnected");
        }

        @Override
        public void onConnectionFailed(ConnectionResult result)
        {
            Log.e("Could not connect to play services");
        }
    }

}
