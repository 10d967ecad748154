/*
 * Binds the sign-in button and the card view of a SignInFlowView by id, casting the card to
 * SignInCardView, and routes clicks on the button to onClickSignInButton, dropping the clicked
 * view. reset clears both fields but leaves the click listener on the button.
 */
package com.weldero.app.login.view;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class SignInFlowView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.login.view.SignInFlowView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.signin_flow_signin_btn, "field 'mSigninButton' and method 'onClickSignInButton'");
    target.mSigninButton = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickSignInButton();
        }
      });
    view = finder.findRequiredView(source, R.id.signin_flow_signin_banner, "field 'mSignInCardView'");
    target.mSignInCardView = (com.weldero.app.login.view.SignInCardView) view;
  }

  public static void reset(com.weldero.app.login.view.SignInFlowView target) {
    target.mSigninButton = null;
    target.mSignInCardView = null;
  }
}
