// Stand-in for the MapView of Google Maps (Play services), which can't be had here (its renderer is
// not served and needs a device): only the members the app calls.
// A FrameLayout that draws no map: it holds the GoogleMap (ready at once, with the camera from the
// options), keeps the camera across saved state, and turns taps on itself into map taps and long
// presses (held still for the long-press timeout, by the events' times) into marker drags.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class MapView extends FrameLayout {

    private static final String STATE_CAMERA = "com.google.android.gms.maps.MapView.camera";

    private final GoogleMap map;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean tapping;
    private Marker dragged;

    public MapView(Context context, GoogleMapOptions options) {
        super(context);
        CameraPosition camera = options != null ? options.camera : null;
        this.map = new GoogleMap(this, camera != null ? camera : CameraPosition.fromLatLngZoom(new LatLng(0, 0), 0f));
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public GoogleMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        Bundle camera = savedInstanceState != null ? savedInstanceState.getBundle(STATE_CAMERA) : null;
        if (camera != null) {
            LatLng target = camera.getParcelable("target");
            map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(target, camera.getFloat("zoom"),
                    camera.getFloat("tilt"), camera.getFloat("bearing"))));
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition position = map.getCameraPosition();
        Bundle camera = new Bundle();
        camera.putParcelable("target", position.target);
        camera.putFloat("zoom", position.zoom);
        camera.putFloat("tilt", position.tilt);
        camera.putFloat("bearing", position.bearing);
        outState.putBundle(STATE_CAMERA, camera);
    }

    /**
     * Nothing is rendered, so there is nothing to start.
     */
    public void onResume() {
    }

    /**
     * Nothing is rendered, so there is nothing to stop.
     */
    public void onPause() {
    }

    /**
     * No tiles are cached, so there is nothing to free.
     */
    public void onLowMemory() {
    }

    /**
     * Nothing is rendered, so there is nothing to free.
     */
    public void onDestroy() {
    }

    /**
     * The map's own surface takes every touch before the view does (a subclass's onTouchEvent
     * doesn't see them), as the real map's inner views do.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                tapping = true;
                dragged = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged == null && tapping && held(event)) {
                    tapping = false;
                    dragged = map.startDrag(downX, downY);
                }
                if (dragged != null) {
                    map.drag(dragged, event.getX() - downX, event.getY() - downY);
                } else if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    tapping = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragged == null && tapping && held(event)) {
                    tapping = false;
                    dragged = map.startDrag(downX, downY);
                }
                if (dragged != null) {
                    map.drag(dragged, event.getX() - downX, event.getY() - downY);
                    map.endDrag(dragged);
                    dragged = null;
                } else if (tapping) {
                    tapping = false;
                    map.onTap(event.getX(), event.getY());
                }
                break;
            default:
                tapping = false;
                dragged = null;
                break;
        }
        return true;
    }

    /**
     * Whether the finger has stayed within the touch slop of where it pressed for the long-press
     * timeout.
     */
    private boolean held(MotionEvent event) {
        return event.getEventTime() - event.getDownTime() >= ViewConfiguration.getLongPressTimeout()
                && Math.abs(event.getX() - downX) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop;
    }
}
