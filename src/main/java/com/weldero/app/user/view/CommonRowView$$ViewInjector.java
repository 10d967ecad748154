/*
 * Binds the three text views of a CommonRowView by id and clears them again. inject only works
 * once the row's layout is in place, because findRequiredView fails, naming the field, when an id
 * is missing.
 */
package com.weldero.app.user.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class CommonRowView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.user.view.CommonRowView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile_common_header, "field 'mHeaderView'");
    target.mHeaderView = (TextView) view;
    view = finder.findRequiredView(source, R.id.profile_common_count, "field 'mCountView'");
    target.mCountView = (TextView) view;
    view = finder.findRequiredView(source, R.id.profile_common_label, "field 'mLabelView'");
    target.mLabelView = (TextView) view;
  }

  /**
   * Nulls the fields so the row no longer holds references to its child views.
   */
  public static void reset(com.weldero.app.user.view.CommonRowView target) {
    target.mHeaderView = null;
    target.mCountView = null;
    target.mLabelView = null;
  }
}
