/*
 * Lets a caller bring the map in front of other views, send it behind them, and reach its
 * MapTransformer.
 */
package com.weldero.app.map.util;

public interface MapDelegate
{
  void bringMapToFront();

  MapTransformer getMapTransformer();

  void sendMapToBack();
}
