/*
 * List row that shows an IconListAdapter.IconRow as a title with an icon on its left, plus a
 * header view shown only for header rows. inflate builds the row from core_icon_row, and
 * onFinishInflate binds its children. setModel then copies the title, icon and header flag onto
 * those children, and reset hides the header again.
 */
package com.weldero.app.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.adapter.IconListAdapter;

public class IconRowView extends LinearLayout implements HasModel<IconListAdapter.IconRow> {

    @InjectView(R.id.icon_row_title)
    protected TextView mTitleView;

    @InjectView(R.id.icon_row_header)
    protected View mHeaderView;

    public static IconRowView inflate(LayoutInflater inflater) {
        // Inflated with no parent, so no parent layout params are applied, and the cast requires
        // the layout's root element to be an IconRowView.
        IconRowView row = (IconRowView) inflater.inflate(R.layout.core_icon_row, null);
        return row;
    }

    public IconRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IconRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconRowView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    @Override
    public void setModel(IconListAdapter.IconRow model) {
        mTitleView.setText(model.getTitle(getContext()));
        showIcon(model.getIconRes());
        handleHeader(model);
    }

    private void showIcon(Integer iconRes) {
        // Draws the icon at its intrinsic size as the title's left compound drawable. A 0 in the
        // other positions means no drawable there, and an iconRes of 0 clears the left one as
        // well.
        mTitleView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    }

    /**
     * Both branches set the visibility, so a row that gets a new model never keeps the header
     * state of the model it showed before.
     */
    private void handleHeader(IconListAdapter.IconRow model) {
        if (model.isHeader()) {
            showHeader();
        } else {
            hideHeader();
        }
    }

    private void showHeader() {
        mHeaderView.setVisibility(VISIBLE);
    }

    private void hideHeader() {
        mHeaderView.setVisibility(GONE);
    }

    public void reset() {
        hideHeader();
    }
}
