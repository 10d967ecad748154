/*
 * Binds AbsChatRequestTypeFragment's message text and request button, and routes button clicks to
 * onRequestButtonClick. inject first runs the SrFragment binding. findRequiredView fails with the
 * quoted field description when a view id is absent from the layout. reset nulls the fragment's
 * view fields after the parent's.
 */
package com.weldero.app.user.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.core.fragment.SrFragment$$ViewInjector;

public class AbsChatRequestTypeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.user.fragment.AbsChatRequestTypeFragment target, Object source) {
    SrFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, com.weldero.app.R.id.profile_chat_request_message, "field 'mMessageView'");
    target.mMessageView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, com.weldero.app.R.id.profile_chat_request_btn, "field 'mRequestButton' and method 'onRequestButtonClick'");
    target.mRequestButton = (com.weldero.app.user.view.UserRequestButton) view;
    // The listener captures target, so each click calls onRequestButtonClick on the fragment that
    // was injected.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onRequestButtonClick();
        }
      });
  }

  public static void reset(com.weldero.app.user.fragment.AbsChatRequestTypeFragment target) {
    SrFragment$$ViewInjector.reset(target);
    target.mMessageView = null;
    target.mRequestButton = null;
  }
}
