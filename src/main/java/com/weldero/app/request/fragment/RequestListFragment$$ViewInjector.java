/*
 * Butterknife view binder for RequestListFragment. inject runs the SrFragment binder and then
 * binds R.id.list_view_wrapper as mListViewWrapper; reset undoes both in the same order.
 */
package com.weldero.app.request.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.SrListViewWrapper;
import com.weldero.app.core.fragment.SrFragment$$ViewInjector;

/**
 * A class file for use by Butterknife
 */
public class RequestListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RequestListFragment target, Object source) {
    SrFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // A missing wrapper view makes findRequiredView fail, with mListViewWrapper named in the
    // message.
    view = finder.findRequiredView(source, R.id.list_view_wrapper, "field 'mListViewWrapper'");
    target.mListViewWrapper = (SrListViewWrapper) view;
  }

  public static void reset(RequestListFragment target) {
    SrFragment$$ViewInjector.reset(target);

    target.mListViewWrapper = null;
  }
}
