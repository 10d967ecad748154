/*
 * Wires the next and prev views in UserLocationDebugFragment's layout to nextInfoWindow and
 * prevInfoWindow. The parent SrMapFragment injector runs first, so inherited views are bound
 * before these listeners are set. reset only delegates to the parent.
 */
package com.weldero.app.map.fragment.legacy;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class UserLocationDebugFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.map.fragment.legacy.UserLocationDebugFragment target, Object source) {
    com.weldero.app.map.fragment.SrMapFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView fails when the id is missing from the layout; the text names the method for
    // that error.
    view = finder.findRequiredView(source, R.id.next, "method 'nextInfoWindow'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.nextInfoWindow();
        }
      });
    view = finder.findRequiredView(source, R.id.prev, "method 'prevInfoWindow'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.prevInfoWindow();
        }
      });
  }

  /**
   * The click listeners keep no fields of their own, so only the parent's bindings need clearing.
   */
  public static void reset(com.weldero.app.map.fragment.legacy.UserLocationDebugFragment target) {
    com.weldero.app.map.fragment.SrMapFragment$$ViewInjector.reset(target);

  }
}
