/*
 * Binds UserClusterDialogFragment's grid and triangle views from an inflated layout by id, and
 * clears them again in reset. ButterKnife.inject and ButterKnife.reset find this class by its
 * name.
 */
package com.weldero.app.user.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.map.view.UserClusterGridView;

public class UserClusterDialogFragment$$ViewInjector {
  /**
   * findRequiredView fails with the given field description when an id is missing, so the layout
   * must contain both ids.
   */
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.user.fragment.UserClusterDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map_cluster_grid, "field 'mGridView'");
    target.mGridView = (UserClusterGridView) view;
    view = finder.findRequiredView(source, R.id.triangle, "field 'mTriangle'");
    target.mTriangle = (ImageView) view;
  }

  public static void reset(com.weldero.app.user.fragment.UserClusterDialogFragment target) {
    target.mGridView = null;
    target.mTriangle = null;
  }
}
