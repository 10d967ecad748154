/*
 * Binds CountsUserPhotoView's photo and label fields to their views by resource id in inject().
 * findRequiredView fails if either id is absent, and reset() clears both fields.
 */
package com.weldero.app.stats.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.user.view.UserCircleImage;

public class CountsUserPhotoView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.stats.view.CountsUserPhotoView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stats_user_photo_image, "field 'mUserCircleImage'");
    target.mUserCircleImage = (UserCircleImage) view;
    view = finder.findRequiredView(source, R.id.stats_user_photo_label, "field 'mLabelView'");
    target.mLabelView = (TextView) view;
  }

  /**
   * Drops both view references so the target no longer holds the child views.
   */
  public static void reset(com.weldero.app.stats.view.CountsUserPhotoView target) {
    target.mUserCircleImage = null;
    target.mLabelView = null;
  }
}
