/*
 * Binds the change-photo screen's gallery and loading views from a source onto the activity's
 * fields, and reset clears them again. Both lookups use findRequiredView, so a layout without
 * either id makes inject fail rather than leave a field null.
 */
package com.weldero.app.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.view.PhotoGallery;

public class ChangeProfilePhotoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.user.activity.ChangeProfilePhotoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile_photo_selector_gallery, "field 'mPhotoGallery'");
    target.mPhotoGallery = (PhotoGallery) view;
    view = finder.findRequiredView(source, R.id.profile_photo_selector_loading, "field 'mLoadingView'");
    target.mLoadingView = view;
  }

  /**
   * Nulls both fields, so inject must run again before the activity touches the views.
   */
  public static void reset(com.weldero.app.user.activity.ChangeProfilePhotoActivity target) {
    target.mPhotoGallery = null;
    target.mLoadingView = null;
  }
}
