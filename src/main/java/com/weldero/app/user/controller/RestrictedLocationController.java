/*
 * Switches a fragment's content between a where-are-you request form and a radius map.
 * showRequestFragment replaces the content with a SendRequestFragment of type WHEREAREYOU, while
 * showMap posts to the main handler and adds a RadiusMapFragment through the fragment's child
 * fragment manager.
 */
package com.weldero.app.user.controller;

import com.weldero.api.v1.model.SrInformationRequest;
import com.weldero.app.R;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.core.fragment.SrFragment;
import com.weldero.app.map.fragment.legacy.RadiusMapFragment;
import com.weldero.app.user.fragment.SendRequestFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.location.SrLocationManager;
import com.weldero.data.model.DbLocationModel;
import com.weldero.data.model.DbUserDetailModel;

import javax.inject.Inject;

public class RestrictedLocationController extends SrFragmentController<SrFragment>  {
    private static final AndroidLogger Log = AndroidLogger.get(RestrictedLocationController.class);
    /**
     * Tag given to showMapFragment for the map's transaction into restricted_map_frame.
     */
    public static final String TRANS_TAG_RESTRICTED_MAP = "restricted_map";
    @Inject SrLocationManager mLocationManager;

    public RestrictedLocationController(SrFragment fragment) {
        super(fragment);
    }

    public void showRequestFragment(String toUserId) {
        SendRequestFragment fragment = SendRequestFragment.newInstance(toUserId, SrInformationRequest.RequestType.WHEREAREYOU);
        getFragment().setContentFragment(fragment);
    }

    public void showMap(final DbUserDetailModel otherUserModel) {
        ThreadUtil.MAIN_HANDLER.post(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                // The check runs inside the posted runnable because the fragment may have been
                // detached by the time it executes; in that case the child fragment manager is
                // left alone and only a warning is logged.
                if (getFragment() != null && getFragment().isAdded()) {
                    DbLocationModel bestLocation = mLocationManager.tryGetBestLocation();
                    // The map receives the local user's position loaded through a new session, the
                    // other user's distance, and the best known location's latitude and longitude.
                    RadiusMapFragment mapFragment = RadiusMapFragment.newInstance("0",
                            DbUserDetailModel.loadMe(daoMaster.newSession()).getLatLng(),
                            otherUserModel.getDistance(),
                            bestLocation.getLatitude(),
                            bestLocation.getLongitude());
                    mapFragment.showMapFragment(getFragment().getChildFragmentManager(),
                            R.id.restricted_map_frame, TRANS_TAG_RESTRICTED_MAP);
                } else {
                    Log.w("Fragment not added, returning");
                }
            }
        });
    }

}
