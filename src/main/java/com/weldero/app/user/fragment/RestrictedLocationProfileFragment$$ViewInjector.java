/*
 * Binds the restricted-location profile fragment's message text view and request button from an
 * inflated view. It also routes the button's clicks to the fragment's request handler. inject runs
 * the parent injector first so inherited fields are bound too. reset clears the parent's fields
 * and then these two references.
 */
package com.weldero.app.user.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.fragment.SrFragment$$ViewInjector;
import com.weldero.app.user.view.UserRequestButton;

public class RestrictedLocationProfileFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RestrictedLocationProfileFragment target, Object source) {
    SrFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.profile_location_restricted_message, "field 'mMessageView'");
    target.mMessageView = (TextView) view;
    view = finder.findRequiredView(source, R.id.profile_location_restricted_request_btn, "field 'mRequestButton' and method 'onRequestBtnClick'");
    target.mRequestButton = (UserRequestButton) view;
    // The listener ignores the clicked view and calls the no-argument handler on the captured
    // fragment.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        )
        {
          target.onRequestBtnClick();
        }
      });
  }

  public static void reset(RestrictedLocationProfileFragment target) {
    SrFragment$$ViewInjector.reset(target);

    target.mMessageView = null;
    target.mRequestButton = null;
  }
}
