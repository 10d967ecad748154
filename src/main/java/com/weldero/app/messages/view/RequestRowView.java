/*
 * A list row that shows one request between two users from the local user's side: the other
 * party's picture and name, the request type, the message, the distance and age, and either
 * approve/ignore buttons or a status line. setModel stores the model, tags the row with the other
 * party's user id and calls updateRequestView, which derives every widget from isSender and the
 * request status. Approve and ignore clicks go to the RequestRowListener set through setListener,
 * along with the request id. showLoading and hideLoading post their visibility changes through
 * ThreadUtil.MAIN_HANDLER, and reset clears action, status and alpha state before the row is
 * rebound.
 */
package com.weldero.app.messages.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.weldero.api.v1.model.SrInformationRequest;
import com.weldero.api.v1.model.SrInformationRequest.RequestStatus;
import com.weldero.api.v1.model.SrUser;
import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.view.UserImageView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.DateTimeUtil;
import com.weldero.app.util.DistanceUtil;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.model.DbUserRequestModel;

public class RequestRowView extends FrameLayout implements HasModel<DbUserRequestModel> {

	private static final AndroidLogger Log = AndroidLogger.get(RequestRowView.class);


	@InjectView(R.id.request_row_title)
	protected TextView mTitleView;
	@InjectView(R.id.request_row_message)
	protected TextView mMessageView;
    @InjectView(R.id.request_row_time)
    protected TextView mTimeView;
    @InjectView(R.id.request_row_distance)
    protected TextView mDistanceView;
	@InjectView(R.id.request_row_user_image)
	protected UserImageView mUserImageView;
	@InjectView(R.id.request_row_read_indicator)
	protected ImageView mReadIndicatorView;

	@InjectView(R.id.request_row_status_container)
	protected ViewGroup mStatusContainer;
	@InjectView(R.id.request_row_status)
	protected TextView mStatusTextView;

	@InjectView(R.id.request_row_actions_container)
	protected ViewGroup mActionsContainer;
	@InjectView(R.id.request_row_actions_buttons)
	protected ViewGroup mActionsButtons;
	@InjectView(R.id.request_row_approve_btn)
	protected Button mApproveBtn;
	@InjectView(R.id.request_row_ignore_btn)
	protected Button mIgnoreBtn;
	@InjectView(R.id.request_row_actions_loading)
	protected ProgressBar mActionsProgressView;


	/**
	 * Set by setModel and read by the update, click, time and distance methods, so none of them
	 * may run before the first setModel.
	 */
	private DbUserRequestModel mRequestModel;

	/**
	 * Must be set before a button can be clicked, because onActionClick calls it without a null
	 * check.
	 */
	private RequestRowListener mListener;


	public RequestRowView(Context context) {
		super(context);
		init(context);
	}

	public RequestRowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RequestRowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * All three constructors end here, so the row's children and bound fields exist as soon as the
	 * object is built.
	 */
	protected void init(Context context) {
		inflate(context, R.layout.request_merge_row, this);
		ButterKnife.inject(this);

	}

	@Override
	public void setModel(DbUserRequestModel requestModel) {
		mRequestModel = requestModel;

        // The tag is always the other party's id: the receiver when the local user sent the
        // request, otherwise the sender.
        if (mRequestModel.isSender()) {
            setTag(requestModel.getReceiver().getUserId());
        } else {
            setTag(requestModel.getSender().getUserId());
        }

		updateRequestView();
	}


	protected void updateRequestView() {
		final DbUserRequestModel requestModel = mRequestModel;

		final boolean isSender = requestModel.isSender();
		final SrInformationRequest.RequestStatus status = requestModel.getStatus();

		showPicture(isSender, requestModel.getSender().getPicture(), requestModel.getReceiver().getPicture());
		showHeaderText(isSender, requestModel.getSender(), requestModel.getReceiver());
		showMessageText(requestModel.getMessageText());
		showUnreadIndicator(isSender, requestModel.isRead(), status);

		// Example: a received PENDING request shows the buttons; the same request once APPROVED,
		// or any sent request, shows the status line instead, and each branch hides the other's
		// container.
		if (shouldShowActionButtons(isSender, status)) {
			showActionContainer();
		} else {
			showStatus(isSender, status);
		}

        mDistanceView.setText(getDistanceText());
        mTimeView.setText(getTimeText());
	}


