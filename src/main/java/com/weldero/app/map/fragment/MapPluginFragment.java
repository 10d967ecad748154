/*
 * Hosts a Google map whose content comes from a list of plugins that this fragment attaches, tells
 * when the map is ready, and asks for points to frame. Work that needs both the map and a known
 * location goes through runOrQueueToOnReady. That work runs on the main thread at once when ready;
 * otherwise it is stored by job id and replayed from onMapReady, with a queued centering run first
 * and the other jobs after its camera animation. A location arrives through setModel, which stores
 * the fix, moves the me marker and recenters, while onMapError hides the map until a fix shows up.
 * Marker clicks and info windows reach the plugin that owns the marker through a marker-id map
 * filled by addMarker. Camera moves fit either the selected range around the user or the plugins'
 * points, shifted toward the part of the map left visible, with a pin update block flag set while
 * they animate.
 */
package com.weldero.app.map.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.weldero.app.R;
import com.weldero.app.core.BusStation;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.adapter.SimpleObjectAdapter;
import com.weldero.app.map.adapter.HasMarker;
import com.weldero.app.map.model.UserSpec;
import com.weldero.app.map.plugin.AbsMapPlugin;
import com.weldero.app.map.plugin.MeMarkerPlugin;
import com.weldero.app.map.plugin.RadiusMapPlugin;
import com.weldero.app.map.plugin.UserMarkerPlugin;
import com.weldero.app.map.util.MapCalcUtil;
import com.weldero.app.map.util.MapDelegate;
import com.weldero.app.stats.event.RangeSelectionChangedEvent;
import com.weldero.app.user.view.UsersMapControlsView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.DpUtil;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.location.LocationNotAvailableException;
import com.weldero.data.manager.RangeManager;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.model.DbLocationModel;
import com.weldero.data.query.SrResource;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses decide which plugins exist and how controls are set up; the fragment is also the
 * model holder for the location adapter built in onResume.
 */
public abstract class MapPluginFragment extends SrMapFragment implements HasModel<DbLocationModel> {
    private static final AndroidLogger Log = AndroidLogger.get(MapPluginFragment.class);

    public static final LatLng SW_DEFAULT = new LatLng(-90, -179);
    public static final LatLng NE_DEFAULT = new LatLng(+90, +179);

    /**
     * Pixel padding given to newLatLngBounds when recalculateBounds fits the selected range around
     * the user or around a single point.
     */
    final int PADDING = 100;

    /**
     * Built in onCreate from the "user" argument bundle; its position is rewritten on each
     * location update and is the centre for range bounds lookups.
     */
    protected UserSpec mMeSpec;
    @InjectView(R.id.map_plugin_controls) protected UsersMapControlsView mControlsView;
    protected RadiusMapPlugin mRadiusPlugin;
    protected SimpleObjectAdapter<DbLocationModel> mLocationDataAdapter;
    protected MapDelegate mMapDelegate;

    /**
     * Set returned by initializePlugins; resetPlugins never removes these, only plugins added
     * later.
     */
    private List<AbsMapPlugin> initialPlugins;
    /**
     * Live list; it starts as a copy of initialPlugins, so adding to it leaves the initial set
     * unchanged.
     */
    protected List<AbsMapPlugin> plugins;
    /**
     * Built lazily on the first recalculateBounds call and reused by every later call.
     */
    private RunnableCatcher recalculateRunnable;
    /**
     * Last centering task, kept so that a new centerMe request can cancel one still pending or
     * still animating.
     */
    protected RunnableCatcher centerMeRunnable;
    protected MeMarkerPlugin meMarkerPlugin;

    private String mRangeScreenId;

    /**
     * Latest fix from setModel; while it is null, isMapReady reports false and on-ready jobs keep
     * queuing.
     */
    protected DbLocationModel mCurrentLocation;

    /**
     * Guards blockCameraPinUpdateTrigger: until this is true, block requests do nothing.
     */
    protected boolean hasLoadedPins = false;

    // TODO: This should be based on which Range is active.
    protected float currentZoomLevel = 12;

    /**
     * If for some reason we need to block out camera updates we can do so by
     * setting this flag. Usually this is the case when we are animating.
     */
    protected Boolean mBlockUpdate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Empties the on-ready job queue before anything in this creation can queue into it.
        mOnReadyActions.clear();

