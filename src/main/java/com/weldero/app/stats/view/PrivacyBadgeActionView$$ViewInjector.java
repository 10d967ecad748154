/*
 * Binds the privacy icon of PrivacyBadgeActionView: inject finds the view by id in the source and
 * stores it in the target's field, and reset clears that field.
 */
package com.weldero.app.stats.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class PrivacyBadgeActionView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.stats.view.PrivacyBadgeActionView target, Object source) {
    View view;
    // findRequiredView fails, citing the quoted field name, when the id is absent, instead of
    // returning null.
    view = finder.findRequiredView(source, R.id.privacy_icon, "field 'mPrivacyIcon'");
    target.mPrivacyIcon = (ImageView) view;
  }

  public static void reset(com.weldero.app.stats.view.PrivacyBadgeActionView target) {
    target.mPrivacyIcon = null;
  }
}
