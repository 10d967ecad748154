// Stand-in for Google Play services' LocationClient, which can't be had here (Play services is not
// served and needs a device): only the members the app calls. Fixes come from Android's
// LocationManager; updates are delivered to the given PendingIntent under KEY_LOCATION_CHANGED,
// the extra the app's SrLocationChangedService reads.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesClient;

import java.util.HashMap;
import java.util.Map;

public class LocationClient {

    public static final String KEY_LOCATION_CHANGED = "com.google.android.location.LOCATION";

    private final Context context;
    private final GooglePlayServicesClient.ConnectionCallbacks connectionCallbacks;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<PendingIntent, LocationListener> listeners = new HashMap<>();

    private boolean connecting;
    private boolean connected;

    public LocationClient(Context context, GooglePlayServicesClient.ConnectionCallbacks connectionCallbacks,
            GooglePlayServicesClient.OnConnectionFailedListener connectionFailedListener) {
        this.context = context;
        this.connectionCallbacks = connectionCallbacks;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Connects asynchronously, like the real client: onConnected arrives on the main thread.
     */
    public void connect() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                connecting = false;
                connected = true;
                connectionCallbacks.onConnected(null);
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    /**
     * The newest fix any enabled provider has.
     */
    public Location getLastLocation() {
        Location best = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    public void requestLocationUpdates(LocationRequest request, final PendingIntent callbackIntent) {
        removeLocationUpdates(callbackIntent);
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                Intent fix = new Intent().putExtra(KEY_LOCATION_CHANGED, location);
                try {
                    callbackIntent.send(context, 0, fix);
                } catch (PendingIntent.CanceledException e) {
                    removeLocationUpdates(callbackIntent);
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        listeners.put(callbackIntent, listener);
        locationManager.requestLocationUpdates(providerFor(request.priority), request.interval, 0f, listener,
                Looper.getMainLooper());
    }

    public void removeLocationUpdates(PendingIntent callbackIntent) {
        LocationListener listener = listeners.remove(callbackIntent);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
    }

    /**
     * High accuracy uses GPS, balanced power the network provider, and no power only the fixes
     * others obtain. A provider the device lacks falls back to the passive one.
     */
    private String providerFor(int priority) {
        String provider;
        switch (priority) {
            case LocationRequest.PRIORITY_HIGH_ACCURACY:
                provider = LocationManager.GPS_PROVIDER;
                break;
            case LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY:
                provider = LocationManager.NETWORK_PROVIDER;
                break;
            default:
                provider = LocationManager.PASSIVE_PROVIDER;
                break;
        }
        return locationManager.getAllProviders().contains(provider) ? provider : LocationManager.PASSIVE_PROVIDER;
    }
}
