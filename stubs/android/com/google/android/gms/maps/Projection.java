// Stand-in for the Projection of Google Maps (Play services), which can't be had here (its renderer
// is not served and needs a device): only the members the app calls.
// A Web Mercator projection of the camera over the map view's size, with 256 dp tiles: screen
// points and coordinates convert both ways consistently. A map not laid out yet (0 x 0) shows no
// region, so its visible bounds are all zero.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private static final double MAX_LATITUDE = 85.05112878;

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final double worldSize;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.worldSize = worldSize(camera.zoom, density);
    }

    public Point toScreenLocation(LatLng location) {
        double dx = (worldX(location.longitude) - worldX(camera.target.longitude)) * worldSize;
        // Longitudes are wrapped to the copy of the world nearest the camera.
        dx -= worldSize * Math.rint(dx / worldSize);
        double dy = (worldY(location.latitude) - worldY(camera.target.latitude)) * worldSize;
        return new Point((int) Math.round(width / 2.0 + dx), (int) Math.round(height / 2.0 + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = worldX(camera.target.longitude) + (point.x - width / 2.0) / worldSize;
        double y = worldY(camera.target.latitude) + (point.y - height / 2.0) / worldSize;
        return new LatLng(latitude(Math.max(0.0, Math.min(1.0, y))), longitude(x));
    }

    public VisibleRegion getVisibleRegion() {
        if (width == 0 || height == 0) {
            return new VisibleRegion(new LatLngBounds(new LatLng(0, 0), new LatLng(0, 0)));
        }
        LatLng southwest = fromScreenLocation(new Point(0, height));
        LatLng northeast = fromScreenLocation(new Point(width, 0));
        if (width >= worldSize) {
            // The whole world fits across the view.
            southwest = new LatLng(southwest.latitude, -180.0);
            northeast = new LatLng(northeast.latitude, 180.0);
        }
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }

    /**
     * Width of the world in pixels at a zoom level.
     */
    static double worldSize(float zoom, float density) {
        return 256.0 * density * Math.pow(2.0, zoom);
    }

    /**
     * Position across the world as a fraction of its width, 0 at 180 degrees west.
     */
    static double worldX(double longitude) {
        return longitude / 360.0 + 0.5;
    }

    /**
     * Position down the world as a fraction of its height, 0 at the northern edge.
     */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return 0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI);
    }

    static double longitude(double worldX) {
        return (worldX - 0.5) * 360.0;
    }

    static double latitude(double worldY) {
        return 90.0 - Math.toDegrees(2.0 * Math.atan(Math.exp((worldY - 0.5) * 2.0 * Math.PI)));
    }
}
