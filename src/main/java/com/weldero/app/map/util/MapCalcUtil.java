/*
 * Spherical and screen-space arithmetic for the map. It covers distances across bounds, a zoom
 * level estimated from a bounds width and a screen width, meters per dp at a given zoom and
 * latitude, and points moved a distance along a heading. offsetLatitude and
 * shiftBoundsSouthByPixels combine these: they turn a pixel distance into meters and move points
 * south with computeOffset.
 */
package com.weldero.app.map.util;

import android.content.Context;
import android.graphics.Rect;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.DpUtil;

public class MapCalcUtil
{
  /**
   * Mean Earth radius in meters; computeOffset uses the same value inline.
   */
  static final double EARTH_RADIUS = 6371009.0D;
  public static final float EQUATOR_DISTANCE = 40075017.0F;
  private static final AndroidLogger Log = AndroidLogger.get(MapCalcUtil.class);

  // East-west distance across the bounds, measured at the center latitude.
  public static float distanceFromBounds(LatLngBounds latLngBounds)
  {
    // Both points share the center latitude, so the result is the width of the box along that
    // parallel, as measured by Location.distanceTo on the WGS84 ellipsoid.
    Location east = new Location("");
    east.setLatitude(latLngBounds.getCenter().latitude);
    east.setLongitude(latLngBounds.northeast.longitude);
    Location west = new Location("");
    west.setLatitude(latLngBounds.getCenter().latitude);
    west.setLongitude(latLngBounds.southwest.longitude);
    return east.distanceTo(west);
  }

  public static float zoomFromBounds(LatLngBounds latLngBounds, float screenWidth)
  {
    float screenToTileScale = 2.0F * (screenWidth / 256.0F);
    float mapDistance = distanceFromBounds(latLngBounds);
    Log.v("mapDistance %f", mapDistance);
    Log.v("screenWidth %f", screenWidth);
    Log.v("latitude %f", latLngBounds.getCenter().latitude);
    float mapDistAtLat = mapDistance * (float)Math.cos(Math.toRadians(latLngBounds.getCenter().latitude));
    float equatorAtLat = EQUATOR_DISTANCE * (float)Math.cos(Math.toRadians(latLngBounds.getCenter().latitude));
    float tileDistance = EQUATOR_DISTANCE / screenToTileScale;
    // Only scale feeds the result: zoom = log2(equator length × 2 × screenWidth/256 ÷
    // mapDistance). For a 1080 px screen and 10000 m of map, screenToTileScale is 8.4375, scale is
    // about 33813 and the zoom about 15.05.
    float scale = EQUATOR_DISTANCE * screenToTileScale / mapDistance;
    Log.v("mapDistanceAtLat %f scale %f", mapDistAtLat, scale);
    float zoomLevel = (float)(Math.log(scale) / Math.log(2.0D));
    Log.v("Got zoom level %.4f", zoomLevel);
    return zoomLevel;
  }

