/*
 * Binds FloatingSearchBox's text field by id and routes clicks on the container view to its
 * onSearchViewClick() handler.
 */
package com.weldero.app.stats.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class FloatingSearchBox$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.stats.view.FloatingSearchBox target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.floating_search_text, "field 'mSearchView'");
    target.mSearchView = (TextView) view;
    // The quoted description names the handler in the error raised if the container id is missing.
    view = finder.findRequiredView(source, R.id.floating_search_container, "method 'onSearchViewClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onSearchViewClick();
        }
      });
  }

  /**
   * Only the text field is cleared; the click listener set in inject() stays on the container
   * view.
   */
  public static void reset(com.weldero.app.stats.view.FloatingSearchBox target) {
    target.mSearchView = null;
  }
}
