/*
 * Binds the send-request fragment's four views from an inflated view: request-type title, user
 * image, message text and request button. Button clicks go to the fragment's onRequestBtnClick
 * along with the clicked view. inject runs the parent injector first. reset clears the parent's
 * fields and then nulls these four references.
 */
package com.weldero.app.user.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.fragment.SrFragment$$ViewInjector;
import com.weldero.app.core.view.UserImageView;
import com.weldero.app.user.view.UserRequestButton;

public class SendRequestFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SendRequestFragment target, Object source) {
    SrFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.user_request_type, "field 'mRequestTypeView'");
    target.mRequestTypeView = (TextView) view;
    view = finder.findRequiredView(source, R.id.user_request_user_image, "field 'mUserImage'");
    target.mUserImage = (UserImageView) view;
    view = finder.findRequiredView(source, R.id.user_request_message, "field 'mMessageView'");
    target.mMessageView = (TextView) view;
    view = finder.findRequiredView(source, R.id.user_request_btn, "field 'mRequestBtn' and method 'onRequestBtnClick'");
    target.mRequestBtn = (UserRequestButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        )
        {
          // The clicked view is passed on because the handler reads the request state from that
          // view rather than from the field.
          target.onRequestBtnClick(p0);
        }
      });
  }

  public static void reset(SendRequestFragment target) {
    SrFragment$$ViewInjector.reset(target);

    target.mRequestTypeView = null;
    target.mUserImage = null;
    target.mMessageView = null;
    target.mRequestBtn = null;
  }
}
