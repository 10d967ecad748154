/*
 * Shows one user's position on a map as a marker with a picture. The arguments carry the user id
 * and LatLng, on top of the device coordinates that argsFor puts in, and onCreate reads them into
 * fields. When the map is ready, marker models are built first, the camera is then framed on the
 * include points, and only then are pictures loaded. Each model reports back through
 * onUserMarkerReady or onUserMarkerFailed, which add the marker, keyed by its marker URL.
 * onDestroyView cancels the loads listed in mUserMarkerRequests.
 */
package com.weldero.app.map.fragment.legacy;

import android.os.Bundle;

import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.user.view.UserMarkerModel;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.debug.DebugManager;
import com.weldero.data.model.DbUserDetailModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Displays static map for a location
 */
@Deprecated
public class StaticUserMapFragment extends SrMapFragmentLegacy implements UserMarkerModel.UserMarkerHandler, HasModel<DbUserDetailModel> {
    private static final AndroidLogger Log = AndroidLogger.get(StaticUserMapFragment.class);

    protected static final String ARG_USER_ID = "user_id";
    protected static final String ARG_USER_LATLNG = "user_latlng";

    /**
     * One marker per marker URL, so a second result for the same URL removes the first marker
     * before adding the new one.
     */
    protected Map<String, Marker> sUserMarkerMap = new HashMap<>();
    /**
     * Every model built for this map, kept so its picture load can be started and later cancelled.
     */
    protected List<UserMarkerModel> mUserMarkerRequests = new ArrayList<>();

    protected String mUserId;
    protected LatLng mLatLng;

    public static StaticUserMapFragment newInstance(String userId, LatLng latLng, Double deviceLat, Double deviceLon) {
        Bundle args = argsForUser(userId, latLng, deviceLat, deviceLon);

        StaticUserMapFragment fragment = new StaticUserMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds the user id and LatLng to the Bundle from argsFor. StaticOtherUserMapFragment reuses it
     * and adds its own key.
     */
    public static Bundle argsForUser(String userId, LatLng latLng, Double deviceLat, Double deviceLon) {
        Bundle args = argsFor(deviceLat, deviceLon);
        args.putString(ARG_USER_ID, userId);
        args.putParcelable(ARG_USER_LATLNG, latLng);

        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserId = getArguments().getString(ARG_USER_ID);
        mLatLng = getArguments().getParcelable(ARG_USER_LATLNG);
    }

    @Override
    protected void onMapReady() {
        // Initialises the Maps library before marker models and icons are made.
        MapsInitializer.initialize(getActivity());
        // The order matters: the list must exist before zoomToBounds reads the include points and
        // before pictures are requested for the models.
        buildUserMarkerModelList();
        zoomToBounds();
        loadPicturesForMarkerModels(mUserMarkerRequests);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancel pending image requests
        for (UserMarkerModel userMarker : mUserMarkerRequests) {
            Log.d("Cancelling request for: %s", userMarker.getMarkerUrl());
            userMarker.cancelRequest();
        }
    }

    protected void buildUserMarkerModelList() {
        // Add model for the user
        UserMarkerModel userMarker = new UserMarkerModel(mUserId, mLatLng, "");
        mUserMarkerRequests.add(userMarker);
        // Keyed by mUserId.hashCode(); a null user id throws NullPointerException here.
        mapIncludePoints.put(mUserId.hashCode(), mLatLng);
    }

    /**
     * The parameter hides the field of the same name. Passing this as the handler routes results
     * to onUserMarkerReady and onUserMarkerFailed.
     */
    protected void loadPicturesForMarkerModels(List<UserMarkerModel> mUserMarkerRequests) {
        for (UserMarkerModel userMarker : mUserMarkerRequests) {
            // Call loadPicture to load and add markers to the sUserMarkerMap
            userMarker.loadPicture(getActivity(), loginManager.getConfig(), this);
        }
    }

    /**
     * Removes any marker already stored under the URL, then adds the new one and stores it.
     */
    private void addMarker(String url, MarkerOptions options) {
        Marker marker = sUserMarkerMap.get(url);
        if (marker != null)
            marker.remove();

        marker = getMap().addMarker(options);
        sUserMarkerMap.put(url, marker);
    }

    @Override
    public void onUserMarkerReady(UserMarkerModel userMarker) {
        // Add model to map
        addMarker(userMarker.getMarkerUrl(), userMarker.getMarkerOptions());
    }

    @Override
    public void onUserMarkerFailed(UserMarkerModel userMarker) {
        // In release builds a failed picture adds no marker at all. Other builds add a marker with
        // the anonymous white pin icon.
        if (!DebugManager.isRelease()) {
            // Add as anon to show we made the request (for debugging) and that the image failed
            userMarker.getMarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_pin_white_anonymous));
            addMarker(userMarker.getMarkerUrl(), userMarker.getMarkerOptions());
        }
    }

    @Override
    public void setModel(DbUserDetailModel model) {
        // do nothing; child class need to override this
    }
}
