/*
 * Binds the row view's child views to its fields and wires its two action buttons. inject looks up
 * each required id in source through the finder, casts it to the field's widget type and stores it
 * on the target. The approve and ignore buttons also get click listeners that forward to the
 * target's onActionClick, which tells them apart by view id. reset clears every bound field so the
 * target stops holding views.
 */
package com.weldero.app.request.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.view.UserImageView;

public class DeprRequestRowView$$ViewInjector
{
    /**
     * findRequiredView does not return null for a missing id; the description string names the
     * field (and method, for the buttons) that needed it. Each cast assumes the layout declares
     * that widget type under the id, so a type mismatch fails here.
     */
    public static void inject(ButterKnife.Finder finder, final DeprRequestRowView target, Object source)
    {
        View view;
        view = (View) finder.findRequiredView(source, R.id.request_row_title, "field 'mTitleView'");
        target.mTitleView = (TextView) view;
        view = (View) finder.findRequiredView(source, R.id.request_row_message, "field 'mMessageView'");
        target.mMessageView = (TextView) view;
        view = (View) finder.findRequiredView(source, R.id.request_row_time, "field 'mTimeView'");
        target.mTimeView = (TextView) view;
        view = (View) finder.findRequiredView(source, R.id.request_row_distance, "field 'mDistanceView'");
        target.mDistanceView = (TextView) view;
        view = (View) finder.findRequiredView(source, R.id.request_row_user_image, "field 'mUserImageView'");
        target.mUserImageView = (UserImageView) view;
        view = (View) finder.findRequiredView(source, R.id.request_row_read_indicator, "field 'mReadIndicatorView'");
        target.mReadIndicatorView = (ImageView) view;
        view = (View) finder.findRequiredView(source, R.id.request_row_status_container, "field 'mStatusContainer'");
        target.mStatusContainer = (ViewGroup) view;
        view = (View) finder.findRequiredView(source, R.id.request_row_status, "field 'mStatusTextView'");
        target.mStatusTextView = (TextView) view;
        view = (View) finder.findRequiredView(source, R.id.request_row_actions_container, "field 'mActionsContainer'");
        target.mActionsContainer = (ViewGroup) view;
        view = (View) finder.findRequiredView(source, R.id.request_row_actions_buttons, "field 'mActionsButtons'");
        target.mActionsButtons = (ViewGroup) view;
        view = (View) finder.findRequiredView(source, R.id.request_row_approve_btn, "field 'mApproveBtn' and method 'onActionClick'");
        target.mApproveBtn = (Button) view;
        // Both buttons share one handler, so the click listener passes the clicked view along and
        // lets onActionClick branch on its id.
        view.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View p0)
          {
            target.onActionClick(p0);
          }
        }
        );
        view = (View) finder.findRequiredView(source, R.id.request_row_ignore_btn, "field 'mIgnoreBtn' and method 'onActionClick'");
        target.mIgnoreBtn = (Button) view;
        view.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View p0)
          {
            target.onActionClick(p0);
          }
        }
        );
        view = (View) finder.findRequiredView(source, R.id.request_row_actions_loading, "field 'mActionsProgressView'");
        target.mActionsProgressView = (ProgressBar) view;
      }

    /**
     * Sets each of the thirteen fields assigned in inject back to null; the listeners stay
     * attached to the views themselves.
     */
    public static void reset(DeprRequestRowView target)
    {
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
