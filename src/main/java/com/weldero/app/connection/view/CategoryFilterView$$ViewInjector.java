/*
 * Finds the three child views of a category filter under source by resource id and binds them to
 * CategoryFilterView's icon, label and close fields, casting each to its widget type.
 * findRequiredView throws when an id is absent, and the quoted field name goes into that message;
 * reset nulls the same three fields.
 */
package com.weldero.app.connection.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class CategoryFilterView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, CategoryFilterView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_filter_icon, "field 'mIconView'");
    target.mIconView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.category_filter_text, "field 'mLabelView'");
    target.mLabelView = (TextView) view;
    view = finder.findRequiredView(source, R.id.category_filter_close, "field 'mCloseView'");
    target.mCloseView = (ImageView) view;
  }

  public static void reset(CategoryFilterView target) {
    target.mIconView = null;
    target.mLabelView = null;
    target.mCloseView = null;
  }
}
