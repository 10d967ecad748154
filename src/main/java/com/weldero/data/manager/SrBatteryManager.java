/*
 * Stores the user's battery mode as an enum name in a shared preferences file and reads it back,
 * falling back to MEDIUM. Writes are committed synchronously and, by default, ask
 * SrLocationServicesDelegate to request location updates again. shouldPerformSync turns the mode
 * into a sync decision that is false only for OFF.
 */
package com.weldero.data.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.app.settings.view.BatterySeekBar.BatteryMode;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.location.SrLocationServicesDelegate;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SrBatteryManager extends AbstractSrManager {
    private static final AndroidLogger Log = AndroidLogger.get(SrBatteryManager.class);
    private static final String SHARED_PREF = "com.weldero.android.SrBatteryManager";

    private static final BatteryMode DEFAULT_BATTERY_MODE = BatteryMode.MEDIUM;

    private static final String PREF_BATTERY_LEVEL = "battery_mode";

    @Override
    protected AndroidLogger log() {
        return Log;
    }

    private final SrLocationServicesDelegate locationServicesDelegate;

    @Inject
    public SrBatteryManager(Context context, DaoMaster masterDao, Gson gson, SrMessageProcessor messageProcessor, SrLoginManager loginManager, SrLocationServicesDelegate locationServicesDelegate) {
        super(context, masterDao, gson, messageProcessor, loginManager);

        this.locationServicesDelegate = locationServicesDelegate;
    }

    /**
     * MODE_MULTI_PROCESS makes Android recheck the file for changes written by other processes;
     * the static form serves callers that have only a Context.
     */
    public static SharedPreferences getBatteryPrefs(Context context) {
        return context.getSharedPreferences(SHARED_PREF, Context.MODE_MULTI_PROCESS);
    }

    public BatteryMode getBatteryMode() {
        return getBatteryMode(context);
    }

    /**
     * A missing value falls back to MEDIUM. A stored name that matches no constant, say "TURBO",
     * makes valueOf throw; the error is logged and the result is also MEDIUM.
     */
    public static BatteryMode getBatteryMode(Context context) {
        SharedPreferences sharedPreferences = getBatteryPrefs(context);

        BatteryMode batteryMode;
        String mode = sharedPreferences.getString(PREF_BATTERY_LEVEL, null);
        if (mode == null) {
            mode = DEFAULT_BATTERY_MODE.toString();
        }

        try {
            batteryMode = BatteryMode.valueOf(mode);
        } catch (Exception e) {
            Log.w(e, "Illegal battery mode [%s]", mode);
            batteryMode = DEFAULT_BATTERY_MODE;
        }

        return batteryMode;
    }

    public void setBatteryMode(BatteryMode mode) {
        setBatteryMode(mode, true);
    }

    /**
     * Passing null stores MEDIUM rather than failing; pass false for updateLocation to change the
     * mode without triggering a new location request.
     */
    public void setBatteryMode(BatteryMode mode, boolean updateLocation) {
        if (mode == null) {
            mode = DEFAULT_BATTERY_MODE;
        }

        SharedPreferences sharedPreferences = getBatteryPrefs(context);

        // commit writes synchronously, so the new mode is stored before the location request below
        // is made.
        sharedPreferences.edit().putString(PREF_BATTERY_LEVEL, mode.toString()).commit();

        if (updateLocation) {
            locationServicesDelegate.requestLocationUpdates();
        }
    }

    public boolean shouldPerformSync() {
        boolean performSync;

        switch (getBatteryMode()) {
            case HIGH:
            case MEDIUM:
            case LOW:
                performSync = true;
                break;
            case OFF:
                performSync = false;
                break;
            default:
                // Reached only by a constant other than the four listed; it reads the preferences
                // again to build the message and still allows sync.
                Log.wtf("Unknown type: %s", getBatteryMode().toString());
                performSync = true;
                break;
        }

        return performSync;
    }
}
