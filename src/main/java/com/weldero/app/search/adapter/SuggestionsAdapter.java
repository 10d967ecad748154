/*
 * Builds each suggestion row by reusing the recycled view when the list passes one, or by
 * inflating search_suggestion_row otherwise. The row is then filled from the item at that
 * position.
 */
package com.weldero.app.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.weldero.api.v2.model.Suggestion;
import com.weldero.app.R;
import com.weldero.app.core.adapter.SrBaseAdapter;
import com.weldero.app.search.view.SuggestionRowView;

/**
 * Suggestion rows; the last row has no divider.
 */
public class SuggestionsAdapter extends SrBaseAdapter<Suggestion> {

    public SuggestionsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A non-null convertView is assumed to be a SuggestionRowView from this same layout.
        SuggestionRowView rowView = convertView == null
                ? (SuggestionRowView) mInflater.inflate(R.layout.search_suggestion_row, parent, false)
                : (SuggestionRowView) convertView;
        rowView.showSuggestion(getItem(position));
        // With 3 suggestions, only position 2 matches getCount() - 1 and hides its divider.
        if (position == getCount() - 1) {
            rowView.hideDivider();
        }
        return rowView;
    }
}
