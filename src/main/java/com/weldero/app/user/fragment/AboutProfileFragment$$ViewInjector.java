/*
 * Binds AboutProfileFragment's list view. inject runs the SrFragment binding first, then looks up
 * the platform list id and casts it to ListView. reset clears the parent's references first, then
 * the list field.
 */
package com.weldero.app.user.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.core.fragment.SrFragment$$ViewInjector;

public class AboutProfileFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.user.fragment.AboutProfileFragment target, Object source) {
    SrFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
    target.mListView = (android.widget.ListView) view;
  }

  public static void reset(com.weldero.app.user.fragment.AboutProfileFragment target) {
    SrFragment$$ViewInjector.reset(target);
    target.mListView = null;
  }
}
