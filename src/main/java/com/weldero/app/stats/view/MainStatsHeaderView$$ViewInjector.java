/*
 * Binds MainStatsHeaderView's spacer field to its FrameLayout by id in inject() and clears it in
 * reset().
 */
package com.weldero.app.stats.view;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class MainStatsHeaderView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.stats.view.MainStatsHeaderView target, Object source) {
    View view;
    // The spacer id must exist in the layout; otherwise findRequiredView fails and quotes the
    // field name.
    view = finder.findRequiredView(source, R.id.stats_map_list_header_spacer, "field 'mSpacerClick'");
    target.mSpacerClick = (FrameLayout) view;
  }

  public static void reset(com.weldero.app.stats.view.MainStatsHeaderView target) {
    target.mSpacerClick = null;
  }
}
