/*
 * Drives the pin map: it turns the camera view, the selected range, the device location and memory
 * size into request parameters, fetches pins and the users without an exact location on a
 * background thread, and pushes both to the fragment on the main thread. A pin update is skipped
 * when pins are shown and both the camera position and the mediator's screen id are unchanged
 * since the last check. A newer update cancels a running one, and the parameters of the last
 * successful update are kept for cluster clicks, which load that area's users in the background
 * and open a dialog at the cluster's screen position. The mediator must be set through setMediator
 * before any update, because the checks and parameter building read it.
 */
package com.weldero.app.stats.controller;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.weldero.api.v1.type.Range;
import com.weldero.api.v2.core.exceptions.SrMessageProcessingException;
import com.weldero.api.v2.endpoint.map.BaseMapRequest;
import com.weldero.api.v2.endpoint.map.PinRequest;
import com.weldero.api.v2.endpoint.map.UsersByNoExactLocation;
import com.weldero.api.v2.model.map.MapUser;
import com.weldero.api.v2.model.map.PinItem;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.map.model.UserSpec;
import com.weldero.app.map.plugin.ClusterMarkerPlugin;
import com.weldero.app.map.plugin.UserMarkerPlugin;
import com.weldero.app.stats.fragment.PinsMapFragment;
import com.weldero.app.stats.mediator.PinsMapMediator;
import com.weldero.app.user.activity.DeprProfileActivity;
import com.weldero.app.user.fragment.UserClusterDialogFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DbRangeData;
import com.weldero.data.location.LocationNotAvailableException;
import com.weldero.data.location.SrLocationManager;
import com.weldero.data.manager.MapManager;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.model.DbLocationModel;
import com.weldero.data.model.DbRangeModel;
import com.weldero.data.model.RangesScreenModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PinsMapController extends SrFragmentController<PinsMapFragment> implements ClusterMarkerPlugin.ClusterClickListener, UserMarkerPlugin.WindowClickListener {
    private static final AndroidLogger Log = AndroidLogger.get(PinsMapController.class);


    /**
     * Static, so every PinsMapController instance shares this one flag; it is read and written
     * through the synchronized accessors below.
     */
    private static Boolean isUpdatingPins = false;

    @Inject
    protected MapManager mMapManager;
    @Inject
    protected SrLocationManager mLocationManager;

    /**
     * Set through setMediator; it supplies the screen ids and decorates the request parameters.
     */
    private PinsMapMediator mMediator;
    /**
     * Screen id seen at the previous update check, used to detect a screen change.
     */
    private String mScreenId;
    /**
     * Most recent background pin task; it is cancelled when a newer update starts.
     */
    private RunnableCatcher pinUpdateTask;
    private RunnableCatcher pinUpdateQueueTask;
    /**
     * Parameters of the last update whose results reached the main thread; it stays null until one
     * succeeds, and cluster lookups reuse it.
     */
    private BaseMapRequest.BaseMapParams lastParams;

    /**
     * Camera target and zoom recorded at the previous check, both null until the first one.
     */
    private LatLng centerPoint;
    private Float zoom;

    /**
     * True when the last pin response had at least one pin; an empty map is always refreshed.
     */
    private boolean hasPins = false;

    /*****************************************************************
     * Controller Methods
     *****************************************************************/

    //region Section: Controller Methods

    public PinsMapController(PinsMapFragment root) {
        // Fields marked for injection are set afterwards by the inject adapter, not by this
        // constructor.
        super(root);
    }

    public void startPinUpdate() {
        // Queue up the update for after the map is initialized, if needed
        getFragment().runOrQueueToOnReady("pinUpdate", new RunnableCatcher(Log, "pinUpdate") {
            @Override
            protected void runAndThrow() throws Exception {
                Log.v("pinUpdate() called start pin update");
                // The runnable is given the main handler, so the update check runs on the UI
                // thread where the map camera can be read.
                runSafePinUpdate();
            }
        }.handler(ThreadUtil.MAIN_HANDLER), true);

    }

    /**
     * Runs the pin update unless pins are already shown and neither the map nor the screen has changed.
     */
    private void runSafePinUpdate() throws Exception {

        // Both checks run before the condition is evaluated, so their stored snapshots are
        // refreshed on every call, even when hasPins is false.
        Boolean mapHasNotMoved = checkHasNotMoved();
        Boolean connectionChanged = checkHasScreenChanged();

        if (hasPins && mapHasNotMoved && !connectionChanged) {
            Log.v("pinUpdate() skipping redundant update hasPins: %s mapHasNotMoved: %s connectionChanged: %s",
                    hasPins, mapHasNotMoved, connectionChanged);
        } else {
            runPinUpdateTask();
        }
    }

    /**
     * Returns true only when a previous snapshot exists and the center and zoom are exactly equal
     * to it; the first call returns false. It always stores the current camera, so each call
     * compares against the one before.
     */
    private boolean checkHasNotMoved() {
        LatLng currentCenter = getFragment().getMap().getCameraPosition().target;
        float currentZoom = getFragment().getMap().getCameraPosition().zoom;
        boolean moved = false;
        if (centerPoint != null && zoom != null) {
            // Exact floating-point equality: the smallest camera drift counts as a move and
            // triggers a refresh.
            if (centerPoint.latitude == currentCenter.latitude &&
                    centerPoint.longitude == currentCenter.longitude &&
                    zoom == currentZoom) {
                moved = true;
            }
        }
        centerPoint = currentCenter;
        zoom = currentZoom;
        return moved;
    }


    /**
     * Returns true when the id differs from the stored one, including null to non-null and back;
     * two nulls count as unchanged. The new id is then stored.
     */
    private boolean checkHasScreenChanged() {
        String screenId = mMediator.getScreenId();
        boolean changed = false;
        if (screenId != null && mScreenId != null) {
            if (!screenId.equals(mScreenId)) {
                changed = true;
            }
        } else if (screenId != null && mScreenId == null) {
            changed = true;
        } else if (screenId == null && mScreenId != null) {
            changed = true;
        }
        mScreenId = screenId;
        return changed;
    }

    private void runPinUpdateTask() {
        // Set before any early exit, so the flag stays true while the params retry below keeps
        // looping.
        setIsUpdatingPins(true);

        // Cancel any existing task
        if (pinUpdateTask != null) {
            if (pinUpdateTask.isRunning()) {
                pinUpdateTask.cancel();
            }
            // A failed previous task is only logged; the new update goes ahead anyway.
            if (pinUpdateTask.isComplete() && pinUpdateTask.getState().equals(RunnableCatcher.State.FAILED)) {
                Log.v("pinUpdate() previous pin update failed");
            }
        }

        final BaseMapRequest.BaseMapParams params = getBaseParams();

        // If params were null for some reason
        // try to rerun shortly
        if (params == null) {
            Log.v("BaseMapRequest.BaseMapParams were null");
            // Retries every 200 ms on the main thread and keeps going as long as getBaseParams
            // returns null, for example while no range is selected for the screen.
            ThreadUtil.MAIN_HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runPinUpdateTask();
                }
            }, 200L);
        } else {
            // Submit a new task in background.
            pinUpdateTask = buildPinUpdateTask(params);
            Log.v("pinUpdate() Starting pinUpdateTask Screen ID [%s] isRunning [%s]",
                    mScreenId,
                    pinUpdateTask.isRunning());

            // Started after a 200 ms delay; a cancel from a newer update in that window is caught
            // by the first cancellation check in the task.
            ThreadUtil.bg(pinUpdateTask, 200L);
        }
    }

    /**
     * Makes two blocking requests in a row, first the pins and then the users without an exact
     * location, checking for cancellation after each, so a cancelled task never posts results.
     * Both lists reach the UI together on the main thread.
     */
    private RunnableCatcher buildPinUpdateTask(final BaseMapRequest.BaseMapParams params) {
        return new RunnableCatcher(Log, "pin update") {
            @Override
            protected void runAndThrow() throws Exception {
                checkCancel("pinUpdate() pin canceled at start of update");

                Log.v("pinUpdate() starting pin update LoginManager %s Params %s", loginManager, params);
                PinRequest p = new PinRequest(loginManager.getConfig(), params);
                Log.v("pinUpdate() url: %s", p.getPath());
                // The message processor's result is cast to a raw ArrayList of pins.
                final ArrayList<PinItem> pins = (ArrayList) loginManager.getAndroidMessageProcessor().processMessage(p);

                checkCancel("pinUpdate() canceled after getting pin list");

                // Users without an exact location
                UsersByNoExactLocation usersByNoExactLocation = new UsersByNoExactLocation(loginManager.getConfig(), params);
                final ArrayList<MapUser> users = (ArrayList) loginManager.getAndroidMessageProcessor().processMessage(usersByNoExactLocation);

                checkCancel("pinUpdate() canceled after no users by location");

                ThreadUtil.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.v("pinUpdate() finished updating pins");
                        // lastParams is written on the main thread together with the pins, so
                        // cluster lookups use the same bounds the shown pins came from.
                        lastParams = params;
                        updatePins(pins);
                        showUsersWithoutLocation(users);
                    }
                });
            }

            @Override
            public void cancel() {
                Log.v("pinUpdate() cancel was called");
                // The shared flag is cleared before the base cancel runs.
                setIsUpdatingPins(false);
                super.cancel();
            }

            @Override
            protected void onFailure(Throwable tr) throws Exception {
                Log.w(tr, "pin update task failed");
                // The flag is reset through the main handler, in line with the success path, which
                // clears it on the main thread in updatePins.
                ThreadUtil.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.v("pinUpdate() failed");
                        setIsUpdatingPins(false);
                    }
                });
                Log.w(tr, "Stuff not working!!");
            }
        };
    }

    public void showUsersWithoutLocation(ArrayList<MapUser> usersWithoutLocation) {
        // Both the fragment and its controls view can be null here, for example when results
        // arrive while the view is not there; the update is then dropped.
        if (getFragment() != null) {
            if (getFragment().getControlsView() != null) {
                getFragment().getControlsView().updateAndTarget(usersWithoutLocation,
                        getFragment().isMapForeground());
            } else {
                Log.v("Controls View is null");
            }
        }
    }

    /**
     * Builds the request area, the range in meters or a place id, the device location and a pin
     * density; it returns null when no range is selected for the screen, which the caller treats
     * as a reason to retry.
     */
    public BaseMapRequest.BaseMapParams getBaseParams() {
        // Visible map bounds and the bounds of the selected range
        LatLngBounds mapLatLngBounds = getFragment().getMap().getProjection().getVisibleRegion().latLngBounds;
        LatLngBounds restrictedLatLngBounds = getFragment().getRadiusPlugin().getLatLngBounds();

        BaseMapRequest.LatLng bottomRight;
        BaseMapRequest.LatLng topLeft;

        // Use the range bounds when they are fully visible on the map
        if (mapLatLngBounds.contains(restrictedLatLngBounds.northeast) &&
                mapLatLngBounds.contains(restrictedLatLngBounds.southwest)) {
            Log.v("pinUpdate() visible bounds contains range bounds");
            // The corners are rebuilt from the bounds: bottom right takes the south latitude and
            // east longitude, top left takes the north latitude and west longitude.
            bottomRight = BaseMapRequest.buildLatLng(restrictedLatLngBounds.southwest.latitude, restrictedLatLngBounds.northeast.longitude);
            topLeft = BaseMapRequest.buildLatLng(restrictedLatLngBounds.northeast.latitude, restrictedLatLngBounds.southwest.longitude);

        // Otherwise use just the map bounds
        } else {
            Log.v("pinUpdate() visible bounds did not contain range bounds");

            bottomRight = BaseMapRequest.buildLatLng(mapLatLngBounds.southwest.latitude, mapLatLngBounds.northeast.longitude);
            topLeft = BaseMapRequest.buildLatLng(mapLatLngBounds.northeast.latitude, mapLatLngBounds.southwest.longitude);
        }

        String rangeScreenId = mMediator.getRangeScreenId();
        // The selected range is looked up per screen through the mediator's range screen id.
        DbRangeData rangeForScreen = RangesScreenModel.getSelectedRangeForScreen(daoMaster, rangeScreenId);

        if (rangeForScreen == null) {
            Log.e("Found no range for screen");
            return null;
        }

        DbRangeModel range = DbRangeModel.from(rangeForScreen);

        // Get location
        DbLocationModel location = null;
        // A missing location is not fatal; the request is sent without one.
        try {
            location = mLocationManager.tryGetBestLocation();
        } catch (LocationNotAvailableException e) {
            Log.w(e, "Location not available");
        }

        BaseMapRequest.LatLng myLoc = null;
        if (location != null) {
            myLoc = BaseMapRequest.buildLatLng(location.getLatitude().toString(),
                    location.getLongitude().toString());
        }

        // Get meters
        String meters = null;
        String placeId = null;
        // Exactly one of meters or placeId is chosen: a null range falls back to 25 miles in
        // meters, a distance range sends its meters or, if none are stored, its place id, and any
        // other range type sends its place id.
        if (range == null) {
            Log.w("Range is null");
            meters = Range.TWENTYFIVEMILES.getDistanceInMeters().toString();
        } else if (range.getRangeType().equals(com.weldero.api.v2.model.connection.Range.Type.DISTANCE)) {
            if (range.getMeters() != null) {
                meters = range.getMeters().toString();
            } else {
                placeId = range.getData().getPlaceId();
                Log.v("Meters not found for range: %s", placeId);
            }
        } else {
            placeId = range.getData().getPlaceId();
        }

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getFragmentActivity().getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);

        // 1048576 is 1024 × 1024, so this converts bytes to MiB; the value is only logged.
        long availableMegs = mi.availMem / 1048576L;

        Integer density = 32;

        // getMemoryClass is the per-app heap limit in MB. For example, 256 gives a density of 750
        // pins, while 128 keeps the default of 32.
        if (activityManager.getMemoryClass() >= 192) {
            density = 750;
        }

        Log.v("Density %d Availble megs: %d %d",density, availableMegs, activityManager.getMemoryClass());
        BaseMapRequest.BaseMapParams mapParams = BaseMapRequest.buildParams()
                .setBottomRight(bottomRight).setTopLeft(topLeft).setLocation(myLoc)
                .setRange(meters).setDensity(density.toString()).setPlaceId(placeId);
        // The mediator gets the built parameters last, so it can add to or override any of the
        // values above.
        mMediator.decorateMapParams(mapParams);
        return mapParams;
    }

    public BaseMapRequest.BaseMapParams getLastParams() {
        return lastParams;
    }

    public void updatePins(ArrayList<PinItem> pins) {
        // hasPins feeds the skip check in runSafePinUpdate; an empty response forces the next
        // update to run.
        hasPins = !pins.isEmpty();
        Log.v("pinUpdate() Pin Responded hasPins %s count: %d", hasPins, pins.size());
        (getFragment()).addUserPins(pins);
        setIsUpdatingPins(false);
    }

    /**
     * Synchronized on this instance, while the flag it guards is static and shared by all
     * instances.
     */
    synchronized public Boolean isUpdatingPins() {
        return isUpdatingPins;
    }

    synchronized public void setIsUpdatingPins(Boolean value) {
        isUpdatingPins = value;
    }

    @Override
    public void onClusterClick(final PinItem clusterPinItem, final ClusterMarkerPlugin plugin) {
        // The area lookup is a network call, so it runs off the main thread; any failure ends in a
        // retry toast.
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                loadUserByArea(clusterPinItem, plugin);
            }

            @Override
            protected void onFailure(Throwable tr) throws Exception {
                super.onFailure(tr);
                onLoadUserByAreaFailed();
            }
        });
    }

    private void loadUserByArea(final PinItem clusterPinItem, final ClusterMarkerPlugin plugin) throws SrMessageProcessingException {
        Log.v("Loading users by area");
        // Uses the parameters of the last shown pins with the cluster's area id and count;
        // lastParams is null if no update has succeeded yet.
        List<MapUser> mapUsers = mMapManager.requestUsersByArea(getLastParams(), clusterPinItem.getAreaId(), clusterPinItem.getCount());
        // A null or empty result shows a toast and opens no dialog.
        if (mapUsers == null || mapUsers.isEmpty()) {
            SrNotificationManager.toastOnMain(getContext(), "No Users found at this location");
            return;
        }

        final List<UserSpec> specs = new ArrayList<>();
        for (MapUser u : mapUsers) {
            UserSpec spec = new UserSpec(u);

            specs.add(spec);
        }

        // Showing the dialog touches views, so it is posted to the main thread.
        ThreadUtil.main(new RunnableCatcher(Log, "show clusterPinFragment") {
            @Override
            protected void runAndThrow() throws Exception {
                // Screen position of the cluster marker
                Point p = getFragment().getMap().getProjection()
                        .toScreenLocation(plugin.getMarker().getPosition());

                UserClusterDialogFragment frag = UserClusterDialogFragment
                        .newInstanceWithUserSpecs(specs, p.x, p.y);

                // The dialog is shown with a null tag, so it cannot be found again by tag.
                frag.show(getFragment().getFragmentManager(), null);
            }
        });
    }

    private void onLoadUserByAreaFailed() {
        SrNotificationManager.toastOnMain(getContext(), "Unable to load users, try again");
    }

    @Override
    public void onUserWindowClick(UserMarkerPlugin userMarkerPlugin) {
        // Tapping the window of your own marker does nothing; only other users open a profile.
        if (!userMarkerPlugin.isMe()) {
            // Open new activity and show the users profile
            Intent intentForOtherUser = DeprProfileActivity.createIntentForOtherUser(
                    getActivity(), userMarkerPlugin.getSpec().getUid()
            );

            getActivity().startActivity(intentForOtherUser);
        }
    }

    //endregion

    /*****************************************************************
     * Setters and Getters
     *****************************************************************/

    //region Section: Setters and Getters
    public void setMediator(PinsMapMediator mediator) {
        // Must be called before the first pin update; the update checks and getBaseParams
        // dereference the mediator without a null check.
        mMediator = mediator;
    }

    public PinsMapMediator getMediator() {
        return mMediator;
    }
    //endregion
}
