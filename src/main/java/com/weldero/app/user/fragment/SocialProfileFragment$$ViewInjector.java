/*
 * Binds the social profile fragment's list view, found by the platform's standard list id, after
 * running the parent injector. reset clears the parent's fields and then the list reference.
 */
package com.weldero.app.user.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.weldero.app.core.fragment.SrFragment$$ViewInjector;

public class SocialProfileFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SocialProfileFragment target, Object source) {
    SrFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
    target.mListView = (ListView) view;
  }

  public static void reset(SocialProfileFragment target) {
    SrFragment$$ViewInjector.reset(target);

    target.mListView = null;
  }
}