  public static LatLng offsetLatitude(Rect mapWindow, Rect targetWindow, LatLng targetCenter, float zoom, Context context)
  {
    Log.v("mapWindow(%d)  %d,%d,%d,%d  targetWindow(%d): %d,%d,%d,%d", new Object[] { Integer.valueOf(mapWindow.centerY()), Integer.valueOf(mapWindow.left), Integer.valueOf(mapWindow.top), Integer.valueOf(mapWindow.right), Integer.valueOf(mapWindow.bottom), Integer.valueOf(targetWindow.centerY()), Integer.valueOf(targetWindow.left), Integer.valueOf(targetWindow.top), Integer.valueOf(targetWindow.right), Integer.valueOf(targetWindow.bottom) });
    // Dividing by display density turns meters per dp into meters per pixel. At zoom 15 on the
    // equator with density 3, that is about 4.78 / 3 ≈ 1.59 m per pixel.
    float metersPerPixel = metersPerDp(zoom, targetCenter.latitude) / context.getResources().getDisplayMetrics().density;
    // Positive when the target window's center lies above the map's center. With heading 180, a
    // positive distance moves the point south and a negative one moves it north. For example, 300
    // px at 1.59 m/px moves it about 478 m south.
    float pixelsToCenter = mapWindow.centerY() - targetWindow.centerY();
    float offsetDistance = pixelsToCenter * metersPerPixel;
    Log.v("centerMe() zoom %f metersPerPixel %f pixelsToCenter %f, offsetDistance %f", new Object[] { Float.valueOf(zoom), Float.valueOf(metersPerPixel), Float.valueOf(pixelsToCenter), Float.valueOf(offsetDistance) });
    LatLng offset = computeOffset(targetCenter, offsetDistance, 180.0D);
    Log.v("centerMe() origin %f,%f offset %f,%f", new Object[] { Double.valueOf(targetCenter.latitude), Double.valueOf(targetCenter.longitude), Double.valueOf(offset.latitude), Double.valueOf(offset.longitude) });
    return offset;
  }

  public static float metersPerDp(float zoom, double latitude)
  {
    // At zoom 0 on the equator this gives 40075017 / 256 ≈ 156543.0. Each zoom level halves it,
    // and cos(latitude) shrinks it to 0 at the poles.
    return 40075017.0F * (float)Math.cos(Math.toRadians(latitude)) / (256.0F * (float)Math.pow(2.0D, zoom));
  }

  // Point reached by travelling the given distance (meters) along the given heading (degrees) on a sphere.
  public static LatLng computeOffset(LatLng from, double distance, double heading)
  {
    // Heading is in degrees clockwise from north. The returned longitude is fromLng + dLng in
    // degrees and is not wrapped into -180..180.
    double angularDistance = distance / 6371009.0D;
    double headingRad = Math.toRadians(heading);
    double fromLat = Math.toRadians(from.latitude);
    double fromLng = Math.toRadians(from.longitude);
    double cosDistance = Math.cos(angularDistance);
    double sinDistance = Math.sin(angularDistance);
    double sinFromLat = Math.sin(fromLat);
    double cosFromLat = Math.cos(fromLat);
    double sinLat = cosDistance * sinFromLat + sinDistance * cosFromLat * Math.cos(headingRad);
    double dLng = Math.atan2(sinDistance * cosFromLat * Math.sin(headingRad), cosDistance - sinFromLat * sinLat);
    return new LatLng(Math.toDegrees(Math.asin(sinLat)), Math.toDegrees(fromLng + dLng));
  }

  public static Float distanceBetweenPoints(LatLng northeast, LatLng southwest)
  {
    // If either point is null, the result is 0.
    float distance = 0.0F;
    if (northeast != null && southwest != null)
    {
      Location ne = new Location("");
      ne.setLatitude(northeast.latitude);
      ne.setLongitude(northeast.longitude);
      Location sw = new Location("");
      sw.setLatitude(southwest.latitude);
      sw.setLongitude(southwest.longitude);
      distance = ne.distanceTo(sw);
    }
    return Float.valueOf(distance);
  }

  public static LatLngBounds shiftBoundsSouthByPixels(LatLngBounds bounds, int windowHeight, int pixels)
  {
    float distance = distanceFromBounds(bounds);
    // Meters per pixel are taken as the east-west width of the bounds divided by windowHeight.
    // With a 2000 m width, windowHeight 1000 and 100 pixels, both corners move 200 m south and the
    // bounds are rebuilt from the moved corners.
    float distancePerPixel = distance / windowHeight;
    float distanceToMove = pixels * distancePerPixel;
    Log.v("Distance %f Distance to move %f", new Object[] { Float.valueOf(distance), Float.valueOf(distanceToMove) });
    return LatLngBounds.builder().include(computeOffset(bounds.northeast, distanceToMove, 180.0D)).include(computeOffset(bounds.southwest, distanceToMove, 180.0D)).build();
  }
}
