/*
 * Shows the place the user is checked into as a panel that can be raised above its siblings,
 * hidden, or switched to a loading view, and passes checkout clicks to a PlaceListController.
 * ButterKnife fills the child fields once inflation finishes, so instances should come from the
 * layout, normally through inflate, before any show or text call.
 */
package com.weldero.app.place.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.weldero.app.R;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.place.controller.PlaceListController;

public class CheckedInPlaceView extends FrameLayout implements HasController<PlaceListController> {

	public static CheckedInPlaceView inflate(final LayoutInflater inflater, final PlaceListController controller) {
		// With a null parent, the layout root must be this class or the cast fails, and the root's
		// layout params from the XML are not applied.
		final CheckedInPlaceView view = (CheckedInPlaceView)inflater.inflate(R.layout.place_view_checked_in_place, null);

		view.setController(controller);

		return view;
	}

	@InjectView(R.id.checked_in_place_container)
	protected ViewGroup mContainer;
	@InjectView(R.id.checked_in_place_content)
	protected View mContentView;
	@InjectView(R.id.checked_in_place_name)
	protected TextView mPlaceName;
	@InjectView(R.id.checked_in_place_loading)
	protected View mLoadingView;

	private PlaceListController mController;

	public CheckedInPlaceView(final Context context) {
		super(context);
	}

	public CheckedInPlaceView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public CheckedInPlaceView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		ButterKnife.inject(this);
	}

	public void showPlace(final String placeName) {
		show();
		mPlaceName.setText(placeName);
	}

	@OnClick(R.id.checked_in_place_checkout_btn)
	protected void onCheckoutBtnClick() {
		mController.checkout();
	}

	@Override
	public void setController(final PlaceListController controller) {
		mController = controller;
	}

	public TextView getPlaceName() {
		return mPlaceName;
	}

	public void show() {
		mContainer.setVisibility(VISIBLE);
		// Raises the container above its siblings so the panel draws on top.
		mContainer.bringToFront();
	}

	public void hide() {
		mContainer.setVisibility(GONE);
		// Also resets the loading state, so the next show displays the content.
		hideLoading();
	}

	public boolean isShowing() {
		return mContainer.getVisibility() == VISIBLE;
	}

	public void showLoading() {
		mContentView.setVisibility(GONE);
		mLoadingView.setVisibility(VISIBLE);
	}

	public void hideLoading() {
		mContentView.setVisibility(VISIBLE);
		// INVISIBLE keeps the loading view's space in the layout, unlike GONE in showLoading.
		mLoadingView.setVisibility(INVISIBLE);
	}
}
