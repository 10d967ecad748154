/*
 * Draws a filled circle of a given radius around the coordinates in the arguments and frames the
 * camera on it. onCreate reads the distance, and onMapReady schedules showCircleRadius one second
 * later on the main handler. zoomToBounds is overridden to do nothing, so the parent's automatic
 * framing does not replace the circle framing. boundsWithCenterAndLatLngDistance searches for the
 * degree offsets whose ground distance from the center matches half the given spans, one search
 * eastward and one each north and south, then builds bounds from the four points.
 */
package com.weldero.app.map.fragment.legacy;

import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.weldero.app.R;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;

public class RadiusMapFragment extends StaticUserMapFragment {
    public static final String ARG_OTHER_USER_DISTANCE = "distance";

    public static final AndroidLogger Log = AndroidLogger.get(RadiusMapFragment.class);
    /**
     * Every offset search starts from a one-degree guess.
     */
    private static final double ASSUMED_INIT_LATLNG_DIFF = 1;
    /**
     * Searches stop once the measured distance is within 1% of the target, e.g. within 5 m of a
     * 500 m target.
     */
    private static final float ACCURACY = 0.01f;
    private Integer mDistance;

    public static RadiusMapFragment newInstance(String userId, LatLng menberlatlng,
            Integer distance, Double latitude, Double longitude) {
        Bundle bundle = argsForUser(userId, menberlatlng, latitude, longitude);
        // distance must be non-null, since putInt unboxes it.
        bundle.putInt(ARG_OTHER_USER_DISTANCE, distance);

        RadiusMapFragment mapFragment = new RadiusMapFragment();
        mapFragment.setArguments(bundle);

        return mapFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getInt returns 0 when the entry is absent.
        mDistance = getArguments().getInt(ARG_OTHER_USER_DISTANCE);
    }

    @Override
    protected void onMapReady() {
        super.onMapReady();

        showCircleRadius(getLatitudeFromArgs(), getLongitudeFromArgs(), mDistance);
    }

    private void showCircleRadius(final Double latitudeFromArgs, final Double longitudeFromArgs,
            final Integer distance) {
        ThreadUtil.MAIN_HANDLER.postDelayed(new RunnableCatcher(Log, "showCircleRadius", 5, 1000) {

            @Override
            protected void runAndThrow() throws Exception {
                // The run fires a second after scheduling, by which time the fragment may be
                // detached, and getResources would then throw.
                if (!isAdded()) {
                    Log.w("RadiusMapFragment has been removed, don't try to show circle");
                    return;
                }

                // The int distance becomes the circle radius, which the maps library measures in
                // meters.
                CircleOptions circleOptions = new CircleOptions()
                        .center(new LatLng(latitudeFromArgs, longitudeFromArgs))
                        .radius(distance)
                        .fillColor(getResources().getColor(R.color.map_radius_fill))
                        .strokeColor(getResources().getColor(R.color.sr_text_orange)).strokeWidth(2);

                getMap().addCircle(circleOptions);

                // The method halves both distances, so twice the radius is passed and the bounds
                // reach distance from the center on each side, and the camera adds 100 px of
                // padding around them.
                LatLngBounds bounds = boundsWithCenterAndLatLngDistance(circleOptions.getCenter(),
                        distance * 2f, distance * 2f);

                getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
            }

        }, 1000);
    }

    /**
     * Left empty so the circle framing set in showCircleRadius is the only camera move.
     */
    @Override
    protected void zoomToBounds() {

    }

