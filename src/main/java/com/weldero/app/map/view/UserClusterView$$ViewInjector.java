/*
 * ButterKnife binder for UserClusterView: inject finds the required gridview view in source and
 * stores it in mGridView, and reset sets that field back to null.
 */
package com.weldero.app.map.view;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class UserClusterView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, UserClusterView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridView'");
    target.mGridView = (GridView) view;
  }

  public static void reset(UserClusterView target) {
    target.mGridView = null;
  }
}
