/*
 * Binds the five child views of a UserCardView to its fields, and clears them again. inject looks
 * up each id in source through the finder and casts the result to the field's type, so a view of
 * another type under one of these ids throws a ClassCastException. reset sets the same five fields
 * back to null.
 */
package com.weldero.app.user.view;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class UserCardView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.user.view.UserCardView target, Object source) {
    View view;
    // The quoted text names the field in the finder's error when the id is not found in source.
    view = finder.findRequiredView(source, R.id.user_card_picture, "field 'mCirclePictureView'");
    target.mCirclePictureView = (com.weldero.app.user.view.UserCircleImage) view;
    view = finder.findRequiredView(source, R.id.user_card_gender_age, "field 'mGenderAgeView'");
    target.mGenderAgeView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.user_row_profile_name, "field 'mNameView'");
    target.mNameView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.user_row_job_title, "field 'mTitleView'");
    target.mTitleView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.user_row_employer, "field 'mEmployerView'");
    target.mEmployerView = (android.widget.TextView) view;
  }

  public static void reset(com.weldero.app.user.view.UserCardView target) {
    target.mCirclePictureView = null;
    target.mGenderAgeView = null;
    target.mNameView = null;
    target.mTitleView = null;
    target.mEmployerView = null;
  }
}
