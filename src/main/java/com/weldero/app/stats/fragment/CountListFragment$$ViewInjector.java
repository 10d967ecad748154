/*
 * Binds and unbinds a CountListFragment's views: inject runs the parent fragment class's binding
 * first, then fills mScreenBg; reset clears the parent's fields, then mScreenBg.
 */
package com.weldero.app.stats.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.fragment.SrCursorAdapterFragment$$ViewInjector;
import com.weldero.app.core.view.ScreenBackgroundImageView;

public class CountListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.stats.fragment.CountListFragment target, Object source) {
    SrCursorAdapterFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // An optional lookup, so a layout without stats_screen_bg leaves mScreenBg null instead of
    // failing.
    view = finder.findOptionalView(source, R.id.stats_screen_bg);
    target.mScreenBg = (ScreenBackgroundImageView) view;
  }

  public static void reset(com.weldero.app.stats.fragment.CountListFragment target) {
    SrCursorAdapterFragment$$ViewInjector.reset(target);

    target.mScreenBg = null;
  }
}
