/*
 * Binds the stats fragment's view fields to views found in an inflated layout, wires the map
 * viewport click, and clears those fields again. inject runs the superclass injector first, then
 * looks up each required view by id and casts it into the matching target field. reset mirrors
 * this by resetting the superclass fields and nulling the four view fields.
 */
package com.weldero.app.stats.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.fragment.SrFragment$$ViewInjector;
import com.weldero.app.privacy.view.PrivacyStatusView;
import com.weldero.app.stats.view.FloatingSearchBox;
import com.weldero.app.stats.view.RangeSliderView;

public class MainStatsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainStatsFragment target, Object source) {
    SrFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.stats_range_slider, "field 'mRangeSliderView'");
    target.mRangeSliderView = (RangeSliderView) view;
    view = finder.findRequiredView(source, R.id.stats_search_box, "field 'mSearchBox'");
    target.mSearchBox = (FloatingSearchBox) view;
    view = finder.findRequiredView(source, R.id.stats_main_map_holder, "field 'mMapHolder'");
    target.mMapHolder = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.stats_main_privacy_view, "field 'mPrivacyView'");
    target.mPrivacyView = (PrivacyStatusView) view;
    // The viewport view gets no field of its own; its listener captures the final target and
    // forwards every click to onViewportClick.
    view = finder.findRequiredView(source, R.id.stats_main_map_viewport, "method 'onViewportClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewportClick();
        }
      });
  }

  public static void reset(MainStatsFragment target) {
    SrFragment$$ViewInjector.reset(target);
    target.mRangeSliderView = null;
    target.mSearchBox = null;
    target.mMapHolder = null;
    target.mPrivacyView = null;
  }
}
