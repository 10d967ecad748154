// Stand-in for the UiSettings of Google Maps (Play services), which can't be had here (its renderer
// is not served and needs a device): only the members the app calls.
// It keeps the settings; this stand-in draws no zoom controls and reads no pinch gestures.
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean zoomControlsEnabled = true;
    private boolean zoomGesturesEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        this.zoomGesturesEnabled = enabled;
    }
}
