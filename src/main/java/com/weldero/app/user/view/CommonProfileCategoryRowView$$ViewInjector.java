/*
 * Binds CommonProfileCategoryRowView's category label row and the container that holds its value
 * rows. The label is a ProfileCategoryRowView found by id.
 */
package com.weldero.app.user.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class CommonProfileCategoryRowView$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, CommonProfileCategoryRowView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_common_row_category_label, "field 'mCategoryLabelView'");
    target.mCategoryLabelView = (ProfileCategoryRowView) view;
    view = finder.findRequiredView(source, R.id.user_common_row_values_container, "field 'mValuesContainer'");
    target.mValuesContainer = (LinearLayout) view;
  }

  /**
   * After reset, showCategory would dereference the null container.
   */
  public static void reset(CommonProfileCategoryRowView target) {
    target.mCategoryLabelView = null;
    target.mValuesContainer = null;
  }
}
