/*
 * Binds AboutMetaView's name, job title, employer and favorite views found in a source, and routes
 * taps on the favorite icon to the target's onFavoriteClick.
 */
package com.weldero.app.user.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class AboutMetaView$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final AboutMetaView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile_about_name, "field 'mNameView'");
    target.mNameView = (TextView) view;
    view = finder.findRequiredView(source, R.id.profile_about_job_title, "field 'mJobTitleView'");
    target.mJobTitleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.profile_about_employer, "field 'mEmployerView'");
    target.mEmployerView = (TextView) view;
    // One lookup feeds both the field and the click listener, so the icon field and the tap
    // handler always refer to the same view.
    view = finder.findRequiredView(source, R.id.profile_about_favorite, "field 'mFavoriteBtn' and method 'onFavoriteClick'");
    target.mFavoriteBtn = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onFavoriteClick();
      }
    });
  }

  /**
   * Clearing the fields leaves the click listener on the favorite view in place.
   */
  public static void reset(AboutMetaView target) {
    target.mNameView = null;
    target.mJobTitleView = null;
    target.mEmployerView = null;
    target.mFavoriteBtn = null;
  }
}