	@OnClick({R.id.request_row_approve_btn, R.id.request_row_ignore_btn})
	protected void onActionClick(View view) {

		// Read at click time, so it reflects the model bound at that moment, not the one bound
		// when the listener was attached.
		String requestId = mRequestModel.getData().getRequestId();

		switch (view.getId()) {

			case R.id.request_row_approve_btn: {
				mListener.onApproveClick(this, requestId);
				break;
			}

			case R.id.request_row_ignore_btn: {
				mListener.onIgnoreClick(this, requestId);
				break;
			}

		}
	}


	/**
	 * The arrow for an unread received request is set last, so it wins over the timer. For other
	 * cases no image is shown.
	 */
	private void showUnreadIndicator(boolean isSender, boolean isRead, RequestStatus status) {
		// Clearing first stops a reused row from keeping the previous model's icon when neither
		// case below applies.
		mReadIndicatorView.setImageDrawable(null);

		if (RequestStatus.APPROVED == status) {
			mReadIndicatorView.setImageResource(R.drawable.request_row_ic_timer);
		}

		if (!isSender && !isRead) {
			mReadIndicatorView.setImageResource(R.drawable.request_row_ic_arrow);
		}

	}


	private boolean shouldShowActionButtons(boolean isSender, RequestStatus requestStatus) {

		// We should show actions only for received requests that has PENDING status
		return (!isSender && RequestStatus.PENDING == requestStatus);
	}


	/**
	 * Also shows the buttons and hides the spinner, undoing a showLoading left over from an
	 * earlier model on a reused row.
	 */
	protected void showActionContainer() {
		hideStatus();
		mActionsContainer.setVisibility(View.VISIBLE);
		mActionsButtons.setVisibility(View.VISIBLE);
		mActionsProgressView.setVisibility(View.GONE);
	}

	/**
	 * Hiding the outer container hides both the buttons and the progress bar without changing
	 * their own visibility.
	 */
	public void hideActionContainer() {
		mActionsContainer.setVisibility(View.GONE);
	}


	public void showStatus(boolean isSender, RequestStatus status) {

		hideActionContainer();
        mStatusContainer.setVisibility(VISIBLE);
		boolean isApproved = (RequestStatus.APPROVED == status);

		final Integer statusTextRes;

		// The text depends only on the role and on whether the status is APPROVED; for example, a
		// sent APPROVED request gets the sender-approved string, and a received request in any
		// other status gets the receiver-pending string.
		if (isSender) {

			statusTextRes = isApproved ?
					R.string.request_row_status_sender_approved : R.string.request_row_status_sender_pending;

		} else {

			statusTextRes = isApproved ?
					R.string.request_row_status_receiver_approved : R.string.request_row_status_receiver_pending;

		}

		// IGNORED rows are dimmed to 60% opacity, and every other status restores full opacity,
		// which a reused row needs after showing an ignored request.
		if (RequestStatus.IGNORED == status) {
			setAlpha(0.6f);
		} else {
			setAlpha(1.0f);
		}

		mStatusTextView.setText(getContext().getText(statusTextRes));
		mStatusContainer.setVisibility(View.VISIBLE);

	}

	private void hideStatus() {
		mStatusContainer.setVisibility(View.GONE);
	}


	protected void showPicture(boolean isSender, String senderPicture, String receiverPicture) {

		// Show the other party's picture
		final String pictureUri = (isSender) ? receiverPicture : senderPicture;
        mUserImageView.showPicture(pictureUri, null);

	}

