/*
 * Shows a map of pins fetched through a PinsMapController, starting in background mode with its
 * controls and radius circle hidden until bringToForeground, and hiding them again on
 * sendToBackground. The controller is created in onCreate with the mediator from the arguments and
 * asked for pins there, on each camera change not blocked by mBlockUpdate, on range changes and on
 * mediator swaps. addUserPins takes the list to draw, reconciles it with the stored user and
 * cluster marker plugins, updating or removing existing markers and stripping already-shown items
 * from the list, and then builds plugins for what remains. The radius circle is shown only while
 * the map is in the foreground.
 */
package com.weldero.app.stats.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.weldero.api.v2.model.map.PinItem;
import com.weldero.app.R;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.map.fragment.MapPluginFragment;
import com.weldero.app.map.model.MeUserSpec;
import com.weldero.app.map.model.UserSpec;
import com.weldero.app.map.plugin.AbsMapPlugin;
import com.weldero.app.map.plugin.ClusterMarkerPlugin;
import com.weldero.app.map.plugin.MeMarkerPlugin;
import com.weldero.app.map.plugin.RadiusMapPlugin;
import com.weldero.app.map.plugin.UserMarkerPlugin;
import com.weldero.app.map.util.MapDelegate;
import com.weldero.app.stats.controller.PinsMapController;
import com.weldero.app.stats.event.RangeSelectionChangedEvent;
import com.weldero.app.stats.mediator.PinsMapMediator;
import com.weldero.app.user.controller.UsersMapControlsPresenter;
import com.weldero.app.user.view.UsersMapControlsView;
import com.weldero.app.util.AndroidLogger;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PinsMapFragment extends MapPluginFragment
        implements HasController<PinsMapController>, GoogleMap.OnCameraChangeListener {

    public static final String TAG = "StatsPinMapsFragment";
    private static final AndroidLogger Log = AndroidLogger.get(PinsMapFragment.class);

    /**
     * User marker plugins on the map, matched to incoming pins by uid; null until resetUserMarkers
     * first receives a non-null pin list.
     */
    private List<UserMarkerPlugin> mUserPluginList;
    private PinsMapController mController;
    /**
     * Cluster marker plugins on the map, matched to incoming pins by area id; created lazily by
     * resetPinMarkers in the same way.
     */
    private List<ClusterMarkerPlugin> mClusterPluginList;

    /**
     * The mediator must be non-null, since its range screen id is read here, and onCreate throws
     * if the argument is missing; the me spec is built from the current location.
     */
    public static PinsMapFragment newInstanceWithMediator(PinsMapMediator mediator, LatLng currentLocation) {
        UserSpec meSpec = new MeUserSpec(currentLocation);
        Bundle args = argsFor(currentLocation);
        args.putParcelable("user", meSpec.toParcelable());
        args.putParcelable("pinsMapMediator", mediator);
        args.putString("rangeScreenId", mediator.getRangeScreenId());

        PinsMapFragment frag = new PinsMapFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Background mode from the start: initMapControls hides the controls and the radius circle
        // stays hidden until bringToForeground.
        setIsMapForeground(false);
        setController(new PinsMapController(this));

        // The controller must exist before the mediator is handed to it, hence setController
        // first.
        PinsMapMediator mediator = getArguments().getParcelable("pinsMapMediator");
        if (mediator == null) {
            throw new IllegalArgumentException("Must provide a PinsMapMediator");
        }

        mController.setMediator(mediator);
        // The first pin fetch is issued at creation, before the map is brought to the foreground.
        mController.startPinUpdate();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails fast so later map calls can rely on mMapDelegate being set.
        if (!(activity instanceof MapDelegate)) {
            throw new IllegalStateException("Parent Activity must be a MapDelegate");
        }

        mMapDelegate = (MapDelegate) activity;
    }

    @Override
    public GoogleMapOptions buildGoogleMapsOptions() {
        GoogleMapOptions options = super.buildGoogleMapsOptions();
        options.rotateGesturesEnabled(false);
        return options;
    }

    @Override
    public void initMapControls() {
        UsersMapControlsView mapControlsView = getControlsView();

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getControlsView().getLayoutParams();
        // The bottom margin equals the range slider height dimension so the controls clear that
        // slider.
        layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.range_slider_height);
        mapControlsView.setLayoutParams(layoutParams);

        mapControlsView.setPresenter(new UsersMapControlsPresenter(this, getMe(), getMe(), null));
        mapControlsView.loadUserForSpec(getMe());

        mapControlsView.hideProfileButton();

        // Matches the background start set in onCreate; bringToForeground makes them visible.
        if (!isMapForeground()) {
            mapControlsView.setVisibility(View.GONE);
        }
    }

    @Override
    protected List<AbsMapPlugin> initializePlugins() {
        // Only the radius plugin is returned to the base class; the me-marker plugin is just kept
        // in its field.
        mRadiusPlugin = new RadiusMapPlugin(daoMaster, mMeSpec.getLatLng(), getRangeScreenId());
        meMarkerPlugin = new MeMarkerPlugin(mMeSpec.getLatLng());

        List<AbsMapPlugin> pluginList = new ArrayList<>();
        pluginList.add(mRadiusPlugin);
        return pluginList;
    }

    @Override
    public void showMapLoading() {
        // Loading hides the circle; hideMapLoading restores it according to the foreground state.
        if (mRadiusPlugin != null) {
            mRadiusPlugin.hideMapCircle();
        }
    }

    @Override
    public void hideMapLoading() {
        super.hideMapLoading();
        showCircleCallback();
    }

    @Override
    public void updateRadius() {
        if (mRadiusPlugin != null) {
            if (!isMapForeground()) {
                mRadiusPlugin.hideMapCircle();
            } else {
                mRadiusPlugin.showMapCircle();
            }
        }
    }

    @Override
    protected void hookUpListeners() {
        super.hookUpListeners();

        getMap().setOnCameraChangeListener(this);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // While updates are blocked a camera move only reapplies the circle visibility and
        // requests no pins.
        if (mBlockUpdate) {
            Log.v("skipping pin update for this pin update");
            updateRadius();
        } else {
            // A camera event after detachment would have no activity for the controller, so the
            // update is dropped.
            if (getActivity() == null) {
                Log.w("Activity was null");
                return;
            }

            mController.startPinUpdate();
            updateRadius();
        }
    }

    public void showCircleCallback() {
        if (mRadiusPlugin != null) {
            if (mIsMapForeground) {
                mRadiusPlugin.showMapCircle();
            } else {
                mRadiusPlugin.hideMapCircle();
            }
        }
    }

    public void addUserPins(List<PinItem> pinList) {
        // Set even for a null or empty list, so a fetch that returned nothing still counts as
        // loaded.
        hasLoadedPins = true;

        // Both reset calls strip items that already have markers out of pinList, so the loop below
        // builds plugins only for new users and clusters, and the list must be mutable. Example:
        // user markers A and B, no cluster markers, incoming A (moved), C and cluster X: A moves,
        // B is removed, and only C and X get new plugins.
        resetUserMarkers(pinList);
        resetPinMarkers(pinList);
        if (pinList != null && !pinList.isEmpty()) {
            for (PinItem pinItem: pinList) {
                // Pin types other than USER and CLUSTER get no plugin.
                switch (pinItem.getType()) {
                    case USER:
                        // The display name joins first and last name with one space using the
                        // English locale.
                        UserSpec userSpec = new UserSpec(
                                pinItem.getUid(),
                                new LatLng(pinItem.getLocation().getLat(), pinItem.getLocation().getLon()),
                                String.format(Locale.ENGLISH, "%s %s", pinItem.getFistName(), pinItem.getLastName()),
                                pinItem.getPhoto()

                        );
                        UserMarkerPlugin userMarkerPlugin = new UserMarkerPlugin(userSpec);
                        // The controller receives the marker's info window clicks.
                        userMarkerPlugin.setWindowClickListener(mController);
                        mUserPluginList.add(userMarkerPlugin);
                        addPlugin(userMarkerPlugin);
                        break;

                    case CLUSTER:
                        ClusterMarkerPlugin clusterMarkerPlugin = new ClusterMarkerPlugin(pinItem);
                        clusterMarkerPlugin.setClusterClickListener(mController);
                        mClusterPluginList.add(clusterMarkerPlugin);
                        addPlugin(clusterMarkerPlugin);
                        break;
                }
            }

            // Brings the me marker back to the front after new markers are added.
            bringMeMarkerToFront(true);

        } else {
            Log.w("Empty or null Pin Item list");
        }
    }

    /**
     * Compares new PinItem list with existing.
     * @param pinList incoming pin list
     */
    private void resetUserMarkers(List<PinItem> pinList) {
        // A null list leaves the stored plugin list untouched, and still null if it was never
        // created.
        if (pinList == null)
            return;

        List<UserMarkerPlugin> userMarkersToRemove = new ArrayList<>();
        List<PinItem> pinItemsToRemove = new ArrayList<>();

        // With no stored plugins a fresh list is made and pinList is left whole, so every USER
        // item gets a new marker.
        if (mUserPluginList != null && mUserPluginList.size() > 0) {

            // iterate plugins
            for (UserMarkerPlugin p : mUserPluginList) {
                boolean keep = false;

                // iterate new Pin items list
                if (pinList != null) {
                    for (PinItem pi : pinList) {
                        // if any uid match
                        if (pi.getType() == PinItem.Type.USER && p.getSpec().getUid().equals(pi.getUid())) {
                            // The first USER pin with the same uid decides the plugin's fate;
                            // later duplicates are not checked.
                            keep = true;

                                // if location changed
                                if (!(pi.getLocation().getLat().doubleValue() == p.getSpec().getLatLng().latitude &&
                                        pi.getLocation().getLon().doubleValue() == p.getSpec().getLatLng().longitude)) {
                                    p.getSpec().setLatLng(new LatLng(pi.getLocation().getLat(), pi.getLocation().getLon()));
                                    if (p.isAttached() && p.getMarker() != null) {
                                        p.getMarker().setPosition(p.getSpec().getLatLng());
                                    }
                                }

                                if (p.isAttached() && p.getMarker() != null) {
                                    p.getMarker().setVisible(true);
                                }

                            // break out
                            break;
                        }
                    }
                }

                // Unmatched plugins leave the map now but leave mUserPluginList only after the
                // loop, since removing during a for-each would throw
                // ConcurrentModificationException.
                if (!keep) {
                    removePlugin(p);
                    userMarkersToRemove.add(p);

                } else {
                    // A kept plugin that lost its marker is attached again to this fragment.
                    if (!p.isAttached() || p.getMarker() == null) {
                        p.onAttach(this);
                    }

                    if (p.getMarker() != null) p.getMarker().setVisible(true);

                }
            }

            // remove user pin items
            for (PinItem pi : pinList) {
                for (UserMarkerPlugin p : mUserPluginList) {
                    boolean keep = true;

                    if (pi.getType() == PinItem.Type.USER && p.getSpec().getUid().equals(pi.getUid())) {
                        pinItemsToRemove.add(pi);
                        break;
                    }

                    if (!keep) {
                        pinItemsToRemove.add(pi);
                    }
                }
            }

            pinList.removeAll(pinItemsToRemove);
            mUserPluginList.removeAll(userMarkersToRemove);

        } else {
            // create list
            mUserPluginList = new ArrayList<>();
        }
    }


    /**
     * Same reconciliation as resetUserMarkers for cluster markers, keyed by area id instead of
     * uid.
     */
    private void resetPinMarkers(List<PinItem> newPinList) {
        if (newPinList == null) {
            return;
        }

        List<ClusterMarkerPlugin> pinMarkersToRemove = new ArrayList<>();
        List<PinItem> pinItemsToRemove = new ArrayList<>();

        if (mClusterPluginList != null && mClusterPluginList.size() > 0) {

            // iterate plugins
            for (ClusterMarkerPlugin clusterPlugin : mClusterPluginList) {
                boolean keep = false;

                // iterate new pins
                if (newPinList != null) {
                    for (PinItem pinItem : newPinList) {
                        if (pinItem.getType() == PinItem.Type.CLUSTER && pinItem.getAreaId().equals(clusterPlugin.getClusterPinItem().getAreaId())) {
                            keep = true;
                            // A changed count is copied into the plugin's own pin item and the
                            // bitmap redrawn; for example 12 becoming 15 triggers a reload, an
                            // unchanged 12 does not.
                            if (!pinItem.getCount().equals(clusterPlugin.getClusterPinItem().getCount())) {
                                clusterPlugin.getClusterPinItem().setCount(pinItem.getCount());
                                clusterPlugin.reloadBitmap();
                            }

                            if (clusterPlugin.isAttached() && clusterPlugin.getMarker() != null) {
                                clusterPlugin.getMarker().setVisible(true);
                            }
                            // break out
                            break;
                        }
                    }
                }


                if (!keep) {
                    removePlugin(clusterPlugin);
                    pinMarkersToRemove.add(clusterPlugin);
                } else {
                    // A kept cluster plugin without a marker is attached again to this fragment.
                    if (!clusterPlugin.isAttached() || clusterPlugin.getMarker() == null) {
                        clusterPlugin.onAttach(this);
                    }

                    if (clusterPlugin.getMarker() != null) {
                        clusterPlugin.getMarker().setVisible(true);
                    }
                }
            }

            // remove new pin items that already have a cluster marker
            for (PinItem pi : newPinList) {
                boolean keep = true;

                for (ClusterMarkerPlugin p : mClusterPluginList) {
                    if (pi.getType() == PinItem.Type.CLUSTER && pi.getAreaId().equals(p.getClusterPinItem().getAreaId())) {
                        keep = false;
                    }
                }

                if (!keep) {
                    pinItemsToRemove.add(pi);
                }

            }
            // Deferred removal for the same ConcurrentModificationException reason as in
            // resetUserMarkers.
            mClusterPluginList.removeAll(pinMarkersToRemove);
            newPinList.removeAll(pinItemsToRemove);

        } else {
            // create list
            mClusterPluginList = new ArrayList<>();
        }
    }

    public void bringToForeground() {
        // The flag is set before showCircleCallback, which reads it to decide to show the circle;
        // invalidateOptionsMenu lets the activity rebuild its menu for the new mode.
        mIsMapForeground = true;
        getActivity().invalidateOptionsMenu();
        getControlsView().setVisibility(View.VISIBLE);
        showCircleCallback();
        mControlsView.showCountText();
        centerMe();
    }

    public void sendToBackground() {
        // Called first, ahead of centerMe; onCameraChange skips the pin request whenever
        // mBlockUpdate is set.
        blockCameraPinUpdateTrigger("sendToBackground");

        mIsMapForeground = false;
        getActivity().invalidateOptionsMenu();
        getControlsView().setVisibility(View.GONE);

        if (mRadiusPlugin != null) {
            mRadiusPlugin.hideMapCircle();
        }
        mControlsView.hideCountText();        centerMe();
    }

    public PinsMapController getController() {
        return mController;
    }

    @Override
    public void setController(PinsMapController controller) {
        mController = controller;
    }

    @Override
    @Subscribe
    public void onRangeChanged(RangeSelectionChangedEvent e) {
        // Events reaching a fragment not added or detached are ignored; otherwise the base class
        // handles the range and pins are fetched again.
        if (isAdded() && !isDetached()) {
            super.onRangeChanged(e);
            getController().startPinUpdate();
        }
    }

    /**
     * Replaces the controller's mediator and fetches pins right away with it.
     */
    public void updatePinsForMediator(PinsMapMediator mediator) {
        mController.setMediator(mediator);
        mController.startPinUpdate();
    }
}
