/*
 * Binds CategoryValuesSearchFragment's two empty-state views after the superclass's bindings, and
 * clears them again in reverse.
 */
package com.weldero.app.connection.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.fragment.SrCursorAdapterFragment$$ViewInjector;

public class CategoryValuesSearchFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CategoryValuesSearchFragment target, Object source) {
    // Runs first so the inherited fields are bound before this class's own.
    SrCursorAdapterFragment$$ViewInjector.inject(finder, target, source );
    View view;
    // A required lookup, so a layout without this id fails here instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.empty_no_results, "field 'noResultsText'");
    target.noResultsText = (TextView) view;
    view = finder.findRequiredView(source, R.id.empty_spinner, "field 'emptySpinner'");
    target.emptySpinner = (ProgressBar) view;
  }

  public static void reset(CategoryValuesSearchFragment target) {
    // Clears the inherited views as well, which keeps reset symmetric with inject.
    SrCursorAdapterFragment$$ViewInjector.reset(target);
    target.noResultsText = null;
    target.emptySpinner = null;
  }
}
