/*
 * Binds ChatMessageListFragment's message container view. inject first runs the parent SrFragment
 * binding and then stores the required container found in source. reset clears the parent bindings
 * and nulls the field, so the fragment keeps no view reference after teardown.
 */
package com.weldero.app.chat.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.fragment.SrFragment$$ViewInjector;
import com.weldero.app.messages.view.ChatMessageContainer;

public class ChatMessageListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.chat.fragment.ChatMessageListFragment target, Object source) {
    SrFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView fails with the given field description if the layout lacks this id, so the
    // inflated layout must contain it.
    view = finder.findRequiredView(source, R.id.chat_frag_message_container, "field 'mMessageContainer'");
    target.mMessageContainer = (ChatMessageContainer) view;
  }

  public static void reset(com.weldero.app.chat.fragment.ChatMessageListFragment target) {
    SrFragment$$ViewInjector.reset(target);
    target.mMessageContainer = null;
  }
}
