/*
 * Binds the three child views of a SearchPillView by resource ID. inject looks up each required
 * view in source and casts it into the matching field, and reset sets those fields back to null.
 */
package com.weldero.app.user.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class SearchPillView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.user.view.SearchPillView target, Object source) {
    View view;
    // findRequiredView fails when the ID is missing from source, and the quoted text names the
    // field in that failure.
    view = finder.findRequiredView(source, R.id.search_pill_label, "field 'mLabel'");
    target.mLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.search_pill_category, "field 'mCategory'");
    target.mCategory = (TextView) view;
    view = finder.findRequiredView(source, R.id.search_pill_delete, "field 'mDeleteView'");
    target.mDeleteView = (ImageView) view;
  }

  public static void reset(com.weldero.app.user.view.SearchPillView target) {
    target.mLabel = null;
    target.mCategory = null;
    target.mDeleteView = null;
  }
}
