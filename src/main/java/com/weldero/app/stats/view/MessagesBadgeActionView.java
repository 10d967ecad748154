package com.weldero.app.stats.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.core.SrApplication;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.stats.presenter.MessagesBadgeActionPresenter;

import javax.inject.Inject;

/**
 * Messages button with an unread-count badge, driven by MessagesBadgeActionPresenter.
 */
public class MessagesBadgeActionView 
	extends FrameLayout 
	implements HasModel<Integer> {

	@InjectView(R.id.messages_actionview_count) public TextView mCountView;
	@InjectView(R.id.messages_actionview_button) public ImageButton mButton;
	
	@Inject protected MessagesBadgeActionPresenter mPresenter;
	
	private int mCount = 0;
	
	public MessagesBadgeActionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Dagger injection runs in the constructor so mPresenter exists when onFinishInflate uses
		// it.
		SrApplication.inject(this);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ButterKnife.inject(this);
		// Views are bound before the presenter takes this view, so it can push counts at once.
		mPresenter.takeView(this);
		mPresenter.registerMessageCountAdapter();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Undoes the registration made at inflation. Registration is not repeated if the view is
		// attached again.
		mPresenter.unregisterMessageCountAdapter();
		mPresenter.dropView();
	}
	
	@Override
	public void setOnClickListener(OnClickListener l) {
		// Clicks go to the inner button, not to this frame.
		mButton.setOnClickListener(l);
	}
	
	private void showCount() {
		// Zero and negative counts hide the badge.
		if (mCount < 1) {
			hideCount();
		} else {
			float countSize;
			if (mCount > 99) {
				countSize = getResources().getDimensionPixelSize(R.dimen.messages_actionview_triple_digit);
			} else if (mCount > 9) {
				countSize = getResources().getDimensionPixelSize(R.dimen.messages_actionview_double_digit);
			} else {
				countSize = getResources().getDimensionPixelSize(R.dimen.messages_actionview_single_digit);
			}
			
			// Counts above 99 show "99+" in the triple-digit size; 42 shows "42" in the
			// double-digit size.
			String countStr = mCount > 99 ? "99+" : String.valueOf(mCount);
			mCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, countSize);
			mCountView.setVisibility(View.VISIBLE);
			mCountView.setText(countStr);
		}
	}
	
	private void hideCount() {
		mCountView.setVisibility(View.GONE);
	}
	
	@Override
	public void setModel(Integer model) {
		// model must not be null; unboxing a null Integer throws.
		mCount = model;
		showCount();
	}
}