	protected void showHeaderText(boolean isSender, SrUser sender, SrUser receiver) {
		// The format receives three arguments in this order: the request type, the word To or
		// From, and the other party's name.
		String messageFormat = getContext().getString(R.string.request_row_title);

		String fromToWord = isSender ? "To" : "From";
		String userName = isSender ? receiver.getName() : sender.getName();
        // getModel returns mRequestModel, so this relies on setModel having stored the model
        // first.
        String requestType = getRequestTypeText(getModel());

		String message = String.format(messageFormat, requestType, fromToWord, userName);
		mTitleView.setText(message);

	}

    private void showMessageText(String messageText) {
        mMessageView.setText(messageText);
    }

    public String getRequestTypeText(DbUserRequestModel mmDbUserRequestModel) {
		String requestPrettyName = "";
		// Maps the model's raw request type to a display string; a type outside the four cases
		// below leaves the empty string.
		SrInformationRequest.RequestType requestType =  SrInformationRequest.RequestType.from(mmDbUserRequestModel.getData().getRequestType());

        switch (requestType) {
            case FRIEND:
                requestPrettyName = getFriendText();
                break;
            case WHOAREYOU:
                requestPrettyName = getWhoAreYouText();
                break;
            case WHEREAREYOU:
                requestPrettyName = getWhereAreYouText();
                break;
            case CHAT:
                requestPrettyName = getChatText();
                break;
        }

		return requestPrettyName;
	}

    public void showLoading() {
        // The change is posted through MAIN_HANDLER rather than applied on the caller's thread.
        // The container is shown as well, because showStatus may have hidden it.
        ThreadUtil.MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                mActionsContainer.setVisibility(VISIBLE);
                mActionsProgressView.setVisibility(VISIBLE);
                mActionsButtons.setVisibility(GONE);
            }
        });
    }

    /**
     * Undoes showLoading; both post to the same handler, so their changes apply in the order they
     * were called.
     */
    public void hideLoading() {
        ThreadUtil.MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                mActionsContainer.setVisibility(VISIBLE);
                mActionsButtons.setVisibility(VISIBLE);
                mActionsProgressView.setVisibility(GONE);
            }
        });
    }

	private String getWhereAreYouText() {
		return getContext().getString(R.string.user_request_title_where_are_you);
	}

	protected String getWhoAreYouText() {
		return getContext().getString(R.string.user_request_title_who_are_you);
	}

	protected String getFriendText() {
		return getContext().getString(R.string.user_request_title_friend);
	}

	private String getChatText() {
		return getContext().getString(R.string.user_request_title_chat);
	}

    protected String getTimeText() {
        String timeText = DateTimeUtil.createPrettyValueFromHammertime(mRequestModel.getData().getCreatedOn());
        return timeText;
    }

    protected String getDistanceText() {
        String text = DistanceUtil.createWithinDistanceText(getContext(), mRequestModel.getData().getDistance());
        return text;
    }

	public void setListener(RequestRowListener listener) {
		mListener = listener;
	}

	public DbUserRequestModel getModel() {
		return mRequestModel;
	}

	/**
	 * Resets only the state that updateRequestView sets conditionally; picture, texts and
	 * indicator are overwritten by the next setModel.
	 */
	public void reset() {
		hideActionContainer();
		hideStatus();
		setAlpha(1.0f);
	}

	public TextView getTitleView() {
		return mTitleView;
	}

	public Button getApproveBtn() {
		return mApproveBtn;
	}

	public Button getIgnoreBtn() {
		return mIgnoreBtn;
	}

	public ProgressBar getActionsProgressView() {
		return mActionsProgressView;
	}

	public ViewGroup getActionsContainer() {
		return mActionsContainer;
	}

	public ViewGroup getActionsButtons() {
		return mActionsButtons;
	}


	/**
	 * Receives the row itself, so a handler can call showLoading or hideLoading on that row and
	 * read its model or tag.
	 */
	public static interface RequestRowListener {
		public void onApproveClick(RequestRowView view, String requestId);

		public void onIgnoreClick(RequestRowView view, String requestId);
	}

}
