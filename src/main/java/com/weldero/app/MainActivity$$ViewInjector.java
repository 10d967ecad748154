/*
 * Binds three of the activity's views by resource id into its fields and wires the logout view's
 * click to the activity's onLogoutClick; reset later clears those view fields.
 */
package com.weldero.app;

import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.MainActivity target, Object source) {
    View view;
    // The quoted text names the field or method in the error that findRequiredView reports when
    // the id is absent, so each field set here is non-null after inject returns.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = (android.support.v4.widget.DrawerLayout) view;
    view = finder.findRequiredView(source, R.id.left_drawer_list, "field 'mDrawerNavListView'");
    target.mDrawerNavListView = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.content_container, "field 'mMainView'");
    target.mMainView = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, R.id.left_drawer_logout, "method 'onLogoutClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onLogoutClick();
        }
      });
  }

  /**
   * Only the three view fields are cleared; the click listener set in inject stays on the logout
   * view.
   */
  public static void reset(com.weldero.app.MainActivity target) {
    target.mDrawerLayout = null;
    target.mDrawerNavListView = null;
    target.mMainView = null;
  }
}
