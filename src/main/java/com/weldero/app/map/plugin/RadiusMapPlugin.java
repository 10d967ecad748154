/*
 * Keeps a map circle for the selected range around a centre point and supplies north-east and
 * south-west bounds so the map can fit that range. setRange turns stored range data into a centre
 * and radius, refetches bounds through RangeManager, updates the circle and notifies the owner.
 * The circle is created or refreshed on attach and when the map is ready, and removed on detach. A
 * radius of zero or below, including the initial -1, means a hidden circle, no include points and
 * a request for world bounds.
 */
package com.weldero.app.map.plugin;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.common.collect.ImmutableList;
import com.weldero.app.map.adapter.HasLatLng;
import com.weldero.app.map.adapter.HasMarker;
import com.weldero.app.map.fragment.MapPluginFragment;
import com.weldero.app.stats.fragment.PinsMapFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbRangeData;
import com.weldero.data.manager.RangeManager;
import com.weldero.data.model.DbRangeModel;

import java.util.List;

/**
 * Adds radius circle, center and bounds to map.
 */
public class RadiusMapPlugin extends AbsMapPlugin implements HasLatLng, HasMarker {

    private static final AndroidLogger Log = AndroidLogger.get(RadiusMapPlugin.class);
    private final LatLng defaultCenter;
    /**
     * Cached corners, filled lazily by needsBounds and cleared by resetBounds when the centre or
     * radius changes.
     */
    private LatLng sw;
    private LatLng ne;
    private LatLng center;
    /**
     * Radius in metres: -1 until setRange runs, -2 when the range model is null and -3 when the
     * model has no metres value.
     */
    private int meters;
    /**
     * True only when the radius is positive and the range type is distance.
     */
    private boolean canShowCircle = true;
    private Circle circle;
    private DbRangeModel rangeModel;
    private DaoMaster daoMaster;
    private String rangeScreenId;
    private GroundOverlay groundOverlay;
    private Marker neMark;
    private Marker swMark;

    public RadiusMapPlugin(DaoMaster daoMaster, LatLng center, String rangeScreenId) {
        defaultCenter = center;
        this.center = center;
        meters = -1;
        this.daoMaster = daoMaster;
        this.rangeScreenId = rangeScreenId;
    }

    @Override
    public void onAttach(MapPluginFragment owner) {
        super.onAttach(owner);

        if (checkFrag()) {
            addMapCircle();
        }
    }

    @Override
    public void onMapReady() {
        super.onMapReady();
        if (checkFrag()) {
            addMapCircle();
        }
    }

    @Override
    public void onDetach(MapPluginFragment owner) {
        super.onDetach(owner);
        if (circle != null) {
            circle.remove();
            circle = null;
        }
    }

    /**
     * Update the range for the radius circle.
     */
    public void setRange(DbRangeData range) {
        if (isAttached()) {
            // Lifts the owning fragment's camera pin-update block on every call while attached,
            // even when the range is null.
            getFragment().unblockCameraPinUpdateTrigger();
        }
        if (range == null) {
            log().w("Null range");
        } else {

            Log.v("centerMe() Range data id: %s", range.toString());
            // The previous model is passed to DbRangeModel.from along with the new data.
            rangeModel = DbRangeModel.from(range, rangeModel);
            int nMeters = rangeModel == null ? -2 : rangeModel.getMeters() == null ? -3 : rangeModel.getMeters();
            canShowCircle = nMeters > 0 && range.getType().equals("distance");
            Log.v("centerMe() zoom: setting circle meters %d", nMeters);
            LatLng mapLatLng = rangeModel.getCenter();
            // A range without a centre falls back to the centre given to the constructor.
            if (mapLatLng == null) {
                mapLatLng = defaultCenter;
            }

            // An unchanged centre and radius skip the bounds refresh, the notification and the
            // recentring; only a circle that may no longer be shown is hidden.
            if (center.equals(mapLatLng) && this.meters == nMeters) {
                if (circle != null && !canShowCircle) {
                    circle.setVisible(false);
                }
                return;
            }

            this.meters = nMeters;
            center = mapLatLng;

            // Bounds are cleared before needsBounds runs, because needsBounds only fills missing
            // corners and would otherwise keep the old ones.
            resetBounds();
            needsBounds();

            if (circle != null) {
                if (!canShowCircle) {
                    circle.setVisible(false);
                } else {
                    circle.setRadius(nMeters);
                    circle.setCenter(mapLatLng);
                    // On a PinsMapFragment, that fragment's showCircleCallback handles visibility
                    // instead of the circle being shown here.
                    if (getFragment() instanceof PinsMapFragment) {
                        ((PinsMapFragment) getFragment()).showCircleCallback();
                    } else {
                        circle.setVisible(true);
                    }
                }
            }

            // Owners are notified before the map is recentred.
            notifyChange();

            if (checkFrag()) {
                getFragment().centerMe(null);
            }
        }
    }

