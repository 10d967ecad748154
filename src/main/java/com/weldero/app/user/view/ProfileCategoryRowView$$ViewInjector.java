/*
 * Binds ProfileCategoryRowView's icon, label and divider views by id from the given source, and
 * clears them in reset. Each lookup uses findRequiredView, so a layout lacking any of these ids
 * fails injection with the quoted field name.
 */
package com.weldero.app.user.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class ProfileCategoryRowView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.user.view.ProfileCategoryRowView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile_category_row_icon, "field 'mCategoryIconView'");
    target.mCategoryIconView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.profile_category_row_name, "field 'mCategoryLabelView'");
    target.mCategoryLabelView = (TextView) view;
      view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
      target.divider = view;
  }

  public static void reset(com.weldero.app.user.view.ProfileCategoryRowView target) {
      target.mCategoryIconView = null;
      target.mCategoryLabelView = null;
      target.divider = null;
  }
}
