/*
 * Binds the six view fields of a conversation row to the child views with matching resource IDs,
 * and clears them again. inject looks up each ID in the source through the finder, casts the
 * result to the field's type and stores it on the target. reset sets every field back to null so
 * the row no longer holds its children.
 */
package com.weldero.app.chat.view;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class ConversationRowView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.chat.view.ConversationRowView target, Object source) {
    View view;
    // The description string names the field in the error raised when no view with this ID is
    // found; a view of another class fails at the cast instead.
    view = finder.findRequiredView(source, R.id.conversation_row_user_image, "field 'mUserImageView'");
    target.mUserImageView = (com.weldero.app.core.view.UserImageView) view;
    view = finder.findRequiredView(source, R.id.conversation_row_user_name, "field 'mUserNameView'");
    target.mUserNameView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.conversation_row_time, "field 'mTimeView'");
    target.mTimeView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.conversation_row_message, "field 'mMessageView'");
    target.mMessageView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.conversation_row_distance, "field 'mDistanceView'");
    target.mDistanceView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.conversation_row_unread, "field 'mUnreadView'");
    // The field is typed as a plain View, so no cast is needed.
    target.mUnreadView = view;
  }

  public static void reset(com.weldero.app.chat.view.ConversationRowView target) {
    target.mUserImageView = null;
    target.mUserNameView = null;
    target.mTimeView = null;
    target.mMessageView = null;
    target.mDistanceView = null;
    target.mUnreadView = null;
  }
}
