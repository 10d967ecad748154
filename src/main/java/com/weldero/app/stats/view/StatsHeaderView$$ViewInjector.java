/*
 * Binds the seven child views of StatsHeaderView by id. inject finds each required view in the
 * source and casts it to its field's type, leaving the divider a plain View, and reset sets all
 * seven fields back to null. Each lookup fails, citing the quoted field name, if its id is absent,
 * so the layout must contain every one of these views.
 */
package com.weldero.app.stats.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.view.SafeViewFlipper;
import com.weldero.app.user.view.UserCircleImage;

public class StatsHeaderView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.stats.view.StatsHeaderView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stats_header_user_image, "field 'mUserCircleImage'");
    target.mUserCircleImage = (UserCircleImage) view;
    view = finder.findRequiredView(source, R.id.stats_header_res_image, "field 'mResImage'");
    target.mResImage = (ImageView) view;
    // StatsHeaderView switches this flipper between its child 0 and child 1.
    view = finder.findRequiredView(source, R.id.stats_header_image_flipper, "field 'mImageFlipper'");
    target.mImageFlipper = (SafeViewFlipper) view;
    view = finder.findRequiredView(source, R.id.stats_header_meta_text, "field 'mMetaTextView'");
    target.mMetaTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.stats_header_divider, "field 'mDivider'");
    target.mDivider = view;
    view = finder.findRequiredView(source, R.id.stats_header_camera, "field 'mCameraView'");
    target.mCameraView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.stats_manual_location, "field 'mBtnManualLocation'");
    target.mBtnManualLocation = (FrameLayout) view;
  }

  public static void reset(com.weldero.app.stats.view.StatsHeaderView target) {
    target.mUserCircleImage = null;
    target.mResImage = null;
    target.mImageFlipper = null;
    target.mMetaTextView = null;
    target.mDivider = null;
    target.mCameraView = null;
    target.mBtnManualLocation = null;
  }
}
