/*
 * Binds the user image and the "who" label of a PrivacyStatusView by id, casting each view to its
 * field's type, and reset sets both fields back to null.
 */
package com.weldero.app.privacy.view;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class PrivacyStatusView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.privacy.view.PrivacyStatusView target, Object source) {
    View view;
    // A missing id fails here, naming the field in the message, instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.privacy_status_circle_image, "field 'mUserImage'");
    target.mUserImage = (com.weldero.app.user.view.UserCircleImage) view;
    view = finder.findRequiredView(source, R.id.privacy_status_who, "field 'mWhoLabel'");
    target.mWhoLabel = (com.weldero.app.core.view.SrTextView) view;
  }

  public static void reset(com.weldero.app.privacy.view.PrivacyStatusView target) {
    target.mUserImage = null;
    target.mWhoLabel = null;
  }
}
