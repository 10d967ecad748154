/*
 * Shows a profile section header with a label and an edit text that appears only for the group
 * section. Child views are bound in onFinishInflate, so the row must come from inflation. setModel
 * decides whether the section is the group section from the model's element id and passes the
 * label and flag to showSection.
 */
package com.weldero.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.data.dao.DbCategoryValueUserData;

public class ProfileSectionRowView extends FrameLayout implements HasModel<DbCategoryValueUserData> {
    @InjectView(R.id.profile_section_row_label) protected TextView mLabelView;
    @InjectView(R.id.profile_section_row_edit)  protected TextView mEditView;

    public ProfileSectionRowView(Context context) {
        super(context);
    }

    public ProfileSectionRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileSectionRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    @Override
    public void setModel(DbCategoryValueUserData model) {
        // Only the element id "1000" counts as the group section; the id must not be null, since
        // equals is called on it.
        boolean isGroupSection = model.getElementId().equals("1000");
        showSection(model.getLabel(), isGroupSection);
    }

    public void showSection(String label, boolean isGroupSection) {
        mLabelView.setText(label);
        // GONE removes the edit view from layout entirely for other sections.
        mEditView.setVisibility(isGroupSection ? VISIBLE : GONE);
    }

    /**
     * Returns the bound edit view so a caller can attach its own click handling.
     */
    public TextView getEditView() {
        return mEditView;
    }
}
