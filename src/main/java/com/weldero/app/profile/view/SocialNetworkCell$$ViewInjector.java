/*
 * Binds the cell's image view: inject looks up the required view by its id through the finder and
 * stores it in mImage, and reset sets that field back to null.
 */
package com.weldero.app.profile.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class SocialNetworkCell$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.profile.view.SocialNetworkCell target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.social_network_cell_image, "field 'mImage'");
    target.mImage = (ImageView) view;
  }

  public static void reset(com.weldero.app.profile.view.SocialNetworkCell target) {
    target.mImage = null;
  }
}
