/*
 * Finds the search box, range slider, map holder and privacy status view by id on the source and
 * casts each onto the activity's matching field, and reset nulls all four. Every lookup is
 * required, so each id must exist in the layout with the expected view type.
 */
package com.weldero.app.user.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.privacy.view.PrivacyStatusView;
import com.weldero.app.stats.view.FloatingSearchBox;
import com.weldero.app.stats.view.RangeSliderView;

public class UserListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.user.activity.UserListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_list_search_box, "field 'mSearchBox'");
    target.mSearchBox = (FloatingSearchBox) view;
    view = finder.findRequiredView(source, R.id.user_list_range_slider, "field 'mRangeSliderView'");
    target.mRangeSliderView = (RangeSliderView) view;
    view = finder.findRequiredView(source, R.id.user_list_map_holder, "field 'mMapHolder'");
    target.mMapHolder = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.user_list_privacy_view, "field 'mPrivacyStatus'");
    target.mPrivacyStatus = (PrivacyStatusView) view;
  }

  /**
   * Clears all four fields, so inject must run again before the activity uses them.
   */
  public static void reset(com.weldero.app.user.activity.UserListActivity target) {
    target.mSearchBox = null;
    target.mRangeSliderView = null;
    target.mMapHolder = null;
    target.mPrivacyStatus = null;
  }
}
