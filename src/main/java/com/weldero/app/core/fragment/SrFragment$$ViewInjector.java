/*
 * Butter Knife binder for SrFragment. inject looks up the optional swipe_refresh_layout and leaves
 * swipeRefreshLayout null when the layout lacks it. reset clears the field when the view is
 * destroyed.
 */
package com.weldero.app.core.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class SrFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.core.fragment.SrFragment target, Object source) {
    View view;
    view = finder.findOptionalView(source, com.weldero.app.R.id.swipe_refresh_layout);
    target.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) view;
  }

  public static void reset(com.weldero.app.core.fragment.SrFragment target) {
    target.swipeRefreshLayout = null;
  }
}
