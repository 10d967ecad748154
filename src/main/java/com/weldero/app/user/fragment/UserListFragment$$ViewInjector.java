/*
 * Binds UserListFragment's list wrapper and loading view by id, after letting SrFragment's
 * injector bind the views declared by the superclass.
 */
package com.weldero.app.user.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.SrListViewWrapper;
import com.weldero.app.core.fragment.SrFragment$$ViewInjector;

public class UserListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.user.fragment.UserListFragment target, Object source) {
    // Superclass fields are bound first here, and reset likewise clears them through SrFragment's
    // injector before nulling this class's two fields.
    SrFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.list_view_wrapper, "field 'mListViewWrapper'");
    target.mListViewWrapper = (SrListViewWrapper) view;
    view = finder.findRequiredView(source, R.id.user_list_loading, "field 'mLoadingView'");
    target.mLoadingView = view;
  }

  public static void reset(com.weldero.app.user.fragment.UserListFragment target) {
    SrFragment$$ViewInjector.reset(target);
    target.mListViewWrapper = null;
    target.mLoadingView = null;
  }
}
