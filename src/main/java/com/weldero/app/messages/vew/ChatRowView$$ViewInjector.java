/*
 * Binds ChatRowView's four child views by resource ID: inject looks up each required view in
 * source and casts it into the matching field, and reset nulls those same fields. The quoted field
 * names appear in the error findRequiredView raises when an ID is missing, and each cast fails if
 * the layout holds a different view type at that ID.
 */
package com.weldero.app.messages.vew;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.view.SrTextView;
import com.weldero.app.user.view.UserCircleImage;

public class ChatRowView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChatRowView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chat_row_user_image, "field 'mUserCircleImage'");
    target.mUserCircleImage = (UserCircleImage) view;
    view = finder.findRequiredView(source, R.id.chat_row_name, "field 'mNameView'");
    target.mNameView = (SrTextView) view;
    view = finder.findRequiredView(source, R.id.chat_row_message, "field 'mMessageView'");
    target.mMessageView = (SrTextView) view;
    view = finder.findRequiredView(source, R.id.chat_row_time, "field 'mTimeView'");
    target.mTimeView = (TextView) view;
  }

  /**
   * Clears every binding so the row no longer refers to its child views.
   */
  public static void reset(ChatRowView target) {
    target.mUserCircleImage = null;
    target.mNameView = null;
    target.mMessageView = null;
    target.mTimeView = null;
  }
}