    /**
     * Each search doubles the offset while the measured distance falls short. After the first
     * overshoot it steps halfway back toward the last short value whenever it is too long, and
     * forward by half the gap to the previous short value whenever it is too short. For a 1000 m
     * target near the equator, where one degree spans about 111 km, the first probe at 1°
     * overshoots. The offset then halves until it falls short near 0.0078° and narrows toward
     * about 0.009°.
     */
    public static LatLngBounds boundsWithCenterAndLatLngDistance(LatLng center, float latDistance,
            float lngDistance) {
        latDistance /= 2;
        lngDistance /= 2;
        LatLngBounds.Builder builder = LatLngBounds.builder();
        float[] distanceWidth = new float[1];
        boolean foundMax = false;
        double foundMinLngDiff = 0;
        double assumedLngDiff = ASSUMED_INIT_LATLNG_DIFF;
        do {
            Location.distanceBetween(center.latitude, center.longitude, center.latitude,
                    center.longitude + assumedLngDiff, distanceWidth);
            float distanceDiff = distanceWidth[0] - lngDistance;
            if (distanceDiff < 0) {
                if (!foundMax) {
                    foundMinLngDiff = assumedLngDiff;
                    assumedLngDiff *= 2;
                } else {
                    double tmp = assumedLngDiff;
                    assumedLngDiff += (assumedLngDiff - foundMinLngDiff) / 2;
                    foundMinLngDiff = tmp;
                }
            } else {
                assumedLngDiff -= (assumedLngDiff - foundMinLngDiff) / 2;
                foundMax = true;
            }
        } while (Math.abs(distanceWidth[0] - lngDistance) > ACCURACY * lngDistance);

        // The east offset is measured along the center's latitude and applied on both sides, so
        // east and west are symmetric.
        LatLng loc2 = new LatLng(center.latitude, center.longitude + assumedLngDiff);
        builder.include(loc2);
        LatLng loc1 = new LatLng(center.latitude, center.longitude - assumedLngDiff);
        builder.include(loc1);

        // Latitude is searched twice, north and then south, each from a fresh one-degree start,
        // and the two results can differ.
        foundMax = false;
        double foundMinLatDiff = 0;
        double assumedLatDiff = ASSUMED_INIT_LATLNG_DIFF;
        do {
            Location.distanceBetween(center.latitude, center.longitude, center.latitude
                    + assumedLatDiff, center.longitude, distanceWidth);
            float distanceDiff = distanceWidth[0] - latDistance;
            if (distanceDiff < 0) {
                if (!foundMax) {
                    foundMinLatDiff = assumedLatDiff;
                    assumedLatDiff *= 2;
                } else {
                    double tmp = assumedLatDiff;
                    assumedLatDiff += (assumedLatDiff - foundMinLatDiff) / 2;
                    foundMinLatDiff = tmp;
                }
            } else {
                assumedLatDiff -= (assumedLatDiff - foundMinLatDiff) / 2;
                foundMax = true;
            }
        } while (Math.abs(distanceWidth[0] - latDistance) > ACCURACY * latDistance);

        LatLng loc3 = new LatLng(center.latitude + assumedLatDiff, center.longitude);
        builder.include(loc3);

        foundMax = false;
        foundMinLatDiff = 0;
        assumedLatDiff = ASSUMED_INIT_LATLNG_DIFF;
        do {
            Location.distanceBetween(center.latitude, center.longitude, center.latitude
                    - assumedLatDiff, center.longitude, distanceWidth);
            float distanceDiff = distanceWidth[0] - latDistance;
            if (distanceDiff < 0) {
                if (!foundMax) {
                    foundMinLatDiff = assumedLatDiff;
                    assumedLatDiff *= 2;
                } else {
                    double tmp = assumedLatDiff;
                    assumedLatDiff += (assumedLatDiff - foundMinLatDiff) / 2;
                    foundMinLatDiff = tmp;
                }
            } else {
                assumedLatDiff -= (assumedLatDiff - foundMinLatDiff) / 2;
                foundMax = true;
            }
        } while (Math.abs(distanceWidth[0] - latDistance) > ACCURACY * latDistance);
        LatLng loc4 = new LatLng(center.latitude - assumedLatDiff, center.longitude);
        builder.include(loc4);

        // The bounds enclose the four points east, west, north and south of the center.
        return builder.build();
    }
}
