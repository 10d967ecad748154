/*
 * Suggestion row that inflates its own layout in the constructor and binds the label and divider
 * once inflation finishes. It then shows a suggestion's label and can hide the trailing divider.
 */
package com.weldero.app.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v2.model.Suggestion;
import com.weldero.app.R;
import com.weldero.app.util.AndroidLogger;

public class SuggestionRowView extends LinearLayout {

	private static final AndroidLogger Log = AndroidLogger.get(SuggestionRowView.class);

	@InjectView(R.id.suggestion_row_label)
	protected TextView mLabelView;

	@InjectView(R.id.suggestion_divider)
	protected View mDivider;

	public SuggestionRowView(Context context, AttributeSet attrs) {
		super(context, attrs);

		inflate(context, R.layout.search_suggestion_merge, this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ButterKnife.inject(this);
	}

	/**
	 * Logs the label at verbose level, then writes it to the label view; the divider's visibility
	 * is left to hideDivider.
	 */
	public void showSuggestion(Suggestion suggestion) {
		Log.v("Show Suggestion [%s]", suggestion.getLabel());

		mLabelView.setText(suggestion.getLabel());
	}
	
	public void hideDivider(){
		// Uses GONE rather than INVISIBLE, so the divider takes up no space.
		mDivider.setVisibility(View.GONE);
	}
}
