/*
 * Binds the label and icon of a category row, found under source by resource id, to
 * CategoryRowView's fields. findRequiredView throws for a missing id, and reset nulls both fields.
 */
package com.weldero.app.connection.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class CategoryRowView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, CategoryRowView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_row_label, "field 'mLabelView'");
    target.mLabelView = (TextView) view;
    view = finder.findRequiredView(source, R.id.category_row_icon, "field 'mIconView'");
    target.mIconView = (ImageView) view;
  }

  public static void reset(CategoryRowView target) {
    target.mLabelView = null;
    target.mIconView = null;
  }
}
