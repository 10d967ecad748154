/*
 * Search box view that inflates its own layout, then reports text edits, focus changes and clears
 * to every registered OnSearchListener. The constructor inflates the children before
 * onFinishInflate binds them, so the binding can find them. Every text change, including those
 * made by setSearchText and clearSearch, passes through the text watcher. The watcher notifies
 * listeners and toggles the close icon: visible for non-empty text, gone for empty text.
 */
package com.weldero.app.search.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.weldero.app.R;

import java.util.HashSet;

public class SrSearchView extends FrameLayout implements View.OnFocusChangeListener {

	@InjectView(R.id.natural_search_icon)
	protected ImageView mIconView;

	@InjectView(R.id.natural_search_edit_text)
	protected EditText mEditText;

	@InjectView(R.id.natural_search_close)
	protected ImageView mCloseView;

	/**
	 * Because this is a set, adding the same listener twice still notifies it only once per event,
	 * and the order in which listeners are called is not defined.
	 */
	private HashSet<OnSearchListener> mOnSearchListeners;

	public SrSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		mOnSearchListeners = new HashSet<OnSearchListener>();

		inflate(context, R.layout.connection_natural_search_merge, this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		ButterKnife.inject(this);

		mEditText.setOnFocusChangeListener(this);

		mEditText.addTextChangedListener(new AfterTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// Reads the whole current text from the field rather than using the edited
				// Editable; with an empty field the query is the empty string and the close icon
				// is hidden.
				String query = mEditText.getText().toString();

				notifySearchChanged(query);

				if (TextUtils.isEmpty(query)) {
					hideCloseView();
				} else {
					showCloseView();
				}
			}
		});
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		notifyFocusChanged(hasFocus);
	}
	
	/**
	 * setText("") fires the watcher first, so listeners get onSearchChange("") and the icon is
	 * hidden before onSearchCleared arrives; the explicit GONE below repeats that.
	 */
	public void clearSearch() {
		mEditText.setText("");
		mCloseView.setVisibility(View.GONE);
		
		notifySearchCleared();
	}

	private void notifySearchChanged(String query) {
		if (mOnSearchListeners != null) {
			for (OnSearchListener listener : mOnSearchListeners) {
				listener.onSearchChange(query);
			}
		}
	}
	
	private void notifyFocusChanged(boolean hasFocus) {
		if (mOnSearchListeners != null) {
			for (OnSearchListener listener : mOnSearchListeners) {
				listener.onSearchFocusChanged(hasFocus);
			}
		}
	}
	
	private void notifySearchCleared() {
		if (mOnSearchListeners != null) {
			for (OnSearchListener listener : mOnSearchListeners) {
				listener.onSearchCleared();
			}
		}
	}

	/**
	 * Like typing, this triggers onSearchChange with the new text through the text watcher.
	 */
	public void setSearchText(String query) {
		mEditText.setText(query);
	}

	public void setHintText(String hintText) {
		mEditText.setHint(hintText);
	}

	private void showCloseView() {
		mCloseView.setVisibility(View.VISIBLE);
	}

	private void hideCloseView() {
		mCloseView.setVisibility(View.GONE);
	}

//--- Actions --------------------------------------------------------------------------------------

	@OnClick(R.id.natural_search_close) protected void onCloseClick() {
		// Runs on a tap on the close icon, which is only shown while the field holds text.
		clearSearch();
	}

//--- Listeners ------------------------------------------------------------------------------------

	public static interface OnSearchListener {

		public void onSearchChange(String query);

		public void onSearchSubmit(String query);
		
		public void onSearchFocusChanged(boolean hasFocus);

		public void onSearchCleared();
	}

	public void addOnSearchListener(OnSearchListener onSearchListener) {
		mOnSearchListeners.add(onSearchListener);
	}

	/**
	 * Leaves the other two callbacks empty so the watcher in onFinishInflate only has to override
	 * afterTextChanged.
	 */
	private abstract class AfterTextWatcher implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}
	}

//--- Getters --------------------------------------------------------------------------------------

	public String getQuery() {
		// Returns the field's current text, which is the empty string when nothing has been typed.
		return mEditText.getText().toString();
	}
}
