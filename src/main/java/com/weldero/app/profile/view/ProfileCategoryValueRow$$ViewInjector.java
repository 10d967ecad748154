/*
 * Binds a ProfileCategoryValueRow to its child views by looking up each resource id in the given
 * source, casting the result to the field's type and storing it on the row. Five of the views
 * (add, make current, edit icon, edit action, delete action) also get a click listener, and every
 * one of them forwards to the row's single onActionClick handler. The row then tells the buttons
 * apart by the clicked view's id. The inject method has to run before the row reads any of these
 * fields. The reset method clears the same fourteen fields.
 */
package com.weldero.app.profile.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.slidingcabinet.SlidingCabinetView;

public class ProfileCategoryValueRow$$ViewInjector
{
    /**
     * The target is final so the anonymous listeners below can capture it. Each cast assumes the
     * layout declares that view type, and a mismatch throws ClassCastException while the row is
     * being bound.
     */
    public static void inject(ButterKnife.Finder finder, final ProfileCategoryValueRow target, Object source) {
        View view;
        // ButterKnife's findRequiredView throws if the id is absent from the source, and the
        // quoted description names the field in that error.
        view = finder.findRequiredView(source, R.id.profile_category_value_section_header_container, "field 'mSectionHeader'");
        target.mSectionHeader = (ViewGroup) view;
        view = finder.findRequiredView(source, R.id.profile_category_value_category_header_container, "field 'mCategoryHeader'");
        target.mCategoryHeader = (ViewGroup) view;
        view = finder.findRequiredView(source, R.id.profile_category_value_row_section_header, "field 'mSectionHeaderText'");
        target.mSectionHeaderText = (TextView) view;
        view = finder.findRequiredView(source, R.id.profile_category_value_row_category_header, "field 'mCategoryHeaderText'");
        target.mCategoryHeaderText = (TextView) view;
        view = finder.findRequiredView(source, R.id.profile_category_value_row_category_icon, "field 'mCategoryIconView'");
        target.mCategoryIconView = (ImageView) view;
        view = finder.findRequiredView(source, R.id.profile_category_value_row_cabinet, "field 'mCabinetView'");
        target.mCabinetView = (SlidingCabinetView) view;
        view = finder.findRequiredView(source, R.id.profile_category_value_row_label, "field 'mLabel'");
        target.mLabel = (TextView) view;
        // This view is both stored in a field and wired to onActionClick, which dispatches on the
        // id profile_category_row_action_add.
        view = finder.findRequiredView(source, R.id.profile_category_row_action_add, "field 'mActionAddView' and method 'onActionClick'");
        target.mActionAddView = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(
                            View p0)
                    {
                        target.onActionClick(p0);
                    }
                });
        // The make-current button follows the same pattern, and onActionClick maps its id to
        // onMakeCurrentClick.
        view = finder.findRequiredView(source, R.id.profile_category_row_action_current, "field 'mActionCurrentView' and method 'onActionClick'");
        target.mActionCurrentView = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(
                            View p0)
                    {
                        target.onActionClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.profile_category_value_row_category_separator, "field 'mCategorySeparator'");
        // The separator, bottom cap and top cap are kept as plain View objects, so no cast is
        // applied to them.
        target.mCategorySeparator = view;
        view = finder.findRequiredView(source, R.id.profile_category_value_row_bottom_cap, "field 'mBottomCapView'");
        target.mBottomCapView = view;
        // The edit icon shares onActionClick with the edit action, and both ids lead to the same
        // listener callback.
        view = finder.findRequiredView(source, R.id.profile_category_value_row_edit_icon, "field 'mEditIcon' and method 'onActionClick'");
        target.mEditIcon = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(
                            View p0)
                    {
                        target.onActionClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.profile_category_value_row_current_icon, "field 'mCurrentIcon'");
        target.mCurrentIcon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.profile_category_value_card_top, "field 'mTopCap'");
        target.mTopCap = view;
        // The edit and delete actions have no field on the row; they are looked up only to attach
        // their click listeners.
        view = finder.findRequiredView(source, R.id.profile_category_row_action_edit, "method 'onActionClick'");
        view.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(
                            View p0)
                    {
                        target.onActionClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.profile_category_row_action_delete, "method 'onActionClick'");
        view.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(
                            View p0)
                    {
                        target.onActionClick(p0);
                    }
                });
    }

    /**
     * Only the fourteen field references are nulled. The click listeners attached in inject stay
     * on their views.
     */
    public static void reset(ProfileCategoryValueRow target) {
        target.mSectionHeader = null;
        target.mCategoryHeader = null;
        target.mSectionHeaderText = null;
        target.mCategoryHeaderText = null;
        target.mCategoryIconView = null;
        target.mCabinetView = null;
        target.mLabel = null;
        target.mActionAddView = null;
        target.mActionCurrentView = null;
        target.mCategorySeparator = null;
        target.mBottomCapView = null;
        target.mEditIcon = null;
        target.mCurrentIcon = null;
        target.mTopCap = null;
    }
}
