/*
 * Binds ChatMessageContainer's list view and send bar by resource ID, failing with the quoted
 * field name when an ID is absent, and reset nulls both fields again.
 */
package com.weldero.app.messages.view;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.chat.view.SendMessageBar;

public class ChatMessageContainer$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChatMessageContainer target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chat_message_container_list, "field 'mListView'");
    // The cast requires the view at this ID to be a ChatMessageListView.
    target.mListView = (ChatMessageListView) view;
    view = finder.findRequiredView(source, R.id.chat_message_container_send_message_bar, "field 'mSendMessageBar'");
    target.mSendMessageBar = (SendMessageBar) view;
  }

  public static void reset(ChatMessageContainer target) {
    target.mListView = null;
    target.mSendMessageBar = null;
  }
}
