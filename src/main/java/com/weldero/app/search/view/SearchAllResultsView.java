/*
 * Row offering to search all results for the typed query. showAllResultsQuery reveals the
 * container and fills its single suggestion row, hide collapses it, and the click listener is set
 * on that row.
 */
package com.weldero.app.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v2.model.Suggestion;
import com.weldero.app.R;

public class SearchAllResultsView extends FrameLayout {
    @InjectView(R.id.search_all_results)
    protected ViewGroup mContainer;
    @InjectView(R.id.search_all_results_suggestion)
    protected SuggestionRowView mAllResultsSuggestionView;

    public SearchAllResultsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only once inflation has finished, so the bound fields are null before
        // this call.
        ButterKnife.inject(this);

        mAllResultsSuggestionView.hideDivider();
    }

    public void showAllResultsQuery(String query) {
        mContainer.setVisibility(VISIBLE);
        // For the query shoes, the label reads "shoes" with quotes while q keeps the raw text.
        String queryWithQuotes = String.format("\"%s\"", query);
        Suggestion suggestion = new Suggestion();
        suggestion.setLabel(queryWithQuotes);
        suggestion.setQ(query);
        mAllResultsSuggestionView.showSuggestion(suggestion);
    }

    public void setAllResultsClickListener(View.OnClickListener listener) {
        mAllResultsSuggestionView.setOnClickListener(listener);
    }

    public void hide() {
        mContainer.setVisibility(GONE);
    }
}
