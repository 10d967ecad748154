/*
 * Row view for one search result. It inflates its own layout and binds three child views, and
 * setModel fills them from a DbSearchItemData. It switches between a counted category row and a
 * person-name row.
 */
package com.weldero.app.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.data.dao.DbSearchItemData;

public class SearchResultRowView
        extends FrameLayout
        implements HasModel<DbSearchItemData> {
    @InjectView(R.id.search_result_row_count)
    protected CountCircleView mCountView;
    @InjectView(R.id.search_result_row_label)
    protected TextView mLabel;
    @InjectView(R.id.search_result_row_detail)
    protected TextView mDetail;

    public SearchResultRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.search_results_merge, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding happens after inflation finishes, since the fields are null until then and
        // setModel uses them.
        ButterKnife.inject(this);
    }

    @Override
    public void setModel(DbSearchItemData searchItemData) {
        // type 1 is a person name item
        boolean isPersonType = 1 == searchItemData.getType().intValue();

        String detail;
        // Both branches set the count's visibility, so how the row looks never depends on the
        // model it showed before. Non-person rows show the item's count and stored detail; person
        // rows hide the count and use a fixed detail text.
        if (!isPersonType) {
            mCountView.setVisibility(VISIBLE);
            mCountView.showCount(searchItemData.getCount());
            detail = searchItemData.getDetail();
        } else {
            mCountView.setVisibility(GONE);
            detail = "First/Last Name";
        }
        showLabelAndDetail(searchItemData.getLabel(), detail);
    }

    public void showLabelAndDetail(String label, String detail) {
        mLabel.setText(label);
        mDetail.setText(detail);
    }

    public void hideCount() {
        mCountView.setVisibility(GONE);
    }
}
