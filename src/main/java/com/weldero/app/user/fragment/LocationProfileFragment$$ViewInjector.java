/*
 * Binds the location profile's compass/map switch and its map container onto the fragment, after
 * the SrFragment binder handles the superclass's views; reset clears them in the same order.
 */
package com.weldero.app.user.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class LocationProfileFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LocationProfileFragment target, Object source) {
    com.weldero.app.core.fragment.SrFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // Both views are required; an id missing from the layout makes findRequiredView fail with the
    // quoted field name.
    view = finder.findRequiredView(source, R.id.compass_map_switch, "field 'compassMapSwitch'");
    target.compassMapSwitch = (com.weldero.app.user.view.CompassMapSwitchView) view;
    view = finder.findRequiredView(source, R.id.map_frame, "field 'profileLocationView'");
    target.profileLocationView = view;
  }

  public static void reset(LocationProfileFragment target) {
    com.weldero.app.core.fragment.SrFragment$$ViewInjector.reset(target);
    target.compassMapSwitch = null;
    target.profileLocationView = null;
  }
}
