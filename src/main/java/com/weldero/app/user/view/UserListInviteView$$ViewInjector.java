/*
 * Binds the invite footer's header, text, button and container to the fields of a
 * UserListInviteView, casting each found view to the field's type. ButterKnife.inject in the
 * view's onFinishInflate reaches this inject. reset sets all four fields back to null.
 */
package com.weldero.app.user.view;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class UserListInviteView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.user.view.UserListInviteView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_list_invite_header, "field 'mHeaderView'");
    target.mHeaderView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.user_list_invite_text, "field 'mTextView'");
    target.mTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.user_list_invite_btn, "field 'mInviteBtn'");
    target.mInviteBtn = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.user_list_invite_container, "field 'mContainer'");
    target.mContainer = (android.widget.LinearLayout) view;
  }

  public static void reset(com.weldero.app.user.view.UserListInviteView target) {
    target.mHeaderView = null;
    target.mTextView = null;
    target.mInviteBtn = null;
    target.mContainer = null;
  }
}
