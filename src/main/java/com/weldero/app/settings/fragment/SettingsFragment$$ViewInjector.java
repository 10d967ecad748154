/*
 * Binds and clears the list view field of SettingsFragment. inject first lets the parent
 * fragment's injector bind its own fields, then finds the required list view in source and casts
 * it. reset clears both in the same order.
 */
package com.weldero.app.settings.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.weldero.app.core.fragment.SrFragment$$ViewInjector;

public class SettingsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SettingsFragment target, Object source) {
    SrFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, 16908298, "field 'mListView'");
    target.mListView = (ListView) view;
  }

  public static void reset(SettingsFragment target) {
    SrFragment$$ViewInjector.reset(target);
    target.mListView = null;
  }
}
