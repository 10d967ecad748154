/*
 * Binds the controls view of the map plugin fragment from its layout by id, after first running
 * the parent map fragment's own binding. Reset clears that field after the parent's reset.
 */
package com.weldero.app.map.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.user.view.UsersMapControlsView;

public class MapPluginFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.map.fragment.MapPluginFragment target, Object source) {
    SrMapFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.map_plugin_controls, "field 'mControlsView'");
    target.mControlsView = (UsersMapControlsView) view;
  }

  public static void reset(com.weldero.app.map.fragment.MapPluginFragment target) {
    SrMapFragment$$ViewInjector.reset(target);
    target.mControlsView = null;
  }
}
