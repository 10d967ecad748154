/*
 * Shows one information request as a list row: the other party's picture, a header, the message,
 * distance, age and either approve/ignore buttons or a status line. The constructors inflate the
 * row layout and bind the child views before anything else runs. setModel stores the request, tags
 * the row with the other party's user id and redraws every part from that model. Clicks go to the
 * controller set through setController, and the controller can toggle the loading state with
 * showLoading and hideLoading. reset hides both the action and status areas and restores full
 * opacity.
 */
package com.weldero.app.request.view;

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
import com.weldero.app.core.controller.HasController;
import com.weldero.app.core.view.UserImageView;
import com.weldero.app.request.controller.RequestListController;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.DateTimeUtil;
import com.weldero.app.util.DistanceUtil;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.model.DbUserRequestModel;

public class DeprRequestRowView extends FrameLayout implements HasModel<DbUserRequestModel>, HasController<RequestListController> {
  private static final AndroidLogger Log = AndroidLogger.get(DeprRequestRowView.class);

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


  private DbUserRequestModel mRequestModel;
  private RequestListController mController;

  public DeprRequestRowView(Context context) {
    super(context);
    init(context);
  }

  public DeprRequestRowView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public DeprRequestRowView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  /**
   * The layout is inflated into this FrameLayout first, because ButterKnife.inject can only bind
   * ids that already exist among its children.
   */
  protected void init(Context context) {
    inflate(context, R.layout.request_merge_row, this);
    ButterKnife.inject(this);
  }

  @Override
  public void setModel(final DbUserRequestModel model) {
    mRequestModel = model;
    // The tag is always the other party's id: the receiver's when this user sent the request,
    // otherwise the sender's. A null model fails here.
    setTag(model.isSender() ? model.getReceiver().getUserId() : model.getSender().getUserId());
    updateRequestView();
  }

  /**
   * Rebuilds every part from mRequestModel, so it needs setModel to have run first. Exactly one of
   * the action area and the status area ends up visible, because each show method hides the other.
   */
  protected void updateRequestView() {
    DbUserRequestModel request = mRequestModel;

    showPicture(request.isSender(), request.getSender().getPicture(), request.getReceiver().getPicture());
    showHeaderText(request.isSender(), request.getSender(), request.getReceiver());
    showMessageText(request.getMessageText());
    showUnreadIndicator(request.isSender(), request.isRead(), request.getStatus());

    if (shouldShowActionButtons(request.isSender(), request.getStatus())) {
      showActionContainer();
    } else {
      showStatus(request.isSender(), request.getStatus());
    }

    mDistanceView.setText(getDistanceText());
    mTimeView.setText(getTimeText());
  }

  /**
   * Needs setController to have been called first; with no controller a click fails. The row
   * itself and the request id go to the controller.
   */
  @OnClick({R.id.request_row_approve_btn, R.id.request_row_ignore_btn})
  protected void onActionClick(View v) {
    switch (v.getId()) {
      case R.id.request_row_approve_btn:
        mController.approveRequest(DeprRequestRowView.this, mRequestModel.getData().getRequestId());
        break;
      case R.id.request_row_ignore_btn:
        mController.ignoreRequest(DeprRequestRowView.this, mRequestModel.getData().getRequestId());
        break;
      default:
        break;
    }
  }

  private void showUnreadIndicator(boolean isSender, boolean isRead, RequestStatus status) {
    // Clearing first matters when a row is shown again with another model, since neither branch
    // below resets the image itself.
    mReadIndicatorView.setImageDrawable(null);
    if (RequestStatus.APPROVED == status) {
      mReadIndicatorView.setImageResource(R.drawable.request_row_ic_timer);
    }

    // When neither condition holds, the image stays cleared.
    if (!isSender && !isRead) {
      mReadIndicatorView.setImageResource(R.drawable.request_row_ic_arrow);
    }
  }

  /**
   * Only the receiver of a PENDING request gets buttons; a sender, or a receiver of an approved or
   * ignored request, sees the status line instead.
   */
  private boolean shouldShowActionButtons(boolean isSender, SrInformationRequest.RequestStatus requestStatus) {
    boolean shouldShow = !isSender && RequestStatus.PENDING == requestStatus;
    return shouldShow;
  }

  protected void showActionContainer() {
    hideStatus();
    mActionsContainer.setVisibility(View.VISIBLE);
    mActionsButtons.setVisibility(View.VISIBLE);
    // The spinner is hidden so a row that was loading shows the buttons again.
    mActionsProgressView.setVisibility(View.GONE);
  }

