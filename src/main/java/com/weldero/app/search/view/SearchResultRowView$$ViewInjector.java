/*
 * Binds the count circle, label and detail views of a search result row to their fields by
 * resource id. inject fails through the finder when any id is missing, and reset nulls all three
 * fields.
 */
package com.weldero.app.search.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class SearchResultRowView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchResultRowView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_result_row_count, "field 'mCountView'");
    target.mCountView = (CountCircleView) view;
    view = finder.findRequiredView(source, R.id.search_result_row_label, "field 'mLabel'");
    target.mLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.search_result_row_detail, "field 'mDetail'");
    target.mDetail = (TextView) view;
  }

  public static void reset(SearchResultRowView target) {
    target.mCountView = null;
    target.mLabel = null;
    target.mDetail = null;
  }
}
