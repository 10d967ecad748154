package com.weldero.app.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldero.app.R;

/**
 * A category row of the search screen's category lists: its icon and label.
 */
public class SearchCategoryRowView extends FrameLayout {

    protected TextView mLabelView;

    protected ImageView mIconView;

    public SearchCategoryRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLabelView = (TextView) findViewById(R.id.category_row_label);
        mIconView = (ImageView) findViewById(R.id.category_row_icon);
    }

    /**
     * A null image removes the icon, so the label takes its space.
     */
    public void showCategory(String label, Integer imageRes) {
        mLabelView.setText(label);
        if (imageRes != null) {
            mIconView.setVisibility(VISIBLE);
            mIconView.setImageResource(imageRes);
        } else {
            mIconView.setVisibility(GONE);
        }
    }
}
