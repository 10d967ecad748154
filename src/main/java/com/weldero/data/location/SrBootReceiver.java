/*
 * Broadcast receiver that, on each broadcast it receives, injects itself from the application's
 * object graph and then asks SrLocationManager to check its connection.
 */
package com.weldero.data.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weldero.app.core.SrApplication;
import com.weldero.app.util.AndroidLogger;

import javax.inject.Inject;

public class SrBootReceiver extends BroadcastReceiver {
  private static final AndroidLogger Log = AndroidLogger.get(SrBootReceiver.class);
  @Inject SrLocationManager locationManager;

  @Override public void onReceive(Context context, Intent intent) {
    Log.i("Received boot notification");
    // Injection must come first: Android creates receivers without the graph, so locationManager
    // is null until this call.
    SrApplication.getObjectGraph(context.getApplicationContext()).inject(this);
    locationManager.checkConnection();
  }
}
