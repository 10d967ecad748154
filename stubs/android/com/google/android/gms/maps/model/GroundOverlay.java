// Stand-in for the GroundOverlay of Google Maps (Play services), which can't be had here (its
// renderer is not served and needs a device): only the members the app calls.
// The app only names the type (a field nothing sets).
package com.google.android.gms.maps.model;

public final class GroundOverlay {
}
