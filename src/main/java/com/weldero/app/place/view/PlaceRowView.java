/*
 * A list row showing a place's name and address. ButterKnife fills both text fields when inflation
 * finishes, so a row must be inflated from a layout before showPlace is called.
 */
package com.weldero.app.place.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;

public class PlaceRowView extends FrameLayout {
	@InjectView(R.id.place_row_name)
	protected TextView mNameView;
	@InjectView(R.id.place_row_address)
	protected TextView mAddressView;

	public PlaceRowView(final Context context) {
		super(context);
	}

	public PlaceRowView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public PlaceRowView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ButterKnife.inject(this);
	}

	/**
	 * Both strings go to setText unchanged; a row built only through a constructor would throw
	 * here.
	 */
	public void showPlace(final String placeName, final String address) {
		mNameView.setText(placeName);
		mAddressView.setText(address);
	}
}
