/*
 * Shows one chat message as a row whose layout and bubble colours depend on direction: outgoing
 * rows use the outgoing layout with an orange card, incoming rows the incoming layout with a white
 * card. The direction is fixed at construction; the public constructors always build incoming
 * rows, and only inflateMessageRow can build an outgoing one. setController must come before
 * setModel, because setModel renders at once and takes the picture from the controller's current
 * user or conversation. Text, sent time and a distance phrase come from the message data.
 */
package com.weldero.app.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v1.log.Logger;
import com.weldero.api.v1.type.Gender;
import com.weldero.app.R;
import com.weldero.app.chat.controller.ChatMessageListController;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.core.view.UserImageView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.DateTimeUtil;
import com.weldero.app.util.DistanceUtil;
import com.weldero.data.model.DbChatConversationModel;
import com.weldero.data.model.DbDeprChatMessageModel;
import com.weldero.data.model.DbUserDetailModel;

public class MessageRowView extends LinearLayout
		implements HasModel<DbDeprChatMessageModel>, HasController<ChatMessageListController> {

	/**
	 * Direction codes passed to init; any value other than OUTGOING is treated as incoming.
	 */
	public static final int MESSAGE_TYPE_INCOMING = 0;
	public static final int MESSAGE_TYPE_OUTGOING = 1;

	private static final Logger Log = AndroidLogger.get(MessageRowView.class);

	@InjectView(R.id.message_row_user_image)
	protected UserImageView mUserImageView;
	@InjectView(R.id.message_row_message)
	protected TextView mMessageView;
	@InjectView(R.id.message_row_time)
	protected TextView mTimeView;
	@InjectView(R.id.message_row_distance)
	protected TextView mDistanceView;

	protected ChatMessageListController controller;
	protected DbDeprChatMessageModel mMessageModel;

	/*
	 * Static creators
	 */

	public static MessageRowView inflateMessageRow(Context context, boolean isSender) {
		// isSender true maps to OUTGOING, so the user's own message gets the outgoing layout and
		// orange bubble.
		MessageRowView row = new MessageRowView(context, isSender ? MESSAGE_TYPE_OUTGOING : MESSAGE_TYPE_INCOMING);
		return row;
	}

	/*
	 * Instance creators
	 */

	public MessageRowView(Context context) {
		super(context);
		init(context, MESSAGE_TYPE_INCOMING);
	}

	public MessageRowView(Context context, AttributeSet attr) {
		super(context, attr);
		init(context, MESSAGE_TYPE_INCOMING);
	}

	public MessageRowView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		init(context, MESSAGE_TYPE_INCOMING);
	}

	/**
	 * Private, so a caller can choose the direction only through inflateMessageRow.
	 */
	private MessageRowView(Context context, int messageType) {
		super(context);
		init(context, messageType);
	}

	/*
	 * Instance
	 */

	protected void init(Context context, int messageType) {
		setOrientation(HORIZONTAL);

		Integer layout = R.layout.chat_merge_message_row_incoming;
		if (messageType == MESSAGE_TYPE_OUTGOING) {
			layout = R.layout.chat_merge_message_row_outgoing;
		}

		// Inflate layout
		inflate(context, layout, this);

		// Binding must follow inflation, since the required IDs live in the merged layout.
		ButterKnife.inject(this);

		// Message bubble style depends on the direction
		if (messageType == MESSAGE_TYPE_OUTGOING) {
			mMessageView.setBackgroundResource(R.drawable.card_bg_orange);
			mMessageView.setTextColor(getResources().getColor(R.color.message_row_outgoing_message_text));
		} else {
			mMessageView.setBackgroundResource(R.drawable.card_bg_white);
			mMessageView.setTextColor(getResources().getColor(R.color.message_row_incoming_message_text));
		}
	}

	@Override
	public void setController(ChatMessageListController controller) {
		this.controller = controller;
	}

	@Override
	public void setModel(DbDeprChatMessageModel message) {
		this.mMessageModel = message;
		updateView();
	}

	protected void updateView() {
		// A null model only logs and returns, leaving whatever the row showed before.
		if (mMessageModel == null) {
			Log.wtf("Null message");
			return;
		}

		String imageUrl = null;
		// Picture falls back to no URL and unknown gender when the user or conversation is
		// missing, so showPicture is still called with a defined gender.
		Integer gender = Gender.UNKNOWN.getIndex();

		// Own messages take the picture of the current user; others take the picture stored on the
		// conversation.
		if (mMessageModel.isSender()) {
			DbUserDetailModel userModel = controller.getCurrentUser();
			if (userModel == null) {
				Log.w("No user found");
			} else {
				imageUrl = userModel.getImage();
				gender = userModel.getGender().getIndex();
			}
		} else { // Receiver
			DbChatConversationModel conversationModel = controller.getConversation();
			if (conversationModel == null) {
				Log.w("No conversation found");
			} else {
				imageUrl = conversationModel.getImageUrl();
				gender = conversationModel.getGenderInt();
			}
		}

		mUserImageView.showPicture(imageUrl, gender);

		mMessageView.setText(mMessageModel.getData().getMessageText());
		mTimeView.setText(getSentAtText());
		mDistanceView.setText(getDistanceText());
	}

	protected String getSentAtText() {
		String text = DateTimeUtil.createSentAtText(getContext(), mMessageModel.getData().getCreatedOn());
		return text;
	}

	private String getDistanceText() {
		if (mMessageModel == null) {
			Log.wtf("Model null");
		}
		if (mMessageModel.getData() == null) {
			Log.wtf("Data null");
		}
		DistanceUtil.DistancePair pair = DistanceUtil.createDistancePair(mMessageModel.getData().getDistance());
		// A null pair gives null text; otherwise a pair of 5 and the unit km becomes "within 5
		// km".
		return pair == null ? null : "within " + pair.getDistance() + " " + pair.getUnit();
	}

}
