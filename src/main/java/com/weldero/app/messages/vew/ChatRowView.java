/*
 * List row that shows one chat conversation from a DbChatData model: picture, name, latest message
 * and relative time. Butter Knife binds the child views in onFinishInflate, and setModel fills
 * them, using a heavier font for the name and message while the conversation has unread messages.
 */
package com.weldero.app.messages.vew;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v1.type.Gender;
import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.view.SrTextView;
import com.weldero.app.user.view.UserCircleImage;
import com.weldero.app.util.SrFont;
import com.weldero.app.util.TimeAgoUtil;
import com.weldero.data.dao.DbChatData;

public class ChatRowView extends FrameLayout implements HasModel<DbChatData> {

    @InjectView(R.id.chat_row_user_image) protected UserCircleImage mUserCircleImage;
    @InjectView(R.id.chat_row_name) protected SrTextView mNameView;
    @InjectView(R.id.chat_row_message) protected SrTextView mMessageView;
    @InjectView(R.id.chat_row_time) protected TextView mTimeView;

    public ChatRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The view fields are null until this runs, so setModel must not be called before
        // inflation finishes.
        ButterKnife.inject(this);
    }

    @Override
    public void setModel(DbChatData model) {
        // A conversation carries no gender here, so UNKNOWN is passed.
        mUserCircleImage.showPicture(model.getThumbnail(), Gender.UNKNOWN);
        mNameView.setText(model.getName());
        mMessageView.setText(model.getLatestMessage());
        mTimeView.setText(TimeAgoUtil.getTimeAgo(model.getTimestamp(), getContext()));
        Integer unread = model.getUnread();
        // getUnread() must not return null, since the comparison unboxes it. For example 3 unread
        // gives MEDIUM and 0 gives REGULAR; both fields are always set, so a reused row drops the
        // bold look once read.
        SrFont font = (unread > 0) ? SrFont.MEDIUM : SrFont.REGULAR;
        mNameView.setSrFont(font);
        mMessageView.setSrFont(font);
    }
}
