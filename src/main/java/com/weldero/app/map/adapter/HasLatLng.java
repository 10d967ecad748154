/*
 * Lets a model supply the map position it belongs at.
 */
package com.weldero.app.map.adapter;

import com.google.android.gms.maps.model.LatLng;

public interface HasLatLng {
  LatLng getLatLng();
}
