// Stand-in for the VisibleRegion of Google Maps (Play services), which can't be had here (its
// renderer is not served and needs a device): only the members the app calls.
// The part of the map on screen.
package com.google.android.gms.maps.model;

public final class VisibleRegion {

    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
