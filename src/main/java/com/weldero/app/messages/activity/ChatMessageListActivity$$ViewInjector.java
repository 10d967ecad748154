/*
 * Wires ChatMessageListActivity's view field for ButterKnife: inject looks up the required
 * chat_message_container view in the source and assigns it to mContainer, failing if it is absent,
 * and reset sets the field back to null.
 */
package com.weldero.app.messages.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.messages.view.ChatMessageContainer;

/**
 * A class supporting ButterKnife injection for Android.
 */
public class ChatMessageListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ChatMessageListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chat_message_container, "field 'mContainer'");
    target.mContainer = (ChatMessageContainer) view;
  }

  public static void reset(ChatMessageListActivity target) {
    target.mContainer = null;
  }
}
