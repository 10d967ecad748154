/*
 * Binds a drawer row's icon and label views from the source into DrawerRowView's fields, and nulls
 * both in reset. There are no superclass bindings to delegate to.
 */
package com.weldero.app.core.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class DrawerRowView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.core.view.DrawerRowView target, Object source) {
    View view;
    // The casts require these ids to name an ImageView and a TextView; any other view type raises
    // ClassCastException.
    view = finder.findRequiredView(source, R.id.drawer_row_icon, "field 'mIconView'");
    target.mIconView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.drawer_row_label, "field 'mLabelView'");
    target.mLabelView = (TextView) view;
  }

  public static void reset(com.weldero.app.core.view.DrawerRowView target) {
    target.mIconView = null;
    target.mLabelView = null;
  }
}
