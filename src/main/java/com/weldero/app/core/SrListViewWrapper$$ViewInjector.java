/*
 * Binds the wrapper's list, empty container, loading container and swipe refresh layout from its
 * inflated view tree by resource id, and clears the same four fields again. The finder receives
 * each field's description, which ButterKnife puts in the error it raises when a required view is
 * missing.
 */
package com.weldero.app.core;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class SrListViewWrapper$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final SrListViewWrapper target, Object source) {
    View view;
    // Each found view is cast to the declared field type, so the layout must use a matching widget
    // for every id.
    view = finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.sr_list_empty, "field 'mEmptyView'");
    target.mEmptyView = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.sr_list_loading, "field 'mLoadingView'");
    target.mLoadingView = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) view;
  }

  /**
   * Nulls every bound field, so the target no longer holds references to its views.
   */
  public static void reset(SrListViewWrapper target) {
    target.mListView = null;
    target.mEmptyView = null;
    target.mLoadingView = null;
    target.mSwipeRefreshLayout = null;
  }
}
