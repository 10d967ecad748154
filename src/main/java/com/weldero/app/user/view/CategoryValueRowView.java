package com.weldero.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.data.dao.DbCategoryValueUserData;

/**
 * One category value under a profile category. The label is looked up in onFinishInflate, so
 * this row must be inflated from a layout before setModel or showValue is called.
 */
public class CategoryValueRowView extends FrameLayout implements HasModel<DbCategoryValueUserData> {
    protected TextView mValueView;

    public CategoryValueRowView(Context context) {
        super(context);
    }

    public CategoryValueRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoryValueRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mValueView = (TextView) findViewById(R.id.category_value_row_label);
    }

    @Override
    public void setModel(DbCategoryValueUserData model) {
        showValue(model.getLabel());
    }

    public void showValue(String value) {
        mValueView.setText(value);
    }
}
