/*
 * Binds the five child views of SuggestionsComponentHeader by id: the row container, the root
 * container whose visibility shows or hides the whole block, the category and results headers, and
 * the loading spinner. Each lookup fails with its field description if the id is missing, and
 * reset sets all five fields to null.
 */
package com.weldero.app.search.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class SuggestionsComponentHeader$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SuggestionsComponentHeader target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.suggestions_container, "field 'mSuggestionsContainer'");
    target.mSuggestionsContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.suggestions_root_container, "field 'mRootContainer'");
    // Cast only to ViewGroup, since the header only toggles its visibility.
    target.mRootContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.suggestions_category_header, "field 'mCategoryHeader'");
    target.mCategoryHeader = (TextView) view;
    view = finder.findRequiredView(source, R.id.suggestions_header, "field 'mSuggestionsHeader'");
    target.mSuggestionsHeader = (TextView) view;
    view = finder.findRequiredView(source, R.id.suggestions_loading, "field 'mLoadingView'");
    target.mLoadingView = (ProgressBar) view;
  }

  public static void reset(SuggestionsComponentHeader target) {
    target.mSuggestionsContainer = null;
    target.mRootContainer = null;
    target.mCategoryHeader = null;
    target.mSuggestionsHeader = null;
    target.mLoadingView = null;
  }
}
