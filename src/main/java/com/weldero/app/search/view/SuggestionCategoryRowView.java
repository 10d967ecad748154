/*
 * Category suggestion row that reuses its parent row view and fills the inherited label with the
 * suggestion's label; showSuggestion only changes that text.
 */
package com.weldero.app.search.view;

import android.content.Context;
import android.util.AttributeSet;

import com.weldero.app.connection.model.SuggestionModel;

public class SuggestionCategoryRowView extends SearchCategoryRowView {

	public SuggestionCategoryRowView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void showSuggestion(SuggestionModel suggestion) {
		mLabelView.setText(suggestion.getLabel());
	}
}
