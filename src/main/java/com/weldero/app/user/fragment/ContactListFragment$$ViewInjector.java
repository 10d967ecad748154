/*
 * Binds ContactListFragment's list wrapper field. inject runs the SrFragment injector first, then
 * finds R.id.list_view_wrapper and casts it to SrListViewWrapper. reset clears the parent bindings
 * and nulls mListViewWrapper.
 */
package com.weldero.app.user.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.SrListViewWrapper;
import com.weldero.app.core.fragment.SrFragment$$ViewInjector;

public class ContactListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ContactListFragment target, Object source) {
    SrFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.list_view_wrapper, "field 'mListViewWrapper'");
    target.mListViewWrapper = (SrListViewWrapper) view;
  }

  public static void reset(ContactListFragment target) {
    SrFragment$$ViewInjector.reset(target);
    target.mListViewWrapper = null;
  }
}
