/*
 * Displays one group row inside a SlidingCabinetView: a title, an icon loaded with Picasso, and a
 * membership check box and leave button that are shown only for members. setModel keeps the
 * DbGroupModel and forwards its label, icon and member flag to showGroup, which also sets the
 * membership state. showMembershipState can be called on its own to update that state. Child views
 * are bound in onFinishInflate, so the row must be inflated from a layout.
 */
package com.weldero.app.groups.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.util.SrPicassoUtil;
import com.weldero.data.model.DbGroupModel;
import com.weldero.slidingcabinet.SlidingCabinetView;

public class GroupRowView extends SlidingCabinetView implements HasModel<DbGroupModel> {

    private DbGroupModel mModel;

    @InjectView(R.id.conference_group_image)
    protected ImageView conferenceGroupImage;

    @InjectView(R.id.conference_group_title)
    protected TextView conferenceGroupTitle;

    @InjectView(R.id.group_row_check)
    protected CheckBox mCheckBox;

    @InjectView(R.id.group_row_leave_btn)
    protected Button mLeaveButton;

    @InjectView(R.id.front)
    protected ViewGroup mFrontView;

    public GroupRowView(Context context) {
        super(context);
    }

    public GroupRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    public void showGroup(String label, String icon, boolean isMember) {
        conferenceGroupTitle.setText(label);
        SrPicassoUtil.getPicasso()
                .load(icon)
                .into(conferenceGroupImage);
        showMembershipState(isMember);
    }

    public void showMembershipState(boolean isMember) {
        mCheckBox.setChecked(isMember);
        // A non-member sees neither the check box nor the leave button; a member sees both, with
        // the box checked.
        mCheckBox.setVisibility(isMember ? VISIBLE : GONE);
        mLeaveButton.setVisibility(isMember ? VISIBLE : GONE);
    }

    public Button getLeaveButton() {
        return mLeaveButton;
    }

    @Override
    public void setModel(DbGroupModel model) {
        mModel = model;
        showGroup(
                model.getData().getLabel(),
                model.getData().getIcon(),
                model.getData().getMember().byteValue() == 1
        );
    }

    public DbGroupModel getModel() {
        return mModel;
    }

    @Override
    public ViewGroup getFrontView() {
        return mFrontView;
    }

}
