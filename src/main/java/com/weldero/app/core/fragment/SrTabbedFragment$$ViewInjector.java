/*
 * Binds the pager and its tab indicator from the source into SrTabbedFragment's fields, and nulls
 * them again in reset. Both methods first delegate to SrFragment's injector, so the inherited
 * bindings are handled before this class's own.
 */
package com.weldero.app.core.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.viewpagerindicator.TabPageIndicator;

public class SrTabbedFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.core.fragment.SrTabbedFragment target, Object source) {
    SrFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.tab_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.tab_indicator, "field 'mPageIndicator'");
    target.mPageIndicator = (TabPageIndicator) view;
  }

  public static void reset(com.weldero.app.core.fragment.SrTabbedFragment target) {
    SrFragment$$ViewInjector.reset(target);
    target.mViewPager = null;
    target.mPageIndicator = null;
  }
}
