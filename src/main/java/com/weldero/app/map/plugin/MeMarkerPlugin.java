/*
 * Shows the user's own location as a centre-anchored marker that can play a short spinning sweep
 * animation before settling on its final icon. onAttach decodes the icons and the info window
 * image before the base attach runs, and getPlaceholderDescriptor returns the final icon.
 * animateBitmaps drives the spin from the main handler and ends by showing a faint copy of the
 * final icon as the info window.
 */
package com.weldero.app.map.plugin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.weldero.app.R;
import com.weldero.app.map.fragment.MapPluginFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.ThreadUtil;

/**
 * The user's own marker.
 */
public class MeMarkerPlugin extends AbsMarkerPlugin implements GoogleMap.InfoWindowAdapter {

    private static final long ANIMATION_DURATION = 1500;

    private static final AndroidLogger Log = AndroidLogger.get(MeMarkerPlugin.class);

    private Bitmap radarOverlay;

    private BitmapDescriptor startIcon;
    private BitmapDescriptor finalIcon;
    private BitmapDescriptor sweepIcon;

    private Boolean startedMakingMarkers = false;
    private Boolean finishedMakingMarkers = false;

    private boolean firstLoop = true;

    private ImageView mInfoView;

    public MeMarkerPlugin(LatLng location) {
        super(location);
    }

    @Override
    public void onAttach(MapPluginFragment owner) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        mInfoView = new ImageView(owner.getContext());
        mInfoView.setAlpha(0.1f);
        // inSampleSize 2 halves each dimension of every decoded icon, giving a quarter of the
        // pixels. The final bitmap is kept in markerBitmap and is also shown by mInfoView at 10%
        // opacity.
        options.inScaled = true;
        options.inSampleSize = 2;
        markerBitmap = BitmapFactory.decodeResource(owner.getResources(), R.drawable.ic_orange_location_finalv2, options);
        mInfoView.setImageBitmap(markerBitmap);
        finalIcon = BitmapDescriptorFactory.fromBitmap(markerBitmap);
        startIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(owner.getResources(), R.drawable.ic_orange_location_start, options));
        sweepIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(owner.getResources(), R.drawable.ic_orange_location_sweep, options));
        // Delegates last; until this method has run, finalIcon is null, and so is the value of
        // getPlaceholderDescriptor.
        super.onAttach(owner);
    }

    @Override
    protected void loadMarkerBitmap() {
        // Nothing is loaded here because onAttach already decodes every icon.
        Log.v("loading marker bitmap");
    }

    @Override
    protected void addPlaceholder() {
        Log.w("should not call add placeholder");
    }

    @Override
    protected MarkerOptions buildOptions(BitmapDescriptor icon) {
        MarkerOptions options = super.buildOptions(icon);
        // Centring the anchor makes the map rotate the icon around the location point during the
        // spin.
        return options.anchor(0.5f, 0.5f);
    }

    public void animateBitmaps() {
        // Runs only when the plugin and the pin are attached and a marker exists; otherwise it
        // just logs that state.
        if (isAttached() && isPinAttached() && getMarker() != null) {
            final long start = SystemClock.uptimeMillis();
            getMarker().hideInfoWindow();
            firstLoop = true;
            Log.v("Starting animation for marker");
            final Interpolator interpolator = new LinearInterpolator();
            // Each tick runs on the main thread, adds 7 degrees and reposts itself after 10 ms
            // until 1500 ms have passed. With the linear interpolator t is elapsed / 1500, so a
            // run lasts about 150 ticks, roughly 1050 degrees, depending on scheduling.
            ThreadUtil.MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    // If the marker disappears mid-animation, the loop stops because nothing
                    // reposts it.
                    if (getMarker() == null) {
                        Log.v("marker is null");
                    } else {
                        getMarker().hideInfoWindow();

                        // firstLoop is reset on every call, so each run starts by swapping in the
                        // sweep icon and making the marker visible.
                        if (firstLoop) {
                            firstLoop = false;
                            getMarker().setVisible(true);
                            getMarker().setIcon(sweepIcon);
                        }
                        long elapsed = SystemClock.uptimeMillis() - start;
                        float t = interpolator.getInterpolation(elapsed / (float) ANIMATION_DURATION);

                        getMarker().setRotation(getMarker().getRotation() + 7);

                        if (t < 1.0) {
                            ThreadUtil.MAIN_HANDLER.postDelayed(this, 10);
                        } else {
                            // End state: final icon, upright rotation, and the info window shown.
                            getMarker().setIcon(finalIcon);
                            getMarker().setRotation(0);
                            getMarker().setVisible(true);
                            getMarker().showInfoWindow();
                        }
                    }
                }
            });
        } else {
            Log.v("Unable to animate bitmaps attached? %s, pin? %s, marker null? %s", isAttached(), isPinAttached(), getMarker() == null);
        }
    }

    @Override
    protected BitmapDescriptor getPlaceholderDescriptor() {
        return finalIcon;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Log.v("meMarker onMarkerClick");
        // While attached it returns false, so the map's default click handling applies.
        return !isAttached();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Anchors the info window at the bottom centre of the marker icon.
        marker.setInfoWindowAnchor(0.5f, 1.0f);
        Log.v("meMarker getInfo window");
        return mInfoView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        Log.v("meMarker getInfo contents");
        return mInfoView;
    }


}
