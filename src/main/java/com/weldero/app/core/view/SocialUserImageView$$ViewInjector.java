/*
 * Finds the required network icon view and user photo view of a SocialUserImageView by id and
 * stores them in its fields; reset sets both fields to null.
 */
package com.weldero.app.core.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class SocialUserImageView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SocialUserImageView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.social_user_image_network, "field 'mNetworkImageView'");
    target.mNetworkImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.social_user_image_user_image, "field 'mPhotoView'");
    target.mPhotoView = (ImageView) view;
  }

  public static void reset(SocialUserImageView target) {
    target.mNetworkImageView = null;
    target.mPhotoView = null;
  }
}
