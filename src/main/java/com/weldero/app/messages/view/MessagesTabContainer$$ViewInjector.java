/*
 * Binds the tab strip and pager of a MessagesTabContainer by looking up their ids in the given
 * source and casting each view into its field; reset nulls both fields again.
 */
package com.weldero.app.messages.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.weldero.app.R;

public class MessagesTabContainer$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MessagesTabContainer target, Object source) {
    View view;
    // The description names the target field, so a missing id can be reported against it.
    view = finder.findRequiredView(source, R.id.messages_tab_strip, "field 'mTabStrip'");
    target.mTabStrip = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.messages_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
  }

  public static void reset(MessagesTabContainer target) {
    target.mTabStrip = null;
    target.mViewPager = null;
  }
}