    private void needsBounds() {
        // Fetches both corners only when either is missing; if RangeManager finds no bounds for
        // this screen and centre, its default corners are used.
        if (ne == null || sw == null) {
            LatLngBounds bounds = RangeManager.getBoundsForSelectedRange(daoMaster, rangeScreenId, center);
            if (bounds == null) {
                ne = RangeManager.NE_DEFAULT;
                sw = RangeManager.SW_DEFAULT;
            } else {
                ne = bounds.northeast;
                sw = bounds.southwest;
            }
        }
    }

    private void resetBounds() {
        ne = null;
        sw = null;
        // Corner markers are removed along with the cached values.
        if (neMark != null) {
            neMark.remove();
            neMark = null;
        }
        if (swMark != null) {
            swMark.remove();
            swMark = null;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Log.v("onMarkerClick %s", getClass().getCanonicalName());
        // Never consumes marker clicks.
        return false;
    }

    @Override
    public Marker getMarker() {
        // This plugin has no marker of its own.
        return null;
    }

    @Override
    public List<LatLng> getIncludePoints() {
        // Returns no include points while there is no centre or positive radius; wantsWorldBounds
        // covers that case.
        if (center == null || meters <= 0) {
            return null;
        }
        needsBounds();
        return ImmutableList.of(ne, sw);
    }

    /**
     * Add the circle to the map, or update it if it was already added.
     */
    private void addMapCircle() {
        // For an existing circle only the centre, radius and hiding are updated; this path never
        // makes the circle visible again.
        if (circle != null) {
            Log.w("Already added circle");

            circle.setCenter(center);
            if (meters > 0) {
                circle.setRadius(meters);
            } else {
                circle.setVisible(false);
            }
            if (getFragment() instanceof PinsMapFragment && !((PinsMapFragment) getFragment()).isMapForeground()) {
                Log.v("Map is in foreground don't draw the circle");
                circle.setVisible(false);
            }
        }
        if (circle == null) {
            // The fill is the stroke colour at alpha 0x10. The new circle starts hidden for a
            // non-positive radius, for a PinsMapFragment that is not in the foreground, or when
            // canShowCircle is false.
            CircleOptions options = new CircleOptions()
                    .center(center)
                    .fillColor(0x10ff6c25)
                    .strokeColor(0xffff6c25)
                    .strokeWidth(10);
            if (meters > 0) {
                options.radius(meters);
            } else {
                options.visible(false);
            }
            if (getFragment() instanceof PinsMapFragment && !((PinsMapFragment) getFragment()).isMapForeground()) {
                Log.v("Map is in foreground don't draw the circle");
                options.visible(false);
            }
            if (!canShowCircle) {
                options.visible(false);
            }
            // The Circle handle is kept so later range changes and onDetach can update or remove
            // it.
            circle = getMap().addCircle(options);
        }
    }

    public void hideMapCircle() {
        if (circle != null) {
            circle.setVisible(false);
        }
    }

    public void showMapCircle() {
        if (circle != null) {
            // Shows the circle only when canShowCircle allows it; before a circle exists the call
            // does nothing.
            if (canShowCircle) {
                circle.setVisible(true);
            } else {
                circle.setVisible(false);
            }
        }
    }

    @Override
    public boolean wantsWorldBounds() {
        // World bounds are requested whenever the radius is not positive, including before any
        // range has been set.
        return meters <= 0;
    }

    public LatLng getNorthEast() {
        needsBounds();
        return ne;
    }

    public LatLng getSouthWest() {
        needsBounds();
        return sw;
    }

    public LatLngBounds getLatLngBounds() {
        needsBounds();
        // Builds the bounds from the two cached corners, fetching them first if either is missing.
        return LatLngBounds.builder().include(ne).include(sw).build();
    }

    @Override
    public LatLng getLatLng() {
        return center;
    }

    public int getMeters() {
        return meters;
    }
}
