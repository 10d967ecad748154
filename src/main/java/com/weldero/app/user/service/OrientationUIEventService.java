/*
 * Bound Android service that reads the rotation-vector sensor and pushes heading changes to
 * registered listeners. Magnetic-field events are registered only for their accuracy callbacks,
 * which set the interference flag. A rotation event reaches listeners only when four conditions
 * hold: the azimuth moved at least 5 degrees from the last reported one, at least MS_TIMEOUT ms
 * have passed since the last delivery, some listener is receiving events, and shouldRun is true.
 * Sensors are registered in onCreate and released when the last listener unregisters. They are
 * registered again when a listener next registers.
 */
package com.weldero.app.user.service;

import android.app.Service;
import android.content.Intent;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;

import com.weldero.app.util.AndroidLogger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrientationUIEventService extends Service implements SensorEventListener {

    private static final AndroidLogger Log = AndroidLogger.get(OrientationUIEventService.class);
    protected static Float TURN_ANGLE = 35.0f;
    public static Float LOOKDOWN_ANGLE = 15.0f;
    public static Float LOOKUP_ANGLE = -14.0f;
    public static Long MS_TIMEOUT = 250L;
    /**
     * Static, so it is shared by every instance; it holds the raw azimuth in degrees that last
     * passed the 5-degree filter, without declination.
     */
    public static Float lastTrueNorthHeading = 0.0f;
    private static final int ARM_DISPLACEMENT_DEGREES = 0;
    private final IBinder mBinder = new OrientationUIEventServiceBinder();
    /**
     * Heading in the range 0 to 360, with declination added only when mGeomagneticField is
     * non-null.
     */
    private Float currentHeading;
    private Float currentPitch;
    private GeomagneticField mGeomagneticField;
    /**
     * Starts true and is changed only by the first accuracy report of each sensor type; it is only
     * logged.
     */
    private Boolean hasInterference = true;
    /**
     * A 16-element array makes getRotationMatrixFromVector fill a 4x4 matrix, which getOrientation
     * also accepts.
     */
    private final float[] mRotationMatrix = new float[16];
    /**
     * getOrientation fills only the first three entries: azimuth, pitch and roll, in radians.
     */
    private final float[] mOrientation = new float[9];
    /**
     * Holds the first four rotation-vector components when an event supplies more than four.
     */
    private final float[] mTruncatedRotationVector = new float[4];
    private Float startPitch = null;
    private Float startHeading = null;
    private Boolean hasMagnetic = false;
    private Boolean hasRotation = false;
    private Boolean shouldRun = true;
    /**
     * Time in ms of the last delivery. It starts at construction, so the first delivery waits at
     * least MS_TIMEOUT.
     */
    private Long sensorDate = Calendar.getInstance().getTime().getTime();
    private boolean sensorsRegistered = true;

    public Float getStartPitch() {
        return startPitch;
    }

    public void setStartPitch(Float startPitch) {
        this.startPitch = startPitch;
    }

    public Float getStartHeading() {
        return startHeading;
    }

    public void setStartHeading(Float startHeading) {
        this.startHeading = startHeading;
    }

    public Boolean getShouldRun() {
        return shouldRun;
    }

    public void setShouldRun(Boolean shouldRun) {
        this.shouldRun = shouldRun;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Class for clients to access.
     */
    public class OrientationUIEventServiceBinder extends Binder {
        public OrientationUIEventService getService() {
            return OrientationUIEventService.this;
        }
    }

    @Override
    public void onCreate() {
        Log.v("Creating OrientationUIEventService");
        registerSensors();
    }

    /**
     * Clears the reference values so the next rotation event captures a fresh start heading, and
     * the next delivered event a fresh start pitch.
     */
    public void recenter() {
        startHeading = null;
        startPitch = null;
    }
    @Override
    public void onDestroy() {
        Log.v("Stopping OrientationUIEventService");
        SensorManager mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        mSensorManager.unregisterListener(this,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR));
        mSensorManager.unregisterListener(this,
                mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    private List<OrientationUIEventListener> listeners = new ArrayList<OrientationUIEventListener>();
    public void registerListener(OrientationUIEventListener listener) {
        // Every registration recenters, and sensors released by an earlier unregister are
        // registered again.
        recenter();
        if (!sensorsRegistered) {
            registerSensors();
        }
        // Duplicate registrations are ignored, so one unregister call removes a listener
        // completely.
        if (!listeners.contains(listener)) {
            Log.v("Registering listener %s", listener.getClass().getCanonicalName());
            listeners.add(listener);
        }
    }

    public void unregisterListener(OrientationUIEventListener listener) {
        if (listeners.contains(listener)) {
            Log.v("Unregistering listener %s", listener.getClass().getCanonicalName());
            listeners.remove(listener);
        }
        // Runs even if the listener was not in the list; the flag makes the next registerListener
        // re-register the sensors.
        if (listeners.isEmpty()) {
            onDestroy();
            sensorsRegistered = false;
        }
    }

    private void registerSensors() {
        SensorManager mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        mSensorManager.registerListener(this,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR),
                SensorManager.SENSOR_DELAY_GAME);
        mSensorManager.registerListener(this,
                mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_GAME);
        sensorsRegistered = true;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            Log.d("Rotation accuracy: " + accuracy);
            // Only the first report per sensor type counts, so the sensor that reports second
            // decides the flag; accuracy below 2 (medium) counts as interference.
            if (!hasRotation) {
                hasInterference = (accuracy < 2);
                hasRotation = true;
            }
        }

        if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            Log.d("Magnetic Field accuracy " + accuracy);
            if (!hasMagnetic) {
                hasMagnetic = true;
                hasInterference = !(accuracy >= 2);
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Magnetic-field events fall through and are ignored here.
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ROTATION_VECTOR:
                useRotationVector(event);
                break;
        }
    }

    private void useRotationVector(SensorEvent event) {
        if (event.values.length > 4) {
            System.arraycopy(event.values, 0, mTruncatedRotationVector, 0, 4);
            SensorManager.getRotationMatrixFromVector(mRotationMatrix, mTruncatedRotationVector);
        } else {
            SensorManager.getRotationMatrixFromVector(mRotationMatrix, event.values);
        }

        SensorManager.getOrientation(mRotationMatrix, mOrientation);

        Date sensorDateUpdate = Calendar.getInstance().getTime();
        Long msDelta = sensorDateUpdate.getTime() - sensorDate;

        // The azimuth comes back in radians between -pi and pi, so this is -180 to 180 degrees.
        float azimuthDegrees = (float) Math.toDegrees(mOrientation[0]);

        // Normalised with mod, so an azimuth of -90 with no declination gives a heading of 270.
        currentHeading = mod(computeTrueNorth(azimuthDegrees), 360.0f);
        // If the start heading is null, set it
        if (startHeading == null) {
            startHeading = currentHeading;
        }
        // Compares raw azimuths. With a last value of 10, a new 13 is ignored and a new 16 passes;
        // from 178 to -178 the difference is 356, so it also passes.
        if ((lastTrueNorthHeading - azimuthDegrees) < 5.0f && (lastTrueNorthHeading - azimuthDegrees) > -5.0f) {
            // ignore changes smaller than 5 degrees
        } else {
            // Updated before the timeout and listener checks, so a change dropped by those checks
            // still becomes the new reference.
            lastTrueNorthHeading = azimuthDegrees;

            // With MS_TIMEOUT at 250, an event 100 ms after the previous delivery is dropped.
            if (msDelta < MS_TIMEOUT || listeners == null) {
                return;
            }
            int lcount = 0;
            for (OrientationUIEventListener l : listeners) {
                if (l != null & l.isReceivingEvents()) {
                    lcount++;
                }
            }
            if (lcount == 0) {
                Log.w("No listeners for OrientationUIEventService");
                return;
            }

            // The timestamp moves only once a delivery is about to happen, so dropped events do
            // not restart the timeout.
            sensorDate = sensorDateUpdate.getTime();

            if (hasInterference) {
                Log.v("Interference Detected");
            }
            // Pitch is mOrientation[1] in degrees; the first delivered event after a recenter
            // records it as the start pitch.
            currentPitch = (float) Math.toDegrees(mOrientation[1]);
            if (startPitch == null) {
                startPitch = currentPitch;
            }

            if (getShouldRun()) {
                // Listeners get the raw azimuth in degrees, not currentHeading with its
                // declination and normalisation.
                notifyListenerUpdateUpdateHeading(azimuthDegrees);
            }
        }
    }

    private void notifyListenerUpdateUpdateHeading(float currentBearing) {
        for (OrientationUIEventListener l : listeners) {
            if (l != null && l.isReceivingEvents()) {
                l.onChangedHeading(currentBearing);
            }
        }
    }

    private float computeTrueNorth(float heading) {
        if (mGeomagneticField != null) {
            final float declination = mGeomagneticField.getDeclination();
            return heading + declination;
        }
        return heading;
    }

    /**
     * Java % keeps the sign of the dividend, so adding b and taking % again maps negatives into
     * [0, b): -30 gives (-30 + 360) % 360 = 330.
     */
    public static float mod(float a, float b) {
        return (a % b + b) % b;
    }
}
