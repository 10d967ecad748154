/*
 * Converts an Android Location into the API location model, storing latitude and longitude as
 * decimal strings from Double.toString; for example, 52.5 becomes "52.5".
 */
package com.weldero.data.location;

import android.location.Location;

import com.weldero.api.v1.model.SrLocation;

public class SrDeviceLocation extends SrLocation {

  public static SrDeviceLocation createFromLocation(Location location) {
    // A null Location yields null rather than an empty model.
    if (location == null) {
      return null;
    }
    SrDeviceLocation srLocation = new SrDeviceLocation();
    srLocation.setLatitude(Double.toString(location.getLatitude()));
    srLocation.setLongitude(Double.toString(location.getLongitude()));
    return srLocation;
  }

}
