/*
 * ButterKnife binder for the ViewHolder of UserClusterView. inject finds the required user image
 * and name views in source, casts them to UserCircleImage and SrTextView and stores them. reset
 * clears both fields.
 */
package com.weldero.app.map.view;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.view.SrTextView;
import com.weldero.app.user.view.UserCircleImage;

public class UserClusterView$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, UserClusterView.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cluster_cell_user_image, "field 'image'");
    target.image = (UserCircleImage) view;
    view = finder.findRequiredView(source, R.id.cluster_cell_name, "field 'firstName'");
    target.firstName = (SrTextView) view;
  }

  public static void reset(UserClusterView.ViewHolder target) {
    target.image = null;
    target.firstName = null;
  }
}
