// Stand-in for the GoogleMap of Google Maps (Play services), which can't be had here (its renderer
// is not served and needs a device): only the members the app calls.
// Nothing is drawn. It keeps the camera (moved at once, or at the end of an animation, then the
// camera-change listener and the animation's callback are told), the markers (ids m0, m1, ...),
// circles and listeners, projects over its MapView's size, and answers taps on the MapView: a tap
// on the open info window, else on the topmost visible marker under it, else on the map; and a long
// press on the topmost visible marker under the finger, when that marker is draggable, drags it.
// showInfoWindow/hideInfoWindow/removeMarker are this stand-in's plumbing for Marker, and
// onTap/startDrag/drag/endDrag for MapView.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private int nextMarkerId;

    private CameraPosition camera;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;

    private Runnable pendingAnimation;
    private CancelableCallback pendingCallback;

    private Point dragOrigin;

    private Marker infoWindowMarker;
    private View infoWindow;

    private OnCameraChangeListener onCameraChangeListener;
    private OnMyLocationButtonClickListener onMyLocationButtonClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMarkerDragListener onMarkerDragListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnMapClickListener onMapClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    GoogleMap(MapView view, CameraPosition camera) {
        this.view = view;
        this.camera = camera;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), density());
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition target = resolve(update);
        cancelAnimation();
        setCamera(target);
    }

    public void animateCamera(CameraUpdate update, int durationMs, final CancelableCallback callback) {
        final CameraPosition target = resolve(update);
        cancelAnimation();
        pendingCallback = callback;
        pendingAnimation = new Runnable() {
            @Override
            public void run() {
                pendingAnimation = null;
                pendingCallback = null;
                setCamera(target);
                if (callback != null) {
                    callback.onFinish();
                }
            }
        };
        handler.postDelayed(pendingAnimation, Math.max(0, durationMs));
    }

    public void stopAnimation() {
        cancelAnimation();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        this.mapType = type;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, "m" + nextMarkerId++, options);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(circles, options);
        circles.add(circle);
        return circle;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.onCameraChangeListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        this.onMyLocationButtonClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        this.onMarkerDragListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.onInfoWindowClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    /**
     * Opens the marker's info window, closing any other: the adapter's window, else its contents,
     * else the marker's title; no title and no adapter view means no window.
     */
    public void showInfoWindow(Marker marker) {
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (window == null && marker.getTitle() != null) {
            TextView title = new TextView(view.getContext());
            title.setText(marker.getTitle());
            window = title;
        }
        infoWindowMarker = window != null ? marker : null;
        infoWindow = window;
    }

    public void hideInfoWindow(Marker marker) {
        if (infoWindowMarker == marker) {
            infoWindowMarker = null;
            infoWindow = null;
        }
    }

    public void removeMarker(Marker marker) {
        hideInfoWindow(marker);
        markers.remove(marker);
    }

    /**
     * A tap at a point of the MapView.
     */
    void onTap(float x, float y) {
        Projection projection = getProjection();
        if (infoWindowMarker != null && infoWindowBounds(projection).contains(x, y)) {
            if (onInfoWindowClickListener != null) {
                onInfoWindowClickListener.onInfoWindowClick(infoWindowMarker);
            }
            return;
        }
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.isVisible() && iconBounds(marker, projection).contains(x, y)) {
                boolean handled = onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
                if (!handled) {
                    // The default: open the marker's info window and centre the camera on it.
                    marker.showInfoWindow();
                    animateCamera(new CameraUpdate(null, marker.getPosition(), camera.zoom, null, 0), 250, null);
                }
                return;
            }
        }
        infoWindowMarker = null;
        infoWindow = null;
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }

    /**
     * A long press at a point of the MapView: when the topmost visible marker under it is
     * draggable, its drag starts and it is returned; else null.
     */
    Marker startDrag(float x, float y) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.isVisible() && iconBounds(marker, projection).contains(x, y)) {
                if (!marker.isDraggable()) {
                    return null;
                }
                dragOrigin = projection.toScreenLocation(marker.getPosition());
                if (onMarkerDragListener != null) {
                    onMarkerDragListener.onMarkerDragStart(marker);
                }
                return marker;
            }
        }
        return null;
    }

    /**
     * The finger of a drag has moved by (dx, dy) from where it pressed: the marker follows it.
     */
    void drag(Marker marker, float dx, float dy) {
        marker.setPosition(getProjection().fromScreenLocation(
                new Point(Math.round(dragOrigin.x + dx), Math.round(dragOrigin.y + dy))));
        if (onMarkerDragListener != null) {
            onMarkerDragListener.onMarkerDrag(marker);
        }
    }

    /**
     * The finger of a drag has lifted.
     */
    void endDrag(Marker marker) {
        dragOrigin = null;
        if (onMarkerDragListener != null) {
            onMarkerDragListener.onMarkerDragEnd(marker);
        }
    }

    private RectF iconBounds(Marker marker, Projection projection) {
        return marker.screenBounds(projection.toScreenLocation(marker.getPosition()), view.getResources());
    }

    /**
     * The info window stands on the marker's info window anchor, centred.
     */
    private RectF infoWindowBounds(Projection projection) {
        infoWindow.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        PointF bottomCentre = infoWindowMarker.infoWindowPoint(iconBounds(infoWindowMarker, projection));
        float halfWidth = infoWindow.getMeasuredWidth() / 2f;
        return new RectF(bottomCentre.x - halfWidth, bottomCentre.y - infoWindow.getMeasuredHeight(),
                bottomCentre.x + halfWidth, bottomCentre.y);
    }

    private void setCamera(CameraPosition position) {
        camera = position;
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(position);
        }
    }

    private void cancelAnimation() {
        if (pendingAnimation != null) {
            handler.removeCallbacks(pendingAnimation);
            CancelableCallback callback = pendingCallback;
            pendingAnimation = null;
            pendingCallback = null;
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    private CameraPosition resolve(CameraUpdate update) {
        if (update.position != null) {
            return clampZoom(update.position);
        }
        if (update.target != null) {
            return clampZoom(new CameraPosition(update.target, update.zoom, camera.tilt, camera.bearing));
        }
        return fit(update.bounds, update.padding);
    }

    /**
     * The camera that centres the bounds and shows them whole inside the map less the padding.
     */
    private CameraPosition fit(LatLngBounds bounds, int padding) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width == 0 || height == 0) {
            throw new IllegalStateException("Map size can't be 0. Most likely, layout has not yet occurred for the map view.");
        }
        double west = Projection.worldX(bounds.southwest.longitude);
        double east = Projection.worldX(bounds.northeast.longitude);
        if (east < west) {
            east += 1.0;
        }
        double north = Projection.worldY(bounds.northeast.latitude);
        double south = Projection.worldY(bounds.southwest.latitude);
        double spanX = (east - west) * Projection.worldSize(0f, density());
        double spanY = (south - north) * Projection.worldSize(0f, density());
        double zoomX = spanX > 0 ? log2(Math.max(1, width - 2 * padding) / spanX) : MAX_ZOOM;
        double zoomY = spanY > 0 ? log2(Math.max(1, height - 2 * padding) / spanY) : MAX_ZOOM;
        LatLng centre = new LatLng(Projection.latitude((north + south) / 2.0), Projection.longitude((west + east) / 2.0));
        return clampZoom(new CameraPosition(centre, (float) Math.min(zoomX, zoomY), camera.tilt, camera.bearing));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2.0);
    }

    private static CameraPosition clampZoom(CameraPosition position) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        return zoom == position.zoom ? position : new CameraPosition(position.target, zoom, position.tilt, position.bearing);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
