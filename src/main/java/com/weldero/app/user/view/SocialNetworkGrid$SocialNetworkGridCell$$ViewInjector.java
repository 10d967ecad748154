/*
 * Binds the grid cell's ImageView by ID into SocialNetworkGridCell's mImage and clears it again
 * for reset. SocialNetworkGridCell.init calls the binding right after inflating the cell layout.
 */
package com.weldero.app.user.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class SocialNetworkGrid$SocialNetworkGridCell$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.user.view.SocialNetworkGrid.SocialNetworkGridCell target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.social_network_grid_cell, "field 'mImage'");
    target.mImage = (ImageView) view;
  }

  public static void reset(com.weldero.app.user.view.SocialNetworkGrid.SocialNetworkGridCell target) {
    target.mImage = null;
  }
}
