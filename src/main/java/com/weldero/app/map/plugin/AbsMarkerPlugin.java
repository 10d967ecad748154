/*
 * Puts a single marker for a map plugin at a fixed location. Both onAttach and onMapReady call
 * attachPin. Whichever call first passes checkFrag adds the pin, and isPinAttached turns the other
 * into a no-op. Without a bitmap, a placeholder goes up first and the subclass's loadMarkerBitmap
 * runs; setBitmap later swaps the icon on the existing marker. onDetach removes the marker and
 * resets the flag, so a later attach adds the pin again.
 */
package com.weldero.app.map.plugin;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.common.collect.ImmutableList;
import com.weldero.app.map.adapter.HasLatLng;
import com.weldero.app.map.adapter.HasMarker;
import com.weldero.app.map.fragment.MapPluginFragment;
import com.weldero.app.util.AndroidLogger;

import java.util.List;

public abstract class AbsMarkerPlugin extends AbsMapPlugin implements
        HasLatLng,
        HasMarker {

    // Logging
    private static final AndroidLogger Log = AndroidLogger.get(AbsMarkerPlugin.class);

    // Data
    private final LatLng latLng;
    /**
     * Once set, a later attachPin uses it directly instead of a placeholder.
     */
    protected Bitmap markerBitmap;
    private Marker marker;
    private boolean isPinAttached = false;

    public AbsMarkerPlugin(LatLng latLng) {
        this.latLng = latLng;
    }

    @Override public void onAttach(MapPluginFragment frag) {
        super.onAttach(frag);
        attachPin();
    }

    @Override public void onMapReady() {
        super.onMapReady();
        attachPin();
    }

    @Override public void onDetach(MapPluginFragment frag) {

        // Null while the fragment's map is not ready. The bounds are only used in the log message.
        LatLngBounds llb = frag.getMap() == null ? null
                : frag.getMap().getProjection().getVisibleRegion().latLngBounds;

        // Reset first so that the next attach places the pin again.
        isPinAttached = false;

        if (marker != null) {
            // The field is cleared only after a successful remove; on IllegalArgumentException the
            // reference stays and the exception is only logged.
            try {
                marker.remove();
                marker = null;
            } catch (IllegalArgumentException e) {
                Log.v("ArgumentException: Marker in visible region %s",
                        llb != null && llb.contains(marker.getPosition()));
            }
        }

        super.onDetach(frag);

    }

    @Override public boolean onMarkerClick(Marker marker) {
        return false;
    }

    protected boolean isPinAttached() {
        return isPinAttached;
    }

    public void attachPin() {
        if (!isPinAttached && checkFrag()) {
            log().d("Attaching pin");
            if (markerBitmap == null) {
                addPlaceholder();
                loadMarkerBitmap();
            } else {
                addMarker(markerBitmap);
            }
            // Set only when checkFrag passed, which addMarker also requires to create a marker.
            isPinAttached = true;
        }
    }

    protected abstract void loadMarkerBitmap();

    /**
     * A null or recycled bitmap shows the placeholder instead. With no marker yet, the bitmap is
     * only stored, and a later attachPin uses it.
     */
    protected void setBitmap(Bitmap bitmap) {
        markerBitmap = bitmap;
        if (marker != null) {
            if (markerBitmap == null || markerBitmap.isRecycled()) {
                marker.setIcon(getPlaceholderDescriptor());
            } else {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(markerBitmap));
            }
        } else {
            Log.v("marker was null");
        }
    }

    @Override public LatLng getLatLng() {
        return latLng;
    }

    protected abstract BitmapDescriptor getPlaceholderDescriptor();

    protected void addPlaceholder() {

        // Only a warning: addMarker then reuses the existing marker and sets its icon.
        if (marker != null) {
            log().w("Not adding placeholder for existing marker");
        }

        BitmapDescriptor bd = getPlaceholderDescriptor();
        log().d("Adding placeholder");
        addMarker(bd);
    }

    protected void addMarker(Bitmap icon) {
        addMarker(BitmapDescriptorFactory.fromBitmap(icon));
    }

    protected void addMarker(BitmapDescriptor icon) {
        // An existing marker gets the new icon and stays visible only while a fragment is held.
        // Otherwise a new marker is created only when checkFrag passes; if not, nothing happens.
        if (marker != null) {
            log().d("Setting existing marker to new icon");
            marker.setIcon(icon);
            marker.setVisible(isAttached());
        } else if (checkFrag()) {
            log().i("Adding placeholder to %f,%f", latLng.latitude, latLng.longitude);
            MarkerOptions options = buildOptions(icon);
            // The fragment creates the marker and links it to this plugin.
            marker = getFragment().addMarker(this, options);
        }
    }

    public void clearMarker() {
        // Needs a held fragment whenever a marker exists, because its id mapping is removed before
        // the marker itself.
        if (marker != null) {
            getFragment().removeMarkerIdMapping(marker.getId());
            marker.remove();
            marker = null;
        }
    }

    protected MarkerOptions buildOptions(BitmapDescriptor icon) {
        MarkerOptions options = new MarkerOptions();
        // Subclasses can override this to add options; position and icon are set here.
        options.position(latLng).icon(icon);
        return options;
    }

    @Override public List<LatLng> getIncludePoints() {
        // One-element immutable list, or null when no location was given.
        return latLng == null ? null : ImmutableList.of(latLng);
    }

    public void showInfoWindow() {
        if (marker != null) {
            marker.showInfoWindow();
        }
    }

    @Override public Marker getMarker() {
        return marker;
    }

    public String getMarkerId() {
        return marker == null ? null : marker.getId();
    }
}
