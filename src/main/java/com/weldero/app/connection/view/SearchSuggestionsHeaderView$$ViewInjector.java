/*
 * Binds the search box, the suggestions container and the content group of the suggestions header
 * to SearchSuggestionsHeaderView's fields by resource id, casting each to its declared type.
 * findRequiredView throws for a missing id, and a view of another type fails the cast. reset nulls
 * the three fields.
 */
package com.weldero.app.connection.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.stats.view.FloatingSearchBox;

public class SearchSuggestionsHeaderView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SearchSuggestionsHeaderView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_suggestions_header_search_view, "field 'mSearchView'");
    target.mSearchView = (FloatingSearchBox) view;
    view = finder.findRequiredView(source, R.id.search_suggestions_header_suggestions_container, "field 'mSuggestionsContainer'");
    target.mSuggestionsContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.search_suggestions_content, "field 'mContent'");
    target.mContent = (ViewGroup) view;
  }

  public static void reset(SearchSuggestionsHeaderView target) {
    target.mSearchView = null;
    target.mSuggestionsContainer = null;
    target.mContent = null;
  }
}
