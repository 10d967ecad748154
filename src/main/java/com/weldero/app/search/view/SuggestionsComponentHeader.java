/*
 * Suggestion list block that builds one clickable row per suggestion from an adapter and adds the
 * rows to a linear container. It also holds a loading spinner and an optional category header.
 * Callers use showLoading while results are pending and showSuggestions when they arrive.
 * showSuggestions hides the spinner, rebuilds the rows, and hides the whole root container when
 * the list is empty. Row taps are forwarded to the listener set with setSuggestionClickListener.
 */
package com.weldero.app.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v2.model.Suggestion;
import com.weldero.api.v2.model.SuggestionList;
import com.weldero.app.R;
import com.weldero.app.search.adapter.SuggestionsAdapter;
import com.weldero.app.util.AndroidLogger;

public class SuggestionsComponentHeader extends FrameLayout {

	private static AndroidLogger Log = AndroidLogger.get(SuggestionsComponentHeader.class);

	@InjectView(R.id.suggestions_container)
	protected LinearLayout mSuggestionsContainer;

	@InjectView(R.id.suggestions_root_container)
	protected ViewGroup mRootContainer;

	@InjectView(R.id.suggestions_category_header)
	protected TextView mCategoryHeader;

	@InjectView(R.id.suggestions_header)
	protected TextView mSuggestionsHeader;

	@InjectView(R.id.suggestions_loading)
	protected ProgressBar mLoadingView;

	/**
	 * Created in the constructor and reused; each showSuggestions call replaces its items.
	 */
	private SuggestionsAdapter mSuggestionsAdapter;

	/**
	 * Must be set before any row is tapped, since the row click handler calls it directly.
	 */
	private SuggestionsClickListener mSuggestionClickListener;

	public static interface SuggestionsClickListener {
		public void onSuggestionClick(Suggestion suggestion);
	}

	public SuggestionsComponentHeader(Context context, AttributeSet attrs) {
		super(context, attrs);

		mSuggestionsAdapter = new SuggestionsAdapter(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ButterKnife.inject(this);
	}

	public void showSuggestions(SuggestionList suggestionList) {
		mSuggestionsHeader.setText(R.string.search_results_header);

		// The adapter is refilled before the emptiness check, so an empty list hides the root even
		// if rows were shown before.
		mSuggestionsAdapter.setItems(suggestionList);

		mSuggestionsContainer.removeAllViews();

		mLoadingView.setVisibility(View.GONE);

		if (mSuggestionsAdapter.isEmpty()) {
			hide();
		} else {
			Log.v("Has Suggestions [%d]", mSuggestionsAdapter.getCount());

			show();

			for (int i = 0; i < mSuggestionsAdapter.getCount(); i++) {
				// Final so that each row's click handler keeps its own suggestion; for example,
				// tapping the third row reports the item at index 2.
				final Suggestion suggestion = mSuggestionsAdapter.getItem(i);
				// No recycled view is passed, since all the old rows were removed above.
				View suggestionRowView = mSuggestionsAdapter.getView(i, null, mSuggestionsContainer);

				Log.v("Show Suggestion [%s]", suggestion.getLabel());

				suggestionRowView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						mSuggestionClickListener.onSuggestionClick(suggestion);
					}
				});

				mSuggestionsContainer.addView(suggestionRowView);
			}
		}
	}

	public void showLoading() {
		// Clears the old rows so only the spinner shows; the root container's visibility is not
		// changed here.
		mSuggestionsContainer.removeAllViews();
		mLoadingView.setVisibility(View.VISIBLE);
	}

	public void hideLoading() {
		mLoadingView.setVisibility(View.GONE);
	}

	private void show() {
		mRootContainer.setVisibility(View.VISIBLE);
	}

	public void hide() {
		mRootContainer.setVisibility(View.GONE);
	}

	public void setSuggestionClickListener(SuggestionsClickListener suggestionClickListener) {
		mSuggestionClickListener = suggestionClickListener;
	}

	public void showCategoryHeader() {
		mCategoryHeader.setVisibility(View.VISIBLE);
		mCategoryHeader.setText(getContext().getString(R.string.search_by_category_header));
	}

	public void hideCategoryHeader() {
		mCategoryHeader.setVisibility(View.GONE);
	}
}
