/*
 * Wires click handling for LocationDebugFragment. The superclass views are bound first. Then the
 * next and prev views are looked up as required views and connected to nextInfoWindow and
 * prevInfoWindow.
 */
package com.weldero.app.core.debug;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.map.fragment.MapPluginFragment$$ViewInjector;

public class LocationDebugFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LocationDebugFragment target, Object source) {
    MapPluginFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.next, "method 'nextInfoWindow'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.nextInfoWindow();
      }
    });
    view = finder.findRequiredView(source, R.id.prev, "method 'prevInfoWindow'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.prevInfoWindow();
      }
    });
  }

  public static void reset(LocationDebugFragment target) {
    // No fields of this class are bound here, so reset only clears the superclass bindings.
    MapPluginFragment$$ViewInjector.reset(target);
  }
}
