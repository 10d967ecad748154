/*
 * Binds the five child views of SearchContainer to its fields by resource id, casting each found
 * view to the field's declared type. inject fails through the finder when a required id is absent,
 * and the error names the field. reset nulls every field that inject set, so the view references
 * are dropped after teardown.
 */
package com.weldero.app.search.view;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.view.SafeViewFlipper;

public class SearchContainer$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchContainer target, Object source) {
    View view;
    // The quoted text only labels the field in the finder's error message when the view is
    // missing.
    view = finder.findRequiredView(source, R.id.search_search_boxes, "field 'mSearchBoxesLayout'");
    target.mSearchBoxesLayout = (SearchBoxesLayout) view;
    view = finder.findRequiredView(source, R.id.search_flipper, "field 'mViewFlipper'");
    target.mViewFlipper = (SafeViewFlipper) view;
    view = finder.findRequiredView(source, R.id.search_results_list, "field 'mSearchResultsListView'");
    target.mSearchResultsListView = (SearchResultsListView) view;
    view = finder.findRequiredView(source, R.id.search_components_list, "field 'mComponentsListView'");
    target.mComponentsListView = (SearchComponentsListView) view;
    view = finder.findRequiredView(source, R.id.search_select_category_list, "field 'mSelectCategoryListView'");
    target.mSelectCategoryListView = (SelectCategoryListView) view;
  }

  public static void reset(SearchContainer target) {
    target.mSearchBoxesLayout = null;
    target.mViewFlipper = null;
    target.mSearchResultsListView = null;
    target.mComponentsListView = null;
    target.mSelectCategoryListView = null;
  }
}
