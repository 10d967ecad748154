/*
 * ButterKnife binder for MapLoadingView: inject finds the required radar_ray view in source and
 * stores it in mRadarRay, and reset clears that field.
 */
package com.weldero.app.map.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class MapLoadingView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MapLoadingView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radar_ray, "field 'mRadarRay'");
    target.mRadarRay = (ImageView) view;
  }

  public static void reset(MapLoadingView target) {
    target.mRadarRay = null;
  }
}
