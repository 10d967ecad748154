/*
 * Binds ProfilerHeaderView's photo gallery and name title fields to their views by id, and reset
 * clears both fields again.
 */
package com.weldero.app.profile.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.view.PhotoGallery;

public class ProfilerHeaderView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProfilerHeaderView target, Object source) {
    View view;
    // If the id is absent from the layout, this required lookup fails with an error that names the
    // quoted field.
    view = finder.findRequiredView(source, R.id.profile_header_photo_gallery, "field 'mPhotoGallery'");
    target.mPhotoGallery = (PhotoGallery) view;
    view = finder.findRequiredView(source, R.id.profile_header_name_title, "field 'mNameTitleView'");
    target.mNameTitleView = (TextView) view;
  }

  public static void reset(ProfilerHeaderView target) {
    target.mPhotoGallery = null;
    target.mNameTitleView = null;
  }
}
