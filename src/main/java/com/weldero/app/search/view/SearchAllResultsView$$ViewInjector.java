/*
 * Binds the two child views of SearchAllResultsView by id, and clears them again on reset.
 */
package com.weldero.app.search.view;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.weldero.app.R;

/**
 * <p/>
 * This code is generated using Butter Knife.  Do not modify!
 */
public class SearchAllResultsView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.search.view.SearchAllResultsView target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is missing from the
    // source view.
    view = finder.findRequiredView(source, R.id.search_all_results_suggestion, "field 'mAllResultsSuggestionView'");
    target.mAllResultsSuggestionView = (com.weldero.app.search.view.SuggestionRowView) view;
    view = finder.findRequiredView(source, R.id.search_all_results, "field 'mContainer'");
    target.mContainer = (ViewGroup) view;
  }

  /**
   * Nulls both fields so the view no longer holds its children after unbinding.
   */
  public static void reset(com.weldero.app.search.view.SearchAllResultsView target) {
    target.mAllResultsSuggestionView = null;
    target.mContainer = null;
  }
}
