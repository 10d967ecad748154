/*
 * Binds the map frame of SrMapFragment after first binding, or later resetting, the views declared
 * by SrFragment.
 */
package com.weldero.app.map.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.fragment.SrFragment$$ViewInjector;

public class SrMapFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SrMapFragment target, Object source) {
    // The parent's views are bound before mMapFrame. reset mirrors this order.
    SrFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.map_frame, "field 'mMapFrame'");
    target.mMapFrame = (FrameLayout) view;
  }

  public static void reset(SrMapFragment target) {
    SrFragment$$ViewInjector.reset(target);
    target.mMapFrame = null;
  }
}
