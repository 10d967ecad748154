/*
 * Shows a map with one user marker at a post's place. newInstance builds the coordinate arguments
 * through UserMapFragment.argsFor and adds the user value. onCreate reads that value and a place
 * name into fields. When the base map is ready, onMapReady initializes it and places the marker at
 * mInitialLatLng.
 */
package com.weldero.app.user.fragment;

import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.weldero.app.map.fragment.legacy.UserMapFragment;
import com.weldero.app.user.view.UserMarkerModel;
import com.weldero.app.util.AndroidLogger;

public class PostMapFragment extends UserMapFragment {

    public static final AndroidLogger Log = AndroidLogger.get(PostMapFragment.class);

    /**
     * Used both as an argument key and, through its hashCode, as the key of this marker's entry in
     * mapIncludePoints.
     */
    public static final String ARG_USER_ID = "user_id";
    private static final String ARG_PLACE_NAME = "place_name";

    private String mUserId;
    private String mPlaceName;

    /**
     * The userPicture value is stored under ARG_USER_ID and is later passed on as the marker's
     * user id.
     */
    public static PostMapFragment newInstance(String userPicture, Double placeLat, Double placeLon) {
        PostMapFragment postMapFragment = new PostMapFragment();
        Bundle args = UserMapFragment.argsFor(placeLat, placeLon);
        args.putString(ARG_USER_ID, userPicture);
        postMapFragment.setArguments(args);
        return postMapFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserId = getArguments().getString(ARG_USER_ID);
        mPlaceName = getArguments().getString(ARG_PLACE_NAME);
    }

    @Override
    protected void onMapReady() {
        initializeMap();
        showPlaceMarker(mUserId, mPlaceName, mInitialLatLng);
    }

    protected void showPlaceMarker(String userId, String placeName, LatLng latLng) {
        // The marker is built only when both the id and the position are present; otherwise the
        // call only logs.
        if (userId!=null && latLng!=null) {
            // The key comes from a constant string, so each call writes to the same entry.
            mapIncludePoints.put(ARG_USER_ID.hashCode(), latLng);
            UserMarkerModel marker = new UserMarkerModel(userId, latLng, placeName);
            userMarkerModel = marker;
            marker.loadPicture(getActivity(), loginManager.getConfig(), buildUserMarkerHandler());
        } else {
            Log.wtf("Arguments for showPlaceMarker were null");
        }
    }
}
