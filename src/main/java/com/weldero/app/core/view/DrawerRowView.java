/*
 * Navigation drawer row that shows one DrawerItem as an optional icon plus a label. Child views
 * are bound in onFinishInflate, so the row must come from a layout before setModel is called.
 * setModel stores the item and redraws the row from it through updateView. A null icon resource
 * hides the icon view.
 */
package com.weldero.app.core.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.drawer.DrawerItem;

public class DrawerRowView extends RelativeLayout implements HasModel<DrawerItem> {

    @InjectView(R.id.drawer_row_icon)
    protected ImageView mIconView;

    @InjectView(R.id.drawer_row_label)
    protected TextView mLabelView;

    /**
     * Item from the last setModel call; it is null before the first call.
     */
    private DrawerItem mDrawerItem;

    public DrawerRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DrawerRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerRowView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits until inflation has finished because the icon and label children do not
        // exist before then.
        ButterKnife.inject(this);
    }

    @Override
    public void setModel(DrawerItem model) {
        mDrawerItem = model;
        updateView();
    }

    /**
     * Everything is read from mDrawerItem, so a non-null item must have been stored by setModel
     * first.
     */
    private void updateView() {
        addStateListForIcon(mDrawerItem.getIconRes());
        showIcon(mDrawerItem.getIconRes());
        mLabelView.setText(mDrawerItem.getLabelRes());
    }

    private void showIcon(Integer iconRes) {
        if(iconRes == null) {
            // GONE rather than INVISIBLE, so a row without an icon also gives up the icon's space
            // in the layout.
            mIconView.setVisibility(View.GONE);
        } else {
            mIconView.setVisibility(View.VISIBLE);
            mIconView.setImageResource(mDrawerItem.getIconRes());
        }
    }

    private void addStateListForIcon(Integer iconRes) {
    }

    /**
     * Maps the enabled, pressed and selected states to one shared drawable. StateListDrawable
     * picks the first entry whose states match, so an enabled row matches the first entry.
     */
    private StateListDrawable getIconStateDrawable(int iconRes) {
        StateListDrawable states = new StateListDrawable();
        getContext().getResources().getDrawable(mDrawerItem.getIconRes());
        Drawable selectedDrawable = getContext().getResources().getDrawable(R.drawable.ic_drawer_alerts_selected);
        states.addState(new int[] { android.R.attr.state_enabled}, selectedDrawable);
        states.addState(new int[] { android.R.attr.state_pressed}, selectedDrawable);
        states.addState(new int[] { android.R.attr.state_selected}, selectedDrawable);
        return states;
    }
}
