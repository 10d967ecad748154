/*
 * Shows one chat conversation as a list row: the partner's picture and name, a message text, a
 * distance phrase, a formatted last-message time and an unread marker. Children are bound in
 * onFinishInflate, so the row must come from XML inflation before setModel or showConversation is
 * called. setModel stores the model and renders it with an empty message, and showConversation can
 * be called again with a message text to refresh the row.
 */
package com.weldero.app.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.view.UserImageView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.DateTimeUtil;
import com.weldero.app.util.DistanceUtil;
import com.weldero.data.model.DbChatConversationModel;

public class ConversationRowView extends FrameLayout implements HasModel<DbChatConversationModel> {

    private static final AndroidLogger Log = AndroidLogger.get(ConversationRowView.class);

    @InjectView(R.id.conversation_row_user_image)
    protected UserImageView mUserImageView;
    @InjectView(R.id.conversation_row_user_name)
    protected TextView mUserNameView;
    @InjectView(R.id.conversation_row_time)
    protected TextView mTimeView;
    @InjectView(R.id.conversation_row_message)
    protected TextView mMessageView;
    @InjectView(R.id.conversation_row_distance)
    protected TextView mDistanceView;
    @InjectView(R.id.conversation_row_unread)
    protected View mUnreadView;

    /**
     * Set by both setModel and showConversation, so getModel returns the conversation rendered
     * last.
     */
    private DbChatConversationModel mConversationModel;

    public ConversationRowView(Context context) {
        super(context);
    }

    public ConversationRowView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public ConversationRowView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The required children exist only once inflation has finished, so binding cannot happen
        // in the constructors.
        ButterKnife.inject(this);
    }

    @Override
    public void setModel(DbChatConversationModel conversation) {
        mConversationModel = conversation;
        showConversation(conversation, "");
    }

    /*
     * Public
     */

    /**
     * Updates the View with variable properties of the conversation.
     */
    public void showConversation(DbChatConversationModel conversation, String message) {
        mConversationModel = conversation;

        // Null becomes an empty string, so the message view is always cleared rather than keeping
        // text from a conversation shown earlier in this row.
        if (TextUtils.isEmpty(message)) {
            message = "";
        }
        mMessageView.setText(message);

        // Update the image and user name
        // Image
        mUserImageView.showPicture(conversation.getImageUrl(), conversation.getGenderInt());

        // Name
        mUserNameView.setText(conversation.getUserName());

        // Distance
        mDistanceView.setText(getDistanceText(conversation.getData().getDistance()));
        // Time
        mTimeView.setText(getTimeText(conversation.getData().getLastMessageTime()));

        // The marker shows only for unread conversations; GONE removes it from the layout instead
        // of leaving a blank gap.
        mUnreadView.setVisibility(conversation.isRead() ? View.GONE : View.VISIBLE);
    }

    private String getDistanceText(Integer distance) {
        return DistanceUtil.createWithinDistanceText(getContext(), distance);
    }

    private String getTimeText(Long hammertime) {
        String pretty = DateTimeUtil.createPrettyValueFromHammertime(hammertime);
        return pretty;
    }

    public DbChatConversationModel getModel() {
        return mConversationModel;
    }
}
