/*
 * Binds the profile container of a ProfileActivity by id and casts it, failing with the field name
 * when the id is absent; reset sets the field back to null.
 */
package com.weldero.app.profile.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class ProfileActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.profile.activity.ProfileActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile_container, "field 'mProfileContainer'");
    target.mProfileContainer = (com.weldero.app.profile.view.ProfileContainer) view;
  }

  public static void reset(com.weldero.app.profile.activity.ProfileActivity target) {
    target.mProfileContainer = null;
  }
}
