package com.weldero.app.map.adapter;

import com.google.android.gms.maps.model.Marker;

/**
 * Models tied to a map marker that can tell whether a click hit it.
 */
public interface HasMarker {
  /*
    Returns true if the model is bound to a marker which was just clicked
    */
  boolean onMarkerClick(Marker m);

  /**
   * Returns the marker this model is bound to.
   */
  Marker getMarker();
}
