/*
 * Butterknife view binder for InviteFriendsFragment. inject first runs the SrFragment binder and
 * then binds android.R.id.list to mListView; reset clears the views in the same order.
 */
package com.weldero.app.request.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.weldero.app.core.fragment.SrFragment$$ViewInjector;

/**
 * A class file for use by Butterknife
 */
public class InviteFriendsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InviteFriendsFragment target, Object source) {
    SrFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent, and its error message names mListView.
    view = finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
    target.mListView = (ListView) view;
  }

  public static void reset(InviteFriendsFragment target) {
    SrFragment$$ViewInjector.reset(target);

    target.mListView = null;
  }
}
