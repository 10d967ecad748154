/*
 * Receives intents on IntentService's worker thread and routes them. Activity-recognition results
 * are only logged. For an intent carrying a Location extra, the location is passed to
 * SrLocationManager.updateLocation with reason SERVICE from a background task. Dependencies come
 * from the application's object graph in onCreate, so the injected fields are set before any
 * intent is handled. Failures while routing are logged rather than thrown.
 */
package com.weldero.data.location;

import android.app.IntentService;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.weldero.app.core.SrApplication;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.ExceptionStrategy;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.SilentExceptionStrategy;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.model.DbLocationModel;

import javax.inject.Inject;

/**
 * IntentService is used because it handles the intent on a background Thread automatically.
 * <p>
 * This runs on the Android system when a Location update occurs via
 * {@link com.weldero.data.location.SrLocationDetector}.
 */
public class SrLocationChangedService extends IntentService {
  private static final String NAME = "SrLocationChangedService";

  private AndroidLogger Log = AndroidLogger.get(SrLocationChangedService.class);

  @Inject SrLocationManager mLocationManager;
  @Inject DaoMaster daoMaster;

  public SrLocationChangedService() {
    super(NAME);
  }

  public SrLocationChangedService(String name) {
    super(NAME);
  }

  /**
   * Inject dependencies into this instance's fields automatically.
   */
  public void inject() {
    SrApplication.getObjectGraph(getApplicationContext()).inject(this);
  }

  @Override public void onCreate() {
    Log.v("onCreate()");
    super.onCreate();
    // Injected after super.onCreate and before onHandleIntent can run, because handleLocation
    // reads mLocationManager.
    inject();
  }

  /**
   * Check which intent is sent from Android and dispatch to the appropriate handler.
   */
  @Override protected void onHandleIntent(final Intent intent) {
    Log.logIntent(intent);
    try {
      // Activity results are checked first; any other intent is treated as a location update, even
      // if it carries no Location.
      if (ActivityRecognitionResult.hasResult(intent)) {
        handleActivity(intent);
      } else {
        handleLocation(intent);
      }
    } catch (Exception e) {
      Log.e(e, "Failed to handle location intent");
    }
  }

  private void handleLocation(final Intent intent) {
    // The Location parcelable sits under this extra key; when it is missing, the intent is
    // ignored.
    final Location location = intent.getParcelableExtra("com.google.android.location.LOCATION");

    if (location != null) {
      Log.d("new location=%s", location.toString());
      // The update is handed to ThreadUtil.bg wrapped in a RunnableCatcher, whose
      // SilentExceptionStrategy override governs how failures of updateLocation are reported.
      ThreadUtil.bg(new RunnableCatcher(Log, "updateLocation", 5, 200) {
        @Override protected void runAndThrow() throws Exception {
          mLocationManager.updateLocation(location, DbLocationModel.Reason.SERVICE);
        }

        @Override public ExceptionStrategy getExceptionStrategy() {
          return new SilentExceptionStrategy();
        }
      });
    }
  }

  private void handleActivity(Intent intent) {
    Log.w("Ignoring activity updates");
  }

  /**
   * Maps DetectedActivity type constants to lowercase names. Unlisted values fall back to
   * "unknown[" plus the number, so 42 gives "unknown[42]".
   */
  private String getNameFromType(int activityType) {
    switch (activityType) {
      case DetectedActivity.IN_VEHICLE:
        return "in_vehicle";
      case DetectedActivity.ON_BICYCLE:
        return "on_bicycle";
      case DetectedActivity.ON_FOOT:
        return "on_foot";
      case DetectedActivity.STILL:
        return "still";
      case DetectedActivity.UNKNOWN:
        return "unknown";
      case DetectedActivity.TILTING:
        return "tilting";
    }
    return "unknown[" + activityType + "]";
  }
}
