/*
 * Binds SrCursorAdapterFragment's views for Butter Knife. inject first runs the SrFragment binder
 * for inherited views, then requires android.R.id.list, casting it to AbsListView, and takes
 * list_view_wrapper only if the layout has it. reset clears the same fields, parent first.
 */
package com.weldero.app.core.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class SrCursorAdapterFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.core.fragment.SrCursorAdapterFragment target, Object source) {
    SrFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // The list view is required, and the lookup fails with a message naming listView if the id is
    // absent. The wrapper below may come back null.
    view = finder.findRequiredView(source, android.R.id.list, "field 'listView'");
    target.listView = (android.widget.AbsListView) view;
    view = finder.findOptionalView(source, com.weldero.app.R.id.list_view_wrapper);
    target.listViewWrapper = (com.weldero.app.core.SrListViewWrapper) view;
  }

  public static void reset(com.weldero.app.core.fragment.SrCursorAdapterFragment target) {
    SrFragment$$ViewInjector.reset(target);
    target.listView = null;
    target.listViewWrapper = null;
  }
}
