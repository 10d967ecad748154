package com.weldero.app.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.weldero.app.R;

/**
 * A header or footer of the results list that looks like a result row without a count (the
 * "First/Last Name" row, the "select category" footer). Inside a list it hides its row rather than
 * itself, so it leaves no gap.
 */
public class SpoofedSearchAccessoryView extends FrameLayout {

    private SearchResultRowView mRowView;

    public SpoofedSearchAccessoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mRowView = (SearchResultRowView) findViewById(R.id.spoofed_search_row);
    }

    public void showLabelAndDetail(String label, String detail) {
        mRowView.setVisibility(VISIBLE);
        mRowView.hideCount();
        mRowView.showLabelAndDetail(label, detail);
    }

    public void hide() {
        mRowView.setVisibility(GONE);
    }
}
