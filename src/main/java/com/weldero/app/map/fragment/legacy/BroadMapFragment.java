package com.weldero.app.map.fragment.legacy;

import android.os.Bundle;

/**
 * A Fragment to show a simple starting map when a broad location is desired
 */
public class BroadMapFragment extends SrMapFragmentLegacy {
    private static final Double DEFAULT_LAT = 41.850033;
    private static final Double DEFAULT_LON = -87.6500523;

    public static BroadMapFragment newInstance() {
        BroadMapFragment mapFragment = new BroadMapFragment();
        // Passes no user key, so only the fixed default coordinates go into the arguments.
        Bundle bundle = argsFor(DEFAULT_LAT, DEFAULT_LON);
        mapFragment.setArguments(bundle);

        return mapFragment;
    }

}
