/*
 * Binds DeprChatMessageListFragment's message list and send bar. inject first runs the parent
 * SrFragment binding and then looks up each required view in source and casts it to its field
 * type. reset clears the parent bindings and nulls both fields.
 */
package com.weldero.app.chat.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.chat.view.SendMessageBar;
import com.weldero.app.core.fragment.SrFragment$$ViewInjector;

public class DeprChatMessageListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.chat.fragment.DeprChatMessageListFragment target, Object source) {
    SrFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.chat_message_list, "field 'mMessageList'");
    target.mMessageList = (ListView) view;
    // As with the list, a missing send bar id makes findRequiredView fail with this field's
    // description.
    view = finder.findRequiredView(source, R.id.chat_message_list_send_message_bar, "field 'mSendMessageBar'");
    target.mSendMessageBar = (SendMessageBar) view;
  }

  public static void reset(com.weldero.app.chat.fragment.DeprChatMessageListFragment target) {
    SrFragment$$ViewInjector.reset(target);
    target.mMessageList = null;
    target.mSendMessageBar = null;
  }
}
