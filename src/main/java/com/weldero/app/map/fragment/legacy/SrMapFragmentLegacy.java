/*
 * Frames the map camera around a set of points held in a LongSparseArray keyed by long ids.
 * Subclasses add points to mapIncludePoints or override getMapIncludePoints, and zoomToBounds
 * reads them through that getter, so overrides take part in the zoom. buildCameraUpdate turns the
 * points into either a centred zoom-18 update or a padded bounds update. If moving the camera
 * throws IllegalStateException, the same update is posted to the main handler and tried again
 * after a delay. A newer zoomToBounds call cancels any retry still pending.
 */
package com.weldero.app.map.fragment.legacy;

import android.support.v4.app.FragmentManager;
import android.support.v4.util.LongSparseArray;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.weldero.app.map.fragment.SrMapFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;

@Deprecated
public class SrMapFragmentLegacy extends SrMapFragment {
    private static final AndroidLogger Log = AndroidLogger.get(SrMapFragmentLegacy.class);

    /**
     * Padding, in pixels, left around the bounds by newLatLngBounds so edge markers stay inside
     * the view.
     */
    protected static final int PADDING = 100;

    /**
     * Keys come from subclasses, which use String.hashCode of an id, so putting the same id again
     * replaces that point rather than adding a second one.
     */
    protected LongSparseArray<LatLng> mapIncludePoints = new LongSparseArray<>();
    /**
     * Pending camera retry, kept so the next zoomToBounds call can cancel it.
     */
    private RunnableCatcher zoomRunnable;

    protected void zoomToBounds() {
        // Cancelling first means at most one retry is pending, and an older update cannot land
        // after a newer one.
        if (zoomRunnable != null) {
            zoomRunnable.cancel();
            zoomRunnable = null;
        }

        // Grab points to zoom between
        LongSparseArray<LatLng> pointsOnMap = getMapIncludePoints();

        // With no points the camera is left where it is and only a warning is logged.
        if (pointsOnMap == null || pointsOnMap.size() == 0) {
            Log.w("Bounds of zoom was zero");
        }
        else {

            // Null comes back when every stored point was null, and then nothing moves.
            final CameraUpdate update = buildCameraUpdate(pointsOnMap);

            if (update != null) {
                // Zoomify
                try {
                    // moveCamera can throw IllegalStateException at this point; the catch below
                    // schedules a retry instead of letting it escape.
                    getMap().moveCamera(update);
                } catch (IllegalStateException e) {
                    Log.w(e, e.getMessage());

                    final String zoomTag = "zoomTag";
                    final int zoomTryTimes = 3;
                    final int zoomRetryDelay = 1000;
                    // The retry reuses the update built above, so it moves to the bounds as they
                    // were now, not to points added after this call.
                    zoomRunnable = new RunnableCatcher(Log, zoomTag, zoomTryTimes, (long) zoomRetryDelay) {
                        @Override
                        protected void runAndThrow() throws Exception {
                            getMap().moveCamera(update);
                        }

                    };
                    // The retry runs on the main handler, where map calls are made, first after
                    // the same 1000 ms delay.
                    zoomRunnable.handler(ThreadUtil.MAIN_HANDLER);
                    ThreadUtil.MAIN_HANDLER.postDelayed(zoomRunnable, zoomRetryDelay);
                }
            }
        }
    }

    /**
     * Subclasses override this to add extra points; zoomToBounds and buildCameraUpdate see only
     * what this returns.
     */
    public LongSparseArray<LatLng> getMapIncludePoints() {
        return mapIncludePoints;
    }

    /**
     * Builds bounds from every non-null point and picks the update. For points (10, 20) and (11,
     * 22), h = 1 and w = 2, so the bounds update with PADDING is used. For points (10, 20) and
     * (10.00005, 20.00005), h and w are 0.00005, so the view centres at zoom 18.
     */
    private CameraUpdate buildCameraUpdate(LongSparseArray<LatLng> pointsOnMap) {
        CameraUpdate update = null;
        if (pointsOnMap != null && pointsOnMap.size() != 0) {
            LatLngBounds.Builder bounds = LatLngBounds.builder();

            for (int i = 0; i < pointsOnMap.size(); i++) {
                LatLng point = pointsOnMap.valueAt(i);
                // Null entries are logged and skipped, so they do not stop the other points from
                // being framed.
                if (point == null) {
                    Log.wtf("Null point");
                }
                else {
                    Log.v("Including %f / %f", point.latitude, point.longitude);
                    bounds.include(point);
                }
            }

            LatLngBounds builtBounds;
            try {
                // The builder throws IllegalStateException when nothing was included, which
                // happens when all entries were null; the method then returns null.
                builtBounds = bounds.build();
            } catch (IllegalStateException e) {
                Log.e(e, "No points found");
                return null;
            }
            LatLng northeast = builtBounds.northeast;
            LatLng southwest = builtBounds.southwest;

            double nelat = northeast.latitude;
            double nelng = northeast.longitude;
            double swlat = southwest.latitude;
            double swlng = southwest.longitude;

            // Spans in degrees between the corners of the bounds; both are compared with 0.0001
            // below.
            double h = nelat - swlat;
            double w = nelng - swlng;

            Log.v("h: %f", h);
            Log.v("w: %f", w);

            // Both spans are tested. A single point, or points that nearly coincide,
            // would give near-empty bounds, so the view centres at zoom 18 instead.
            if (w < 0.0001f && h < 0.0001f) {
                // We need to zoom around
                Log.v("Zooming to center");
                LatLng c = builtBounds.getCenter();
                update = CameraUpdateFactory.newLatLngZoom(c, 18f);
            } else {
                // Zoom to cover entire area
                Log.v("Zooming to bounds");
                update = CameraUpdateFactory.newLatLngBounds(builtBounds, PADDING);
            }
        } else {
            Log.wtf("Can't build camera update for no points: %s", pointsOnMap);
        }

        return update;
    }

    /**
     * Puts this fragment into the given container in place of whatever is there, under the tag.
     * commit schedules the transaction rather than running it at once.
     */
    @Deprecated
    public void showMapFragment(FragmentManager fragmentManager, Integer contentViewId, String tag) {
        fragmentManager.beginTransaction()
                .replace(contentViewId, this, tag)
                .commit();
    }

    @Deprecated
    protected Double getLatitudeFromArgs() {
        // Reads the inherited mInitialLatLng, not the arguments, and boxes it to Double. A null
        // mInitialLatLng throws NullPointerException.
        return mInitialLatLng.latitude;
    }

    @Deprecated
    protected Double getLongitudeFromArgs() {
        // Same source as getLatitudeFromArgs, and the same null rule.
        return mInitialLatLng.longitude;
    }
}