        // Requires an arguments bundle holding a Bundle under "user"; without an arguments bundle
        // getArguments() returns null and this line throws.
        mMeSpec = new UserSpec((Bundle) getArguments().getParcelable("user"));
        mRangeScreenId = getArguments().getString("rangeScreenId");
        // An absent or empty "rangeScreenId" falls back to "stats", the screen id later handed to
        // RangeManager for every range bounds lookup.
        if(TextUtils.isEmpty(mRangeScreenId)) {
            mRangeScreenId = "stats";
        }

        initialPlugins = initializePlugins();
        // A separate copy lets addPlugin and resetPlugins change the live list while
        // initialPlugins keeps the starting set for comparison.
        plugins = Lists.newArrayList(initialPlugins);

        if (plugins == null) {
            plugins = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.map_frag_plugin, container, false);
        // The inflated layout must contain the map_plugin_controls view, which is bound to
        // mControlsView here.
        ButterKnife.inject(this, root);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        for(AbsMapPlugin p : plugins) {
            // The me marker is attached once the map is ready
            if(!(p instanceof MeMarkerPlugin)) {
                p.onAttach(this);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaches every plugin in the live list, including ones added later, without checking
        // isAttached first.
        for(AbsMapPlugin p : plugins) {
            p.onDetach(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers on the range slider bus so that onRangeChanged receives selections while
        // resumed; onPause unregisters.
        BusStation.tryRegister(this, "RangeSliderBus");


        // A fresh adapter is created on each resume, watching the locations resource, with this
        // fragment passed as its model holder.
        mLocationDataAdapter = new SimpleObjectAdapter<DbLocationModel>(getContext(), this.daoMaster, this, SrResource.LOCATIONS.getUri()) {
            @Override
            protected DbLocationModel refreshModel() {
                DbLocationModel newModel;
                Log.v("Updating Location");

                // A failed lookup yields null, which setModel ignores, so the last known location
                // stays in use.
                try {
                    newModel = locationManager.tryGetBestLocation();
                } catch (LocationNotAvailableException e) {
                    Log.w(e, "Location Not Available");
                    newModel = null;
                }

                return newModel;
            }
        };

        // Each resume queues, or runs at once if ready, a recentering on the user.
        centerMe();
    }

    @Override
    public void onPause() {
        // Unregisters before the superclass pause, the reverse of onResume, which registers after
        // super.onResume.
        BusStation.tryUnregister(this, "RangeSliderBus");
        super.onPause();
    }

    @Override
    public boolean isMapReady() {
        // Ready means the parent's map readiness plus a known location; with the map loaded but no
        // fix yet this returns false and jobs keep queuing.
        boolean mapReady = super.isMapReady();

        if(mCurrentLocation == null) {
            mapReady = false;
        }

        return mapReady;
    }

    @Override
    protected void onMapReady() {
        // Order matters: UI settings, listeners and subclass controls are in place before plugins
        // hear that the map is ready, and queued jobs run last.
        super.onMapReady();

        setupUiSettings();
        hookUpListeners();
        initMapControls();

        for (AbsMapPlugin p : plugins) {
            p.onMapReady();
        }

        if (!mOnReadyActions.isEmpty()) {
            // The me marker is attached only here, and only when at least one job was queued
            // before the map became ready. Fragments without one (the location debug map) skip it.
            if (meMarkerPlugin != null) {
                meMarkerPlugin.onAttach(this);
            }
            // A queued centering runs first and the remaining jobs are posted from its finish
            // callback; if centerMe returns early for lack of a user spec, or the animation is
            // cancelled, that callback never runs.
            if (mOnReadyActions.containsKey("centerMe")) {
                // Removed before the callback iterates the map, so the callback does not post the
                // centering job again.
                mOnReadyActions.remove("centerMe");

                centerMe(new Runnable() {
                    @Override
                    public void run() {
                        for (String jobId : mOnReadyActions.keySet()) {
                            ThreadUtil.main(mOnReadyActions.get(jobId));
                        }
                    }
                });
            } else {
                // Without a queued centering, each job is posted to the main thread directly, in
                // HashMap iteration order rather than the order of queuing.
                for (String jobId : mOnReadyActions.keySet()) {
                    ThreadUtil.main(mOnReadyActions.get(jobId));
                }
            }
        }
    }

    /**
     * Called from onMapReady after the UI settings and listeners are set, so implementations can
     * use getMap().
     */
    protected abstract void initMapControls();

    /**
     * Called once in onCreate; the returned list becomes the permanent initial set, and any
     * MeMarkerPlugin in it is skipped by onViewCreated.
     */
    protected abstract List<AbsMapPlugin> initializePlugins();

    @Subscribe
    public void onRangeChanged(RangeSelectionChangedEvent e) {
        if(getRadiusPlugin() != null) {
            getRadiusPlugin().setRange(e.getSelectedRange());
        }
    }

    /**
     * Before hasLoadedPins is true the call has no effect, so the flag stays as it was.
     */
    public void blockCameraPinUpdateTrigger(String tag) {
        if (hasLoadedPins) {
            Log.v("blockCameraPinUpdate reason: %s", tag);
            mBlockUpdate = true;
        }
    }

    /**
     * Clears the flag unconditionally: two block calls followed by one unblock leave updates
     * unblocked.
     */
    public void unblockCameraPinUpdateTrigger() {
        mBlockUpdate = false;
    }

    /**
     * Pending work keyed by job id, holding one entry per id and replayed by onMapReady.
     */
    protected HashMap<String, RunnableCatcher> mOnReadyActions = new HashMap<>();

    /**
     * When the map and location are ready the job is posted to the main thread now; otherwise it
     * is stored under jobId.
     */
    public void runOrQueueToOnReady(String jobId,
                                    RunnableCatcher runnableCatcher,
                                    boolean replaceJob) {
        if(isMapReady()) {
            ThreadUtil.main(runnableCatcher);
        } else {
            addOnReadyJob(jobId, runnableCatcher, replaceJob);
        }
    }

    protected void addOnReadyJob(String jobId,
                                 RunnableCatcher runnableCatcher,
                                 boolean replaceJob) {

        // If the job doesn't exist, then we don't care if we're supposed to replace or not
        // if the job doesn't exist we need to add it.
        if(replaceJob || !mOnReadyActions.containsKey(jobId)) {
            // With replaceJob true the newest job for an id wins, as for centerMe and
            // onLocationUpdated; with false the first one queued is kept, as for
            // bringMeMarkerToFront.
            mOnReadyActions.put(jobId, runnableCatcher);
        }
    }

    private void setupUiSettings() {
        // Built-in zoom buttons appear only when the layout has no controls view; pinch zoom is
        // enabled either way.
        UiSettings settings = getMap().getUiSettings();

        if (getControlsView() != null) {
            settings.setZoomControlsEnabled(false);
        }
        else {
            settings.setZoomControlsEnabled(true);
        }

        settings.setZoomGesturesEnabled(true);
    }

    protected void hookUpListeners() {

        // Returning false lets the map also carry out its default my-location behaviour after the
        // recentering request.
        getMap().setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
            @Override
            public boolean onMyLocationButtonClick() {
                centerMe();

                return false;
            }
        });

        getMap().setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                boolean markerClickHandled;
                // Resolves the plugin that added this marker through addMarker; any other marker
                // maps to null and gets default handling.
                final HasMarker plugin = markerIdToPlugin.get(marker.getId());

                log().d("Marker click %s -> %s", marker.getId(), plugin);
                if(plugin instanceof UserMarkerPlugin) {
                    Log.v("User marker plugin");
                    UserMarkerPlugin userMarkerPlugin = (UserMarkerPlugin)plugin;

                    // A click on a user marker whose spec name is "Me" is passed on to another
                    // plugin's marker if one lies close enough.
                    if(userMarkerPlugin.getSpec().getName().equals("Me")) {
                        Log.v("Clicked on me");

                        VisibleRegion region = getMap().getProjection().getVisibleRegion();
                        LatLngBounds latLngBounds = region.latLngBounds;
                        // The threshold is 15% of the distance between the visible region's
                        // corners; a 10 km corner-to-corner span gives 1.5 km.
                        Float distance = MapCalcUtil.distanceBetweenPoints(latLngBounds.northeast, latLngBounds.southwest) * 0.15F;
                        Log.v("Distance is %f", distance);

                        // Radius plugins and the clicked plugin itself are skipped; the first
                        // include point nearer than the threshold, in plugin order, decides.
                        for (AbsMapPlugin p : plugins) {
                            if(!(p instanceof RadiusMapPlugin)) {
                                if(!p.equals(plugin)) {

                                    if(p instanceof HasMarker && p.getIncludePoints() != null) {
                                        for(LatLng pt : p.getIncludePoints()) {
                                            Float d = MapCalcUtil.distanceBetweenPoints(marker.getPosition(), pt);

                                            Log.v("Distance Comparison: %s %f, %f", p.getClass().getCanonicalName(), d, distance);
                                            if(d < distance) {
                                                // Handles the click as if that plugin's marker had
                                                // been tapped, and returns that result.
                                                return onMarkerClick(((HasMarker)p).getMarker());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                Log.v("Clicking on marker");
                // With no owning plugin this returns false, so the map applies its default marker
                // click behaviour.
                markerClickHandled = plugin != null && plugin.onMarkerClick(marker);

                return markerClickHandled;
            }
        });

        getMap().setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                View view = null;
                // Only owning plugins that also implement InfoWindowAdapter supply a view; null
                // here makes the map fall back to getInfoContents.
                final HasMarker plugin = markerIdToPlugin.get(marker.getId());

                Log.v("calling getInfoWindow for marker %s %s", marker.getId(), plugin != null ? plugin.getClass().getCanonicalName() : null);
                if(plugin instanceof GoogleMap.InfoWindowAdapter) {
                    Log.v("marker getInfoWindow has infowindow");
                    view = ((GoogleMap.InfoWindowAdapter)plugin).getInfoWindow(marker);
                }

                return view;
            }

            @Override
            public View getInfoContents(Marker marker) {
                View view = null;
                // If both methods return null, the map shows its default info window.
                final HasMarker plugin = markerIdToPlugin.get(marker.getId());

                Log.v("calling getInfoContents %s", marker.getId());
                if(plugin instanceof GoogleMap.InfoWindowAdapter) {
                    Log.v("marker getInfoContents has InfoAdapter");
                    view = ((GoogleMap.InfoWindowAdapter)plugin).getInfoContents(marker);
                }


                return view;
            }
        });

        getMap().setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // Info window clicks reach the owning plugin only when it implements
                // OnInfoWindowClickListener.
                final HasMarker plugin = markerIdToPlugin.get(marker.getId());

                if(plugin instanceof GoogleMap.OnInfoWindowClickListener) {
                    ((GoogleMap.OnInfoWindowClickListener)plugin).onInfoWindowClick(marker);
                }
            }
        });

        getMap().setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Log.v("clicked on map");
                // A tap on empty map takes the non-animated path, which brings the user marker
                // forward and shows its info window.
                bringMeMarkerToFront(false);
            }
        });
    }

    /**
     * Attaches only while the fragment is added and signals readiness only once isMapReady is
     * true; otherwise onViewCreated, onMapReady or recalculateBounds do so later.
     */
    public void addPlugin(AbsMapPlugin plugin) {
        plugins.add(plugin);
        if (isAdded()) {
            plugin.onAttach(this);
        }

        if (isMapReady()) {
            plugin.onMapReady();
        }
    }

    public void removePlugin(AbsMapPlugin plugin) {
        // Besides detaching it and removing it from the live list, also drops it from
        // initialPlugins, so later resets no longer treat it as initial.
        if (plugin.isAttached()) {
            plugin.onDetach(this);
        }
        plugins.remove(plugin);
        initialPlugins.remove(plugin);
    }

    /**
     * Builds a camera update for the given bounds, shifted south so that they fit the part of the map
     * above the range slider, or above the stats lists when the map is not in the foreground.
     */
    public CameraUpdate buildCameraUpdate(LatLngBounds bounds) {
        Log.v("Bounds ne: %f,%f sw: %f,%f", bounds.northeast.latitude, bounds.northeast.longitude, bounds.southwest.latitude, bounds.southwest.longitude);

        // The map view's layout params must be MarginLayoutParams, or this cast throws.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getMapView().getLayoutParams();
        Log.v("Layout Left: %d top %d Measured Width: %d Height %d", layoutParams.leftMargin, layoutParams.topMargin, getMapView().getMeasuredWidth(), getMapView().getMeasuredHeight());

        // Yuck. Using exact width and height of the map.
        Rect window = new Rect(
                layoutParams.leftMargin,
                layoutParams.topMargin,
                getMapView().getMeasuredWidth(),
                getMapView().getMeasuredHeight()
        );

        int rangeHeight = getResources().getDimensionPixelSize(R.dimen.range_slider_height);
        Log.v("Range Height %d", rangeHeight);
        // Foreground case: the visible area ends above the range slider, so a 1920 px tall map
        // with a 200 px slider gives a bottom of 1720.
        int newBottom = window.bottom - rangeHeight;

        // In the background the bottom is the stats header spacer plus twice the viewport height,
        // regardless of the map's own height.
        if (!mIsMapForeground) {
            newBottom = getResources().getDimensionPixelSize(R.dimen.stats_lists_header_spacer_height);
            newBottom += getResources().getDimensionPixelSize(R.dimen.stats_map_viewport_height) * 2;
        }

        Rect drawingWindow = new Rect(
                window.left,
                window.top,
                window.right,
                newBottom
        );
        Log.v("Target Window Now: L: %d T: %d R: %d B: %d", drawingWindow.left,  drawingWindow.top,  drawingWindow.right,  drawingWindow.bottom);

        // Offset between the centre of the full map and the centre of the visible window; in the
        // example, 960 - 860 = 100.
        int diff = window.centerY() - drawingWindow.centerY();
        // A fixed 62 dp is added on top; at 3 px per dp that is 186 px, bringing the example to
        // 286.
        int statusBarHeight = (int) DpUtil.dpToPx(getContext(), 62);
        diff = diff + statusBarHeight;

        Log.v("centerMe() lat long Bounds ne: %f,%f sw: %f,%f, center: %f,%f",
                bounds.northeast.latitude, bounds.northeast.longitude,
                bounds.southwest.latitude, bounds.southwest.longitude,
                bounds.getCenter().latitude, bounds.getCenter().longitude
        );
        Log.v("window height %d, pixels: %d", window.height(), diff);

        // The full map height and this pixel offset go to MapCalcUtil, which shifts the bounds
        // south before the camera fits them.
        bounds = MapCalcUtil.shiftBoundsSouthByPixels(
                bounds,
                window.height(),
                diff
        );

        // Fits the shifted bounds with 16 px of padding.
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(
                bounds,
                16
        );

        return cu;
    }

    /**
     * Each request hands one reusable task, built on the first call, to ThreadUtil.runOnce.
     */
    public void recalculateBounds() {
        Log.d("Received recalculate bounds request");

        if (recalculateRunnable == null) {
            recalculateRunnable = new RunnableCatcher(log(), "recalculate_bonuds", 3, 500) {
                @Override
                protected void runAndThrow() throws Exception {
                    CameraUpdate cameraUpdate;

                    Log.d("Recalculating bounds");

                    // Returns without moving the camera when the fragment is detached or the map
                    // or location is missing.
                    if (!isAdded() || !isMapReady()) {
                        Log.v("Skipping recalulate bounds Added: %s Ready: %s", isAdded(), isMapReady());
                        return;
                    }

                    boolean stopCountUpdate = false;

                    LatLngBounds.Builder llbb = LatLngBounds.builder();

                    int pointCount = 0;
                    // Each pass attaches any unattached plugin and calls onMapReady again on every
                    // plugin, not only on new ones.
                    for (AbsMapPlugin plugin : plugins) {
                        if (plugin.isAttached()) {
                            Log.v("Plugin is attached %s", plugin.getClass().getCanonicalName());
                        } else {
                            plugin.onAttach(MapPluginFragment.this);
                        }

                        plugin.onMapReady();

                        if (plugin instanceof RadiusMapPlugin) {
                            // Never include the radius in the bounding box.
                            // Always center our range from where we are.
                            stopCountUpdate = true;
                            // Points gathered from earlier plugins are discarded and later plugins
                            // are not counted; with [A with 2 points, radius, B with 3] the count
                            // ends at 0.
                            pointCount = 0;
                        }

                        // A world-bounds request sets -1, but a RadiusMapPlugin later in the list
                        // resets it to 0, so with [world, radius] the result is 0.
                        if(plugin.wantsWorldBounds()) {
                            pointCount = -1;
                            stopCountUpdate = true;
                        }

                        if (!stopCountUpdate) {
                            pointCount = extractPoints(llbb, pointCount, plugin);
                        }

                    }

                    Log.v("Point Count %d", pointCount);

                    // World case: zoom level 0 centred on the user.
                    if(pointCount == -1) {
                        Log.v("Zoom to world");
                        cameraUpdate = CameraUpdateFactory.newLatLngZoom(getMe().getLatLng(), 0f);
                    } else if (pointCount == 0) {
                        Log.v("Zooming to range");

                        LatLngBounds allInRange = RangeManager.getBoundsForSelectedRange(
                                daoMaster, getRangeScreenId(), getMe().getLatLng()
                        );

                        if(allInRange != null) {
                            cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                                allInRange, PADDING
                            );
                        } else {
                            cameraUpdate = CameraUpdateFactory.newLatLngZoom(getMe().getLatLng(), 0f);
                        }

                    } else if (pointCount == 1) {
                        Log.v("Zooming to 1 point");
                        cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                                RangeManager.getBoundsForSelectedRange(
                                        daoMaster,
                                        getRangeScreenId(),
                                        llbb.build().getCenter()
                                ),
                                PADDING
                        );
                    } else {
                        Log.v("Zooming to points %d", pointCount);
                        cameraUpdate = buildCameraUpdate(llbb.build());
                    }

                    state = State.FINISHED;
                    // Both finish and cancel call onBoundsRecalculated, so the hook runs however
                    // the 250 ms animation ends.
                    getMap().animateCamera(cameraUpdate, 250, new GoogleMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                            onBoundsRecalculated();
                        }

                        @Override
                        public void onCancel() {
                            onBoundsRecalculated();
                        }
                    }
                    );
                }
            }.handler(ThreadUtil.MAIN_HANDLER);
        }

        ThreadUtil.runOnce(recalculateRunnable, 200);
    }

    /**
     * Adds each non-null point to the builder and returns the running count; a count of 2 with
     * points [p, null, q] returns 4, while a null or empty list leaves it unchanged.
     */
    private int extractPoints(LatLngBounds.Builder llbb, int pointCount, AbsMapPlugin plugin) {
        List<LatLng> points = plugin.getIncludePoints();
        if (points != null && points.size() != 0) {
            for (LatLng point : points) {
                if (point != null) {
                    Log.v("Adding point: %s", point);
                    pointCount++;
                    llbb.include(point);
                }
            }
        } else {
            Log.v("Points was null or zero");
        }
        return pointCount;
    }

    /**
     * Runs once the recalculation animation ends or is cancelled; here it only logs the visible
     * region, and subclasses can override it.
     */
    protected void onBoundsRecalculated() {
        VisibleRegion region = getMap().getProjection().getVisibleRegion();

        Log.v("Bounds recalculated %f,%f  %f,%f",
                region.latLngBounds.northeast.longitude, region.latLngBounds.northeast.latitude,
                region.latLngBounds.southwest.latitude, region.latLngBounds.southwest.longitude
        );
    }

    public UserSpec getMe() {
        return mMeSpec;
    }

    public MeMarkerPlugin getMeMarker() {
        return meMarkerPlugin;
    }

    /**
     * Pin updates are blocked before the camera moves. They are unblocked 500 ms after the
     * animation finishes, or at once when it is cancelled.
     */
    public void centerMe() {
        // Queued with replace set, so only the latest pending centering survives until the map is
        // ready; once ready it is posted at once.
        runOrQueueToOnReady("centerMe", new RunnableCatcher(Log, "centerMe") {
            @Override
            protected void runAndThrow() throws Exception {
                blockCameraPinUpdateTrigger("centerMe");

                centerMe(null);
            }
        }, true);
    }

    public void updateRadius() {

    }

    /**
     * Requires a user spec; the optional runnable runs only after the centering animation
     * finishes.
     */
    public void centerMe(final Runnable runnable) {
        if (getMe() == null) {
            Log.v("No user location available can't centerMe()");
            return;
        }

        Log.d("Received centerMe request ");

        if(runnable != null) {
            Log.v("centerMe() includes runnable");
        }

        // Keeps one centering in flight: an unfinished earlier task is cancelled, which also stops
        // its camera animation.
        if(centerMeRunnable != null && !centerMeRunnable.isComplete()) {
            centerMeRunnable.cancel();
        }

        centerMeRunnable = buildCenterMeRunnable(runnable);
        ThreadUtil.run(centerMeRunnable, 500);

    }

    public RunnableCatcher buildCenterMeRunnable(final Runnable runnable) {
        return new RunnableCatcher(log(), "center_me_bounds") {
            @Override
            public void cancel() {
                // Besides the base cancel, stops any running camera animation and removes this
                // task from the main handler if it is still posted.
                super.cancel();

                getMap().stopAnimation();
                ThreadUtil.MAIN_HANDLER.removeCallbacks(this);
            }

            @Override
            protected void runAndThrow() throws Exception {
                // Cancellation is checked here and again just before animating, on both sides of
                // the bounds and camera update computation.
                checkCancel("canceled before run");

                if (!isAdded() || !isMapReady()) {
                    Log.v("centerMe() Skipping center on me Added %s Ready %s", isAdded(), isMapReady());
                    return;
                }

                // Bounds of the selected range for this screen, centred on the user's position.
                final LatLngBounds rangeBounds = RangeManager.getBoundsForSelectedRange(
                        daoMaster, getRangeScreenId(), getMe().getLatLng()
                );
                CameraUpdate cu = buildCameraUpdate(rangeBounds);

                checkCancel("canceled before camera animation");
                Log.v("centerMe() starting animate camera");
                // 750 ms animation; its callbacks decide when the pin update block is lifted.
                getMap().animateCamera(cu, 750, new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        Log.v("centerMe() onFinish camera animation");

                        bringMeMarkerToFront(false);

                        // zoom1 is only logged; the stored zoom comes from the camera itself on
                        // the next line.
                        float zoom1 = MapCalcUtil.zoomFromBounds(
                                rangeBounds,
                                DpUtil.pxToDp(getContext(), getMapView().getMeasuredWidth())
                        );

                        currentZoomLevel = getMap().getCameraPosition().zoom;

                        Log.v("Zoom1: %f, currentZoomLevel %f", zoom1, currentZoomLevel);

                        // The caller's runnable (from onMapReady, the remaining queued jobs) runs
                        // after the marker has been brought forward.
                        if(runnable != null) {
                            runnable.run();
                        }

                        // TODO: There's some sort of delay later on where there's a camera
                        // change event that'll cause pins to reload.  Make sure we keep this logic
                        // wired to block when that happens.
                        ThreadUtil.MAIN_HANDLER.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                unblockCameraPinUpdateTrigger();
                            }
                        }, 500);
                    }

                    @Override
                    public void onCancel() {
                        Log.v("centerMe() animation canceled");
                        // A cancelled animation unblocks at once, without the 500 ms delay and
                        // without running the caller's runnable.
                        unblockCameraPinUpdateTrigger();
                    }
                });
            }
        }.handler(ThreadUtil.MAIN_HANDLER);
    }

    /**
     * Queued with replace off, so while the map is not ready the first queued request is kept.
     */
    public void bringMeMarkerToFront(final boolean animate) {
        runOrQueueToOnReady("bringMeMarkerToFront", new RunnableCatcher(Log, "bringMarkerToFront") {

            @Override
            protected void runAndThrow() throws Exception {
                if (meMarkerPlugin != null) {
                    Log.v("Brining meMarkerPlugin to front");

                    // TODO: Seems like the user spec lifecycle has some work to be done
                    if (!meMarkerPlugin.isAttached() || meMarkerPlugin.getMarker() == null) {
                        meMarkerPlugin.onAttach(MapPluginFragment.this);
                    }

                    // Only the non-animated path unblocks here; with animate true this method
                    // leaves the block set.
                    if (meMarkerPlugin.getMarker() != null) {

                        // TODO: There's some sort of delay later on where there's a camera
                        // change event that'll cause pins to reload.  Make sure we keep this logic
                        // wired to block when that happens.
                        blockCameraPinUpdateTrigger("bringMeMarkerToFront");

                        meMarkerPlugin.getMarker().hideInfoWindow();
                        meMarkerPlugin.getMarker().setVisible(true);

                        if (animate == true) {
                            meMarkerPlugin.animateBitmaps();
                        } else {
                            meMarkerPlugin.getMarker().showInfoWindow();
                            unblockCameraPinUpdateTrigger();
                        }

                    } else {
                        Log.v("meMarkerPlugin markerwas null");
                    }
                }
            }
        }, false);
    }

    /**
     * Keeps every initial plugin, drops later-added ones missing from requestedPlugins, and adds
     * requested ones not yet present; initial [A], current [A, B, C], requested [C, D] gives [A,
     * C, D] with B detached.
     */
    public void resetPlugins(List<AbsMapPlugin> requestedPlugins) {

        if(plugins == null) {
            // Someone is being silly when calling this
            Log.wtf("Can't reset before initializing");
            return;
        }

        if(requestedPlugins == null) {
            // Null counts as no extra plugins, so every non-initial plugin is removed.
            requestedPlugins = ImmutableList.of();
        }

        // Removals are collected and applied after the loop, since removing from plugins while
        // iterating it would throw ConcurrentModificationException.
        List<AbsMapPlugin> pluginsToRemove = new ArrayList<>();
        for(AbsMapPlugin existingPlugin : plugins) {
            if(!initialPlugins.contains(existingPlugin)) {
                if(!requestedPlugins.contains(existingPlugin)) {
                    if(existingPlugin.isAttached()) {
                        existingPlugin.onDetach(this);
                    }
                    pluginsToRemove.add(existingPlugin);
                }
            }
        }

        plugins.removeAll(pluginsToRemove);

        for(AbsMapPlugin requestedPlugin : requestedPlugins) {
            if(!plugins.contains(requestedPlugin)) {
                // addPlugin attaches the plugin and signals readiness according to the current
                // fragment and map state.
                addPlugin(requestedPlugin);
            }
        }
    }

    /**
     * Maps marker id to owning plugin, filled only by addMarker; the listeners set in
     * hookUpListeners resolve clicks and info windows through it.
     */
    protected Map<String, HasMarker> markerIdToPlugin = new HashMap<>();

    /**
     * Plugins must add markers through this method, not on the map directly, for clicks and info
     * windows to be routed back to them.
     */
    public Marker addMarker(HasMarker plugin, MarkerOptions markerOpts) {
        Marker marker = getMap().addMarker(markerOpts);
        markerIdToPlugin.put(marker.getId(), plugin);
        return marker;
    }

    /**
     * Unknown ids are ignored.
     */
    public void removeMarkerIdMapping(final String markerId) {
        if (markerIdToPlugin.containsKey(markerId)) {
            markerIdToPlugin.remove(markerId);
        }
    }

    public RadiusMapPlugin getRadiusPlugin() {
        return mRadiusPlugin;
    }

    /**
     * This value selects how buildCameraUpdate computes the bottom of the visible window.
     */
    public Boolean isMapForeground() {
        return mIsMapForeground;
    }

    public void setIsMapForeground(Boolean value) {
        mIsMapForeground = value;
    }

    public UsersMapControlsView getControlsView() {
        return mControlsView;
    }

    public void onLocationUpdated() {
        Log.v("Location Updated");
        // Queued with replace set, so only the latest update replays once ready; it acts only when
        // the me marker is attached and has a marker.
        runOrQueueToOnReady("onLocationUpdated", new RunnableCatcher(Log, "MapLocationUpdated") {
            @Override
            protected void runAndThrow() throws Exception {
                MeMarkerPlugin me = getMeMarker();

                if (me == null) {
                    return;
                }

                if (me.isAttached() && me.getMarker() != null) {
                    // We'll probably need to do this at another point in this class. Seems gross. But it may not be as critical
                    // as I originally thought it was.
                    LatLng latLng = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
                    getMe().setLatLng(latLng);
                    getMeMarker().getMarker().setPosition(latLng);

                    // Recenters on the new position through the same ready-or-queue path.
                    centerMe();
                }
            }
        }, true);
    }

    /**
     * Set by onMapError when no location is known, and cleared by the next non-null model.
     */
    protected boolean mLocationFailed = false;
    @Override
    public void setModel(DbLocationModel model) {
        if(model != null) {
            mCurrentLocation = model;

            if(this.isAdded() && !this.isDetached()) {
                onLocationUpdated();

                // Recovery after onMapError: the map view is shown again and triggerMapReady is
                // called now that a location is set.
                if(mLocationFailed) {
                    mLocationFailed = false;

                    getMapView().setVisibility(View.VISIBLE);

                    triggerMapReady();
                }
            }
        }
    }

    @Override
    protected void onMapError() {
        if(mCurrentLocation == null) {
            mLocationFailed = true;

            Log.e("No current location");
            SrNotificationManager.toastOnMain(getContext(), getResources().getString(R.string.no_location_found));
            getMapView().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Defaults to false, so buildCameraUpdate uses the stats layout height until a caller sets it
     * true.
     */
    protected Boolean mIsMapForeground = false;

    /**
     * Screen id from the arguments, "stats" by default, used for every range bounds lookup in this
     * class.
     */
    public String getRangeScreenId() {
        return mRangeScreenId;
    }
}
