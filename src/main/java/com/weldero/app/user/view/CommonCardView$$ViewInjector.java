/*
 * Binds CommonCardView's count label and icon from a source on inject and clears both on reset.
 * showCount needs both fields in place.
 */
package com.weldero.app.user.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class CommonCardView$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, CommonCardView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_common_count, "field 'mCountView'");
    target.mCountView = (TextView) view;
    view = finder.findRequiredView(source, R.id.user_common_icon, "field 'mIconView'");
    target.mIconView = (ImageView) view;
  }

  public static void reset(CommonCardView target) {
    target.mCountView = null;
    target.mIconView = null;
  }
}
