/*
 * Swaps the child fragment shown in the map frame of its host fragment, either a no-location view
 * for a name or a restricted location view for a user id.
 */
package com.weldero.app.user.controller;

import com.weldero.app.R;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.core.fragment.SrFragment;
import com.weldero.app.user.fragment.NoLocationMapFragment;
import com.weldero.app.user.fragment.RestrictedLocationProfileFragment;
import com.weldero.app.util.AndroidLogger;

public class LocationProfileController extends SrFragmentController {
    private static final AndroidLogger Log = AndroidLogger.get(LocationProfileController.class);

    public static final String MAP_FRAG_TAG = "map_frag";
    public static final String RADAR_FRAG_TAG = "radar_frag";

    public LocationProfileController(SrFragment fragment) {
        super(fragment);
    }

    /**
     * Shows the NoLocation fragment in the map frame.
     *
     * @param name
     */
    public void showNoCurrentLocation(String name) {
        NoLocationMapFragment mapFragment = NoLocationMapFragment.newInstance(name);
        showFragment(mapFragment, MAP_FRAG_TAG);
    }

    public void showRestrictedMapFragment(String userId) {
        RestrictedLocationProfileFragment mapFragment =
                RestrictedLocationProfileFragment.newInstance(userId);
        showFragment(mapFragment, MAP_FRAG_TAG);
    }

    /**
     * replace removes whatever fragment is in R.id.map_frame and adds this one under the tag; both
     * map variants use MAP_FRAG_TAG, so looking up that tag finds whichever is current. commit
     * schedules the transaction rather than running it at once.
     */
    public void showFragment(SrFragment fragment, String fragmentTag) {
        getFragment()
                .getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.map_frame, fragment, fragmentTag)
                .commit();
    }
}
