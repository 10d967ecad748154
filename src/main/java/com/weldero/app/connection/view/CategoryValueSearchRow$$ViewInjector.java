/*
 * Binds the value label, category sublabel and count views of a search row to
 * CategoryValueSearchRow's fields by resource id, throwing from findRequiredView when one is
 * missing. Being in the same package lets it assign mCountView, which has package access. reset
 * nulls all three.
 */
package com.weldero.app.connection.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class CategoryValueSearchRow$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, CategoryValueSearchRow target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label, "field 'mLabelView'");
    target.mLabelView = (TextView) view;
    view = finder.findRequiredView(source, R.id.sublabel, "field 'mCategoryLabelView'");
    target.mCategoryLabelView = (TextView) view;
    view = finder.findRequiredView(source, R.id.category_value_search_count, "field 'mCountView'");
    target.mCountView = (TextView) view;
  }

  public static void reset(CategoryValueSearchRow target) {
    target.mLabelView = null;
    target.mCategoryLabelView = null;
    target.mCountView = null;
  }
}
