/*
 * Binds a ContactRowView's user image and name views by id and clears them in reset.
 * ButterKnife.inject(this) in ContactRowView's onFinishInflate reaches this method after the XML
 * children exist. findRequiredView fails, naming the field, if either id is missing.
 */
package com.weldero.app.user.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.view.SocialUserImageView;

public class ContactRowView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.user.view.ContactRowView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_contact_row_social_user_image, "field 'mSocialUserImageView'");
    target.mSocialUserImageView = (SocialUserImageView) view;
    view = finder.findRequiredView(source, R.id.user_contact_row_name, "field 'mNameView'");
    target.mNameView = (TextView) view;
  }

  public static void reset(com.weldero.app.user.view.ContactRowView target) {
    target.mSocialUserImageView = null;
    target.mNameView = null;
  }
}
