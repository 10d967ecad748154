/*
 * Describes the current user at a location: uid "0", name "Me", no picture.
 */
package com.weldero.app.map.model;

import com.google.android.gms.maps.model.LatLng;

public class MeUserSpec extends UserSpec {
    public MeUserSpec(LatLng latLng) {
        super("0", latLng, "Me", null);
    }
}
