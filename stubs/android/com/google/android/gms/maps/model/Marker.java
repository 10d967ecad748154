// Stand-in for the Marker of Google Maps (Play services), which can't be had here (its renderer is
// not served and needs a device): only the members the app calls.
// Made by GoogleMap.addMarker; its state is the copy of the MarkerOptions it was made from. The
// constructor, isDraggable and screenBounds/infoWindowPoint are this stand-in's plumbing for
// GoogleMap.
package com.google.android.gms.maps.model;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {

    /**
     * Size in dp of an icon whose pixels are not known here (the default pin).
     */
    private static final float DEFAULT_ICON_DP = 48f;

    private final GoogleMap map;
    private final String id;
    private final MarkerOptions state;

    public Marker(GoogleMap map, String id, MarkerOptions options) {
        this.map = map;
        this.id = id;
        this.state = options.copy();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return state.position;
    }

    public void setPosition(LatLng position) {
        state.position = position;
    }

    public float getRotation() {
        return state.rotation;
    }

    public void setRotation(float rotation) {
        state.rotation = rotation;
    }

    public void setAlpha(float alpha) {
        state.alpha = alpha;
    }

    public void setDraggable(boolean draggable) {
        state.draggable = draggable;
    }

    public boolean isDraggable() {
        return state.draggable;
    }

    public void setIcon(BitmapDescriptor icon) {
        state.icon = icon;
    }

    public void setInfoWindowAnchor(float u, float v) {
        state.infoWindowAnchorU = u;
        state.infoWindowAnchorV = v;
    }

    public String getTitle() {
        return state.title;
    }

    public void setTitle(String title) {
        state.title = title;
    }

    public boolean isVisible() {
        return state.visible;
    }

    public void setVisible(boolean visible) {
        state.visible = visible;
        if (!visible) {
            map.hideInfoWindow(this);
        }
    }

    public void showInfoWindow() {
        if (state.visible) {
            map.showInfoWindow(this);
        }
    }

    public void hideInfoWindow() {
        map.hideInfoWindow(this);
    }

    public void remove() {
        map.removeMarker(this);
    }

    /**
     * Where the icon lies on screen when the marker's position projects to the given point.
     */
    public RectF screenBounds(Point point, Resources resources) {
        float width;
        float height;
        BitmapDescriptor icon = state.icon;
        if (icon != null && icon.bitmap != null) {
            width = icon.bitmap.getWidth();
            height = icon.bitmap.getHeight();
        } else if (icon != null && icon.resourceId != 0) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(resources, icon.resourceId, bounds);
            width = bounds.outWidth;
            height = bounds.outHeight;
        } else {
            width = DEFAULT_ICON_DP * resources.getDisplayMetrics().density;
            height = width;
        }
        float left = point.x - state.anchorU * width;
        float top = point.y - state.anchorV * height;
        return new RectF(left, top, left + width, top + height);
    }

    /**
     * The point of the icon where the bottom centre of the info window sits.
     */
    public PointF infoWindowPoint(RectF iconBounds) {
        return new PointF(iconBounds.left + state.infoWindowAnchorU * iconBounds.width(),
                iconBounds.top + state.infoWindowAnchorV * iconBounds.height());
    }
}
