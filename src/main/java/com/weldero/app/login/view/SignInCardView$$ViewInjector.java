/*
 * Binds the sign-in card's terms text view and dialog layout by id from the given source, casting
 * each to its field type, and reset clears both fields. findRequiredView fails with the quoted
 * field description when an id is absent.
 */
package com.weldero.app.login.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class SignInCardView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.login.view.SignInCardView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.signin_tos, "field 'mTosTextView'");
    target.mTosTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.login_dialog, "field 'mLoginDialog'");
    target.mLoginDialog = (LinearLayout) view;
  }

  public static void reset(com.weldero.app.login.view.SignInCardView target) {
    target.mTosTextView = null;
    target.mLoginDialog = null;
  }
}
