/*
 * Binds the bar's edit text and send button to their IDs in the given source, and reset sets both
 * fields back to null.
 */
package com.weldero.app.chat.view;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class SendMessageBar$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.chat.view.SendMessageBar target, Object source) {
    View view;
    // A missing ID raises an error that names the field from this description.
    view = finder.findRequiredView(source, R.id.send_message_bar_text, "field 'mMessageTextView'");
    target.mMessageTextView = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.send_message_bar_btn, "field 'mSendBtn'");
    target.mSendBtn = (android.widget.Button) view;
  }

  public static void reset(com.weldero.app.chat.view.SendMessageBar target) {
    target.mMessageTextView = null;
    target.mSendBtn = null;
  }
}
