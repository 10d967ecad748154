/*
 * Binds the privacy pager of PrivacyModeIndicator: inject finds the ViewPager by id in the source,
 * which must contain it, and reset sets the field back to null.
 */
package com.weldero.app.stats.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class PrivacyModeIndicator$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.stats.view.PrivacyModeIndicator target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.privacy_pager, "field 'pager'");
    target.pager = (ViewPager) view;
  }

  public static void reset(com.weldero.app.stats.view.PrivacyModeIndicator target) {
    target.pager = null;
  }
}
