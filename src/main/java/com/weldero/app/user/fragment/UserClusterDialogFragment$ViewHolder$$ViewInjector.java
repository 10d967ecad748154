/*
 * Binds the photo and name views of one cluster cell's ViewHolder by id, and nulls both fields in
 * reset so the holder no longer references the cell's views.
 */
package com.weldero.app.user.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.view.SrTextView;
import com.weldero.app.user.view.UserCircleImage;

public class UserClusterDialogFragment$ViewHolder$$ViewInjector {
  /**
   * Each findRequiredView call reports the quoted field name if its id is absent from the cell
   * layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.user.fragment.UserClusterDialogFragment.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cluster_cell_user_image, "field 'image'");
    target.image = (UserCircleImage) view;
    view = finder.findRequiredView(source, R.id.cluster_cell_name, "field 'firstName'");
    target.firstName = (SrTextView) view;
  }

  public static void reset(com.weldero.app.user.fragment.UserClusterDialogFragment.ViewHolder target) {
    target.image = null;
    target.firstName = null;
  }
}