  public void hideActionContainer() {
    mActionsContainer.setVisibility(View.GONE);
  }

  /**
   * Only APPROVED selects the approved text; every other status, IGNORED included, shows the
   * pending text for that side. IGNORED also dims the whole row to 60% opacity, and every other
   * status sets it back to 1 so a dimmed row does not stay dimmed.
   */
  public void showStatus(boolean isSender, RequestStatus status) {
    hideActionContainer();
    mStatusContainer.setVisibility(View.VISIBLE);

    boolean isApproved = RequestStatus.APPROVED == status;

    Integer statusTextRes;
    if (isSender) {
      statusTextRes = isApproved ? R.string.request_row_status_sender_approved : R.string.request_row_status_sender_pending;
    } else {
      statusTextRes = isApproved ? R.string.request_row_status_receiver_approved : R.string.request_row_status_receiver_pending;
    }

    if (RequestStatus.IGNORED == status) {
      setAlpha(0.6f);
    } else {
      setAlpha(1f);
    }

    mStatusTextView.setText(getContext().getText(statusTextRes));
    mStatusContainer.setVisibility(View.VISIBLE);
  }

  private void hideStatus() {
    mStatusContainer.setVisibility(View.GONE);
  }

  protected void showPicture(boolean isSender, String senderPicture, String receiverPicture) {
    // if I'm the sender, the picture to show should be the receiver's
    mUserImageView.showPicture(!isSender ? senderPicture : receiverPicture, null);
  }

  /**
   * The format string gets three values in order: the request type text, "To" or "From", and the
   * other party's name. When this user sent it, the name is the receiver's.
   */
  protected void showHeaderText(boolean isSender, SrUser sender, SrUser receiver) {
    String format = getContext().getString(R.string.request_row_title);
    String perspectiveText = isSender ? "To" : "From";
    String name = isSender ? receiver.getName() : sender.getName();
    // getModel() returns the field set in setModel, so this relies on the model already being
    // stored.
    String text = String.format(format, getRequestTypeText(getModel()), perspectiveText, name);
    mTitleView.setText(text);
  }

  private void showMessageText(String messageText) {
    mMessageView.setText(messageText);
  }

  /**
   * Maps the stored request type to its title string; a type with no case here yields an empty
   * string, so the header shows no type text.
   */
  public String getRequestTypeText(DbUserRequestModel requestModel) {
    String request = "";
    SrInformationRequest.RequestType type = SrInformationRequest.RequestType.from(requestModel.getData().getRequestType());
    switch (type) {
      case FRIEND:
        request = getFriendText();
        break;
      case WHOAREYOU:
        request = getWhoAreYouText();
        break;
      case WHEREAREYOU:
        request = getWhereAreYouText();
        break;
      case CHAT:
        request = getChatText();
        break;
      default:
        break;
    }
    return request;
  }

  /**
   * Posted to the main handler so a controller can call it from any thread. The container must be
   * made visible too, because a row showing its status has the container hidden.
   */
  public void showLoading() {
    ThreadUtil.MAIN_HANDLER.post(new Runnable() {
      @Override
      public void run() {
        mActionsContainer.setVisibility(View.VISIBLE);
        mActionsProgressView.setVisibility(View.VISIBLE);
        mActionsButtons.setVisibility(View.GONE);
      }
    });
  }

  /**
   * Also posted to the main handler; it restores the buttons and hides the spinner, the same end
   * state as showActionContainer except that the status line is left as it is.
   */
  public void hideLoading() {
    ThreadUtil.MAIN_HANDLER.post(new Runnable() {
      @Override
      public void run() {
        mActionsContainer.setVisibility(View.VISIBLE);
        mActionsButtons.setVisibility(View.VISIBLE);
        mActionsProgressView.setVisibility(View.GONE);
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
    // The creation time is turned into readable text by the utility; this method adds nothing of
    // its own.
    String text = DateTimeUtil.createPrettyValueFromHammertime(mRequestModel.getData().getCreatedOn());
    return text;
  }

  protected String getDistanceText() {
    return DistanceUtil.createWithinDistanceText(getContext(), mRequestModel.getData().getDistance());
  }

  @Override
  public void setController(RequestListController controller) {
    mController = controller;
  }

  public DbUserRequestModel getModel() {
    return mRequestModel;
  }

  /**
   * Texts, picture and indicator are left unchanged; the next setModel overwrites them.
   */
  public void reset() {
    hideActionContainer();
    hideStatus();
    setAlpha(1f);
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
}
