/*
 * Binds SearchPillsLayout's pill container by ID and wires the add button so that any click on it
 * calls the layout's onAddPillClick. reset nulls only the container; the click listener stays on
 * the add button.
 */
package com.weldero.app.user.view;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class SearchPillsLayout$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.user.view.SearchPillsLayout target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_pills_container, "field 'mContainer'");
    target.mContainer = (ViewGroup) view;
    // The add button has no field; it is looked up only to attach the listener.
    view = finder.findRequiredView(source, R.id.search_pills_add, "method 'onAddPillClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onAddPillClick();
        }
      });
  }

  public static void reset(com.weldero.app.user.view.SearchPillsLayout target) {
    target.mContainer = null;
  }
}
