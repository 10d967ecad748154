/*
 * Binds SrSearchView's three child views by id and routes taps on the close icon to onCloseClick;
 * reset clears those fields again.
 */
package com.weldero.app.search.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class SrSearchView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SrSearchView target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so each of the
    // three ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.natural_search_icon, "field 'mIconView'");
    target.mIconView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.natural_search_edit_text, "field 'mEditText'");
    target.mEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.natural_search_close, "field 'mCloseView' and method 'onCloseClick'");
    target.mCloseView = (ImageView) view;
    // The target parameter is final so that this anonymous listener can capture it.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onCloseClick();
        }
      });
  }

  public static void reset(SrSearchView target) {
    target.mIconView = null;
    target.mEditText = null;
    target.mCloseView = null;
  }
}
