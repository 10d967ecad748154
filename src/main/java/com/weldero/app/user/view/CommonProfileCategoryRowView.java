/*
 * Row listing one profile category: a label plus one child row per category value. It is built by
 * the static inflate, injected when inflation finishes, and then filled by showCategory.
 */
package com.weldero.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v1.model.CategoryValue;
import com.weldero.api.v1.model.ProfileCategory;
import com.weldero.app.R;

public class CommonProfileCategoryRowView extends LinearLayout {

    @InjectView(R.id.user_common_row_category_label)
    protected ProfileCategoryRowView mCategoryLabelView;
    @InjectView(R.id.user_common_row_values_container)
    protected LinearLayout mValuesContainer;

    /**
     * Inflating against the parent without attaching applies the parent's layout params from the
     * XML root, while leaving the addView to the caller.
     */
    public static CommonProfileCategoryRowView inflate(Context context, ViewGroup parent) {
        return (CommonProfileCategoryRowView) LayoutInflater.from(context)
                .inflate(R.layout.user_common_row_category, parent, false);
    }

    public CommonProfileCategoryRowView(Context context) {
        super(context);
    }

    public CommonProfileCategoryRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonProfileCategoryRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    /**
     * The container is cleared first, so reusing the row for another category replaces its values
     * instead of appending to them. An empty value list leaves only the label. Each value row is
     * inflated against the container so its layout params apply, then added.
     */
    public void showCategory(ProfileCategory category) {
        mValuesContainer.removeAllViews();
        mCategoryLabelView.showCategory(category.getCategory().getName(), false);

        for (CategoryValue value : category.getCategoryValues()) {
            CategoryValueRowView valueView = (CategoryValueRowView) LayoutInflater.from(getContext())
                    .inflate(R.layout.user_row_category_value, mValuesContainer, false);
            valueView.showValue(value.getText());

            mValuesContainer.addView(valueView);
        }

    }


}
