/*
 * MapView that offers each touch event to a ScaleGestureDetector before the map sees it. The
 * detector's listener only logs the span and the start and end of pinch gestures and never claims
 * them. onTouchEvent keeps an event at this level only when the detector reports it handled, and
 * otherwise passes it on to MapView's own handling.
 */
package com.weldero.app.map.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.weldero.app.util.AndroidLogger;

public class GestureDetectorMapView extends MapView {

  private ScaleGestureDetector mScaleGestureDetector;
  private static final AndroidLogger Log = AndroidLogger.get(GestureDetectorMapView.class);

  public GestureDetectorMapView(Context context, GoogleMapOptions options) {
    super(context, options);
    mScaleGestureDetector = new ScaleGestureDetector(getContext(),
        new ScaleGestureDetector.OnScaleGestureListener() {
          @Override public boolean onScale(ScaleGestureDetector detector) {
            Log.v("Scaling %f", detector.getCurrentSpan());
            // Returning false tells the detector this step was not consumed, so it keeps measuring
            // from the earlier event.
            return false;
          }

          @Override public boolean onScaleBegin(ScaleGestureDetector detector) {
            Log.v("started scale");
            // Returning false tells the detector not to go on recognising this gesture.
            return false;
          }

          @Override public void onScaleEnd(ScaleGestureDetector detector) {
            Log.v("finished scaling");
          }
        });
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    final boolean result = mScaleGestureDetector.onTouchEvent(event);
    if (result) {
      Log.v("motion event at view level");
      return true;
    } else {
      return super.onTouchEvent(event);
    }
  }
}
