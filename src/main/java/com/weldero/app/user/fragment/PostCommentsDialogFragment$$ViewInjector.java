/*
 * Binds the comments dialog's list, send bar and progress overlay to their fields, and sends
 * clicks on the send bar's button to onPostCommentClick. reset clears the three fields; unlike the
 * settings injector, there is no base-class binding to chain.
 */
package com.weldero.app.user.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.chat.view.SendMessageBar;

public class PostCommentsDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.user.fragment.PostCommentsDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.post_comments_list, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.post_comments_send_bar, "field 'mSendMessageBar'");
    target.mSendMessageBar = (SendMessageBar) view;
    view = finder.findRequiredView(source, R.id.post_comment_progress, "field 'mProgress'");
    target.mProgress = (FrameLayout) view;
    // The send button is looked up only to attach the listener. It has no field, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.send_message_bar_btn, "method 'onPostCommentClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onPostCommentClick();
        }
      });
  }

  public static void reset(com.weldero.app.user.fragment.PostCommentsDialogFragment target) {
    target.mListView = null;
    target.mSendMessageBar = null;
    target.mProgress = null;
  }
}
