// Stand-in for the MarkerOptions of Google Maps (Play services), which can't be had here (its
// renderer is not served and needs a device): only the members the app calls.
// It also holds the live state of the Marker made from it.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    LatLng position;
    BitmapDescriptor icon;
    float anchorU = 0.5f;
    float anchorV = 1.0f;
    float infoWindowAnchorU = 0.5f;
    float infoWindowAnchorV = 0.0f;
    String title;
    String snippet;
    float alpha = 1.0f;
    float rotation;
    boolean draggable;
    boolean visible = true;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    MarkerOptions copy() {
        MarkerOptions copy = new MarkerOptions();
        copy.position = position;
        copy.icon = icon;
        copy.anchorU = anchorU;
        copy.anchorV = anchorV;
        copy.infoWindowAnchorU = infoWindowAnchorU;
        copy.infoWindowAnchorV = infoWindowAnchorV;
        copy.title = title;
        copy.snippet = snippet;
        copy.alpha = alpha;
        copy.rotation = rotation;
        copy.draggable = draggable;
        copy.visible = visible;
        return copy;
    }
}
