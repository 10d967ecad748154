/*
 * Row view for one chat message, styled as incoming or outgoing. inflateMessageRow picks the
 * outgoing or incoming layout, the constructor reads the message type from the layout's styled
 * attributes, and onFinishInflate binds the views and applies the background and text color for
 * that type. setModel stores the message, and updateView shows its thumbnail and text.
 */
package com.weldero.app.messages.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v1.log.Logger;
import com.weldero.api.v1.type.Gender;
import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.view.UserImageView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.model.DbChatMessageModel;

public class ChatMessageRowView extends LinearLayout implements HasModel<DbChatMessageModel> {

    /**
     * Values of the row's message type attribute; 0, also the default when the attribute is
     * absent, means incoming.
     */
    public static final  int MESSAGE_TYPE_INCOMING = 0;
    public static final  int MESSAGE_TYPE_OUTGOING = 1;
    private static final Logger Log                = AndroidLogger.get(ChatMessageRowView.class);

    @InjectView(R.id.message_row_user_image) protected UserImageView mUserImageView;
    @InjectView(R.id.message_row_message) protected TextView mMessageView;

    private final int                 mMessageType;
    private       DbChatMessageModel mMessageModel;

    public static ChatMessageRowView inflateMessageRow(Context context, ViewGroup parent, boolean isSender) {
        // mMessageType is read from attributes, not from isSender, so the chosen layout must set
        // the matching type.
        Integer layoutResId = isSender ? R.layout.chat_message_row_outgoing : R.layout.chat_message_row_incoming;
        // With attachToRoot false the row is returned unattached for the caller to add; the cast
        // requires the layout's root to be a ChatMessageRowView.
        return (ChatMessageRowView) LayoutInflater.from(context).inflate(layoutResId, parent, false);
    }

    public ChatMessageRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ChatMessageRowView, 0, 0);
        try {
            // Index 0 of the ChatMessageRowView styleable; a missing attribute yields 0, the
            // incoming style.
            mMessageType = styledAttributes.getInt(0, 0);
        } finally {
            // The finally block recycles the TypedArray even if reading fails.
            styledAttributes.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
        // Only the value 1 gets the orange outgoing look; any other value falls to the white
        // incoming style.
        if (mMessageType == MESSAGE_TYPE_OUTGOING) {
            mMessageView.setBackgroundResource(R.drawable.card_bg_orange);
            mMessageView.setTextColor(getResources().getColor(R.color.message_row_outgoing_message_text));
        } else {
            mMessageView.setBackgroundResource(R.drawable.card_bg_white);
            mMessageView.setTextColor(getResources().getColor(R.color.message_row_incoming_message_text));
        }
    }

    @Override
    public void setModel(DbChatMessageModel model) {
        mMessageModel = model;
        updateView();
    }

    protected void updateView() {
        // A null model is only logged, and the view keeps whatever it last showed.
        if (mMessageModel == null) {
            Log.wtf("Null message");
        } else {
            String thumbnailUrl = mMessageModel.getData().getThumbnail();
            // UserImageView takes the gender's index rather than the Gender value itself.
            mUserImageView.showPicture(thumbnailUrl, Gender.UNKNOWN.getIndex());
            mMessageView.setText(mMessageModel.getData().getMessage());
        }
    }

}
