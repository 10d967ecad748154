/*
 * Shows a footer for a user list with a header, body text and an invite button, worded either as
 * "missing out" or as "empty". Both static factories inflate user_list_view_invite, whose root
 * must be this class for the cast to succeed. onFinishInflate then binds the children, and only
 * after that may the text, click and visibility methods be used. Visibility is switched on the
 * inner container, not on this view.
 */
package com.weldero.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;

/**
 * Custom view with an invite button for the user list view.
 */
public class UserListInviteView extends FrameLayout {

    @InjectView(R.id.user_list_invite_container)
    protected LinearLayout mContainer;

    @InjectView(R.id.user_list_invite_header)
    protected TextView mHeaderView;

    @InjectView(R.id.user_list_invite_text)
    protected TextView mTextView;

    @InjectView(R.id.user_list_invite_btn)
    protected Button mInviteBtn;

    public static UserListInviteView inflateMissing(Context context, ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final UserListInviteView inviteView = (UserListInviteView) inflater.inflate(R.layout.user_list_view_invite, parent, false);
        // Unlike inflateEmpty, this does not call show, so the container keeps the visibility set
        // in the layout.
        inviteView.showMissingOut();
        return inviteView;
    }

    public static UserListInviteView inflateEmpty(Context context, ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final UserListInviteView inviteView = (UserListInviteView) inflater.inflate(R.layout.user_list_view_invite, parent, false);
        inviteView.showEmpty();
        inviteView.show();
        return inviteView;

    }

    public UserListInviteView(Context context) {
        super(context);
    }

    public UserListInviteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserListInviteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    public void showMissingOut() {
        mHeaderView.setText(R.string.user_list_footer_header_missing_out);
        mTextView.setText(R.string.user_list_footer_text_missing_out);
        // The missing-out variant also gets a background colour and bottom padding equal to the
        // range_slider_height dimension, truncated to whole pixels.
        setBackgroundColor(getContext().getResources().getColor(R.color.stats_transparent_gray_bg));
        final int rangeSliderHeight = (int) getResources().getDimension(R.dimen.range_slider_height);
        setPadding(0, 0, 0, rangeSliderHeight);
    }

    public void showEmpty() {
        mHeaderView.setText(R.string.user_list_footer_header_empty);
        mTextView.setText(R.string.user_list_footer_text_empty);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        // One listener serves both the whole footer and the button. Calling this before inflation
        // finishes throws a NullPointerException, because mInviteBtn is still null.
        mInviteBtn.setOnClickListener(l);
    }

    public TextView getHeaderView() {
        return mHeaderView;
    }

    public TextView getTextView() {
        return mTextView;
    }

    public void hide() {
        // Only the container is hidden; the outer view keeps its background and padding.
        mContainer.setVisibility(View.GONE);
    }

    public void show() {
        mContainer.setVisibility(View.VISIBLE);
    }

    public boolean isShowing() {
        return mContainer.getVisibility() == View.VISIBLE;
    }
}
