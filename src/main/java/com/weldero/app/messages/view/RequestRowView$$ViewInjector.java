/*
 * Binds thirteen views of a RequestRowView by id into its fields and casts each one to the field's
 * type. Clicks on the approve and ignore buttons are routed to the view's onActionClick. reset
 * nulls every bound field again.
 */
package com.weldero.app.messages.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.view.UserImageView;

public class RequestRowView$$ViewInjector {
  /**
   * target is final so the anonymous click listeners below can capture it; each cast throws
   * ClassCastException if the layout puts a different widget type at that id.
   */
  public static void inject(ButterKnife.Finder finder, final RequestRowView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.request_row_title, "field 'mTitleView'");
    target.mTitleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.request_row_message, "field 'mMessageView'");
    target.mMessageView = (TextView) view;
    view = finder.findRequiredView(source, R.id.request_row_time, "field 'mTimeView'");
    target.mTimeView = (TextView) view;
    view = finder.findRequiredView(source, R.id.request_row_distance, "field 'mDistanceView'");
    target.mDistanceView = (TextView) view;
    view = finder.findRequiredView(source, R.id.request_row_user_image, "field 'mUserImageView'");
    target.mUserImageView = (UserImageView) view;
    view = finder.findRequiredView(source, R.id.request_row_read_indicator, "field 'mReadIndicatorView'");
    target.mReadIndicatorView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.request_row_status_container, "field 'mStatusContainer'");
    target.mStatusContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.request_row_status, "field 'mStatusTextView'");
    target.mStatusTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.request_row_actions_container, "field 'mActionsContainer'");
    target.mActionsContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.request_row_actions_buttons, "field 'mActionsButtons'");
    target.mActionsButtons = (ViewGroup) view;
    // Approve and ignore share one handler, and onActionClick tells them apart by the clicked
    // view's id, so the listener passes the view through unchanged.
    view = finder.findRequiredView(source, R.id.request_row_approve_btn, "field 'mApproveBtn' and method 'onActionClick'");
    target.mApproveBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onActionClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.request_row_ignore_btn, "field 'mIgnoreBtn' and method 'onActionClick'");
    target.mIgnoreBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onActionClick(p0);
        }
      });
    // The progress bar sits in the same actions container as the buttons, and RequestRowView
    // switches between the two in showLoading and hideLoading.
    view = finder.findRequiredView(source, R.id.request_row_actions_loading, "field 'mActionsProgressView'");
    target.mActionsProgressView = (ProgressBar) view;
  }

  /**
   * Drops the references to the row's child views so they are no longer held through these fields.
   */
  public static void reset(RequestRowView target) {
    target.mTitleView = null;
    target.mMessageView = null;
    target.mTimeView = null;
    target.mDistanceView = null;
    target.mUserImageView = null;
    target.mReadIndicatorView = null;
    target.mStatusContainer = null;
    target.mStatusTextView = null;
    target.mActionsContainer = null;
    target.mActionsButtons = null;
    target.mApproveBtn = null;
    target.mIgnoreBtn = null;
    target.mActionsProgressView = null;
  }
}
