/*
 * Binds the four view fields of a message row (picture, message, time, distance) to the children
 * with matching IDs, casting each to its field type; reset sets all four back to null.
 */
package com.weldero.app.chat.view;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class MessageRowView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.chat.view.MessageRowView target, Object source) {
    View view;
    // The source is the row itself, and its layout has already been inflated into it, so these
    // lookups search the merged children.
    view = finder.findRequiredView(source, R.id.message_row_user_image, "field 'mUserImageView'");
    target.mUserImageView = (com.weldero.app.core.view.UserImageView) view;
    view = finder.findRequiredView(source, R.id.message_row_message, "field 'mMessageView'");
    target.mMessageView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.message_row_time, "field 'mTimeView'");
    target.mTimeView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.message_row_distance, "field 'mDistanceView'");
    target.mDistanceView = (android.widget.TextView) view;
  }

  public static void reset(com.weldero.app.chat.view.MessageRowView target) {
    target.mUserImageView = null;
    target.mMessageView = null;
    target.mTimeView = null;
    target.mDistanceView = null;
  }
}
