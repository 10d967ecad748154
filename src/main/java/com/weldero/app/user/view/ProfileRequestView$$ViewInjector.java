/*
 * Binds ProfileRequestView's text view and request button by id, and also sets a click listener on
 * the button that calls the view's onRequestButtonClick with the clicked view. reset nulls both
 * fields but leaves the listener on the button.
 */
package com.weldero.app.user.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class ProfileRequestView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.user.view.ProfileRequestView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile_request_text, "field 'mRequestTextView'");
    target.mRequestTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.profile_request_button, "field 'mRequestBtn' and method 'onRequestButtonClick'");
    target.mRequestBtn = (UserRequestButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onRequestButtonClick(p0);
        }
      });
  }

  public static void reset(com.weldero.app.user.view.ProfileRequestView target) {
      target.mRequestTextView = null;
      target.mRequestBtn = null;
  }
}
