/*
 * Attaches the pager fragment's loading and content views, after the views of its tabbed parent
 * fragment, and reset clears them again in the same order, parent first.
 */
package com.weldero.app.user.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.fragment.SrTabbedFragment$$ViewInjector;

public class ProfilePagerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.user.fragment.ProfilePagerFragment target, Object source) {
    SrTabbedFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // Each lookup is required, so the layout must contain both ids; the quoted field name is only
    // the text used to report a missing view.
    view = finder.findRequiredView(source, R.id.profile_pager_loading, "field 'mLoadingView'");
    target.mLoadingView = view;
    view = finder.findRequiredView(source, R.id.profile_pager_content, "field 'mContentView'");
    target.mContentView = view;
  }

  public static void reset(com.weldero.app.user.fragment.ProfilePagerFragment target) {
    SrTabbedFragment$$ViewInjector.reset(target);
    target.mLoadingView = null;
    target.mContentView = null;
  }
}
