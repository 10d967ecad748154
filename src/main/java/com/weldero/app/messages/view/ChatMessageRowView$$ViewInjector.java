/*
 * Binds ChatMessageRowView's user image and message text by resource ID, failing with the quoted
 * field name when an ID is missing, and reset clears both fields.
 */
package com.weldero.app.messages.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.view.UserImageView;

public class ChatMessageRowView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChatMessageRowView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_row_user_image, "field 'mUserImageView'");
    // Every row layout, incoming or outgoing, must contain both IDs with these view types.
    target.mUserImageView = (UserImageView) view;
    view = finder.findRequiredView(source, R.id.message_row_message, "field 'mMessageView'");
    target.mMessageView = (TextView) view;
  }

  public static void reset(ChatMessageRowView target) {
    target.mUserImageView = null;
    target.mMessageView = null;
  }
}
