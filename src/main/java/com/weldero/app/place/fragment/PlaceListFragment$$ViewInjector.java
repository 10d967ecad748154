/*
 * Binds PlaceListFragment's list wrapper to the list_view_wrapper view after the SrFragment binder
 * has bound the inherited views, raising an error if that view is absent; reset clears it after
 * the inherited reset.
 */
package com.weldero.app.place.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.fragment.SrFragment$$ViewInjector;

public class PlaceListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.place.fragment.PlaceListFragment target, Object source) {
    SrFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.list_view_wrapper, "field 'mListViewWrapper'");
    target.mListViewWrapper = (com.weldero.app.core.SrListViewWrapper) view;
  }
  public static void reset(com.weldero.app.place.fragment.PlaceListFragment target) {
    SrFragment$$ViewInjector.reset(target);
    target.mListViewWrapper = null;
  }
}
