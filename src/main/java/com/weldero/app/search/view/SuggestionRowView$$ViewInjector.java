/*
 * Binds SuggestionRowView's label text and divider view by id, failing if either id is absent from
 * the layout; reset sets both fields back to null.
 */
package com.weldero.app.search.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class SuggestionRowView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SuggestionRowView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.suggestion_row_label, "field 'mLabelView'");
    target.mLabelView = (TextView) view;
    view = finder.findRequiredView(source, R.id.suggestion_divider, "field 'mDivider'");
    // The divider is kept as a plain View because the row only changes its visibility.
    target.mDivider = view;
  }

  public static void reset(SuggestionRowView target) {
    target.mLabelView = null;
    target.mDivider = null;
  }
}
