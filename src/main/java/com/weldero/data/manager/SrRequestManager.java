/*
 * Sends friend, who-are-you, where-are-you, favorite, privilege, unfriend, invite, chat and report
 * calls through the v1 message processor, and keeps the local request and user-detail tables in
 * step with the calls that change state. Those calls update the cached DbUserDetailModel only
 * after processMessage returns, save it, and notify the USER_DETAIL content URI so observers
 * reload; a thrown processing exception skips the local update. syncUserRequests replaces the
 * whole request table from the v2 list call. Push handling syncs first, then loads the request by
 * server id and posts a notification whose ignore and approve actions come back through
 * onIgnoreNotificationAction and onApproveNotificationAction.
 */
package com.weldero.data.manager;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.api.v1.model.SrInformationRequest;
import com.weldero.api.v1.model.SrUser;
import com.weldero.api.v1.model.SrUserActions;
import com.weldero.api.v1.model.SrUserPrivileges;
import com.weldero.api.v1.model.UserRequestResponseModel;
import com.weldero.api.v1.request.requests.ApproveRequestRequest;
import com.weldero.api.v1.request.requests.ChatRequestRequest;
import com.weldero.api.v1.request.requests.DeleteFriendRequest;
import com.weldero.api.v1.request.requests.IgnoreRequestRequest;
import com.weldero.api.v1.request.requests.InviteRequest;
import com.weldero.api.v1.request.requests.RequestFriendRequest;
import com.weldero.api.v1.request.requests.WhereAreYouRequest;
import com.weldero.api.v1.request.requests.WhoAreYouRequest;
import com.weldero.api.v1.request.user.ReportUserRequest;
import com.weldero.api.v1.request.user.SetUserBaseRequest;
import com.weldero.api.v1.request.user.SetUserFavoriteRequest;
import com.weldero.api.v1.request.user.SetUserPrivilegesRequest;
import com.weldero.api.v1.request.user.SetUserUnfavoriteRequest;
import com.weldero.api.v1.response.EmptyResponse;
import com.weldero.api.v1.response.requests.RequestFriendResponse;
import com.weldero.api.v1.response.requests.WhereAreYouResponse;
import com.weldero.api.v1.response.requests.WhoAreYouResponse;
import com.weldero.api.v1.response.user.SetUserBaseResponse;
import com.weldero.api.v2.core.exceptions.SrMessageProcessingException;
import com.weldero.api.v2.endpoint.requests.RequestsRequest;
import com.weldero.api.v2.model.request.RequestsListResponse;
import com.weldero.api.v2.model.request.UserRequest;
import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.analytics.MixpanelUtil;
import com.weldero.app.core.NotificationIntentService;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.DeepLinker;
import com.weldero.app.util.NotificationUtil;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbUserRequestDao;
import com.weldero.data.dao.DbUserRequestData;
import com.weldero.data.gcm.GcmRequestMessage;
import com.weldero.data.model.DbGcmModel;
import com.weldero.data.model.DbUserDetailModel;
import com.weldero.data.model.DbUserRequestModel;
import com.weldero.data.notification.SrRequestNotification;
import com.weldero.data.query.SrResource;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Uses context, daoMaster, messageProcessor and loginManager as inherited fields;
 * loginManager.getConfig() is passed into every outgoing request.
 */
public class SrRequestManager extends AbstractSrManager {
  /**
   * Single static logger, returned by log() for the base class to use.
   */
  private static final AndroidLogger Log = AndroidLogger.get(SrRequestManager.class);

  @Inject
  public SrRequestManager(Context context, DaoMaster daoMaster, Gson gson,
      SrMessageProcessor messageProcessor, SrLoginManager loginManager) {
    super(context, daoMaster, gson, messageProcessor, loginManager);
  }

  @Override
  protected AndroidLogger log() {
    return Log;
  }

  /**
   * Fetches the current user's requests with the v2 GetMine call and turns each into a row stamped
   * with updateTimestamp through DbUserRequestModel.from. Every path ends by notifying
   * USER_REQUESTS so request lists reload.
   */
  public void syncUserRequests(Long updateTimestamp) throws SrMessageProcessingException {
    Log.d("Syncing user requests");
    RequestsListResponse response =
        getMessageProcessor().processMessage(new RequestsRequest.GetMine(loginManager.getConfig()));
    final List<UserRequest> requests = response.getRequests();
    // Null and empty lists take the same path: the stored requests stay as they were, yet
    // observers are still told to reload.
    if (requests == null || requests.size() == 0) {
      Log.d("No requests found");
      context.getContentResolver().notifyChange(SrResource.USER_REQUESTS.getUri(), null);
    } else {
      List<DbUserRequestData> dbResults = new ArrayList<>();
      for (UserRequest request : requests) {
        DbUserRequestData dbResult = DbUserRequestModel.from(request, updateTimestamp);
        dbResults.add(dbResult);
      }
      final DbUserRequestDao requestsDao = daoMaster.newSession().getDbUserRequestDao();
      // Deleting everything before inserting makes the server list the whole truth, so any request
      // missing from the response is dropped locally.
      requestsDao.deleteAll();
      requestsDao.insertInTx(dbResults);
      context.getContentResolver().notifyChange(SrResource.USER_REQUESTS.getUri(), null);
    }
  }

  /**
   * Sends the friend request with its text, logs the request id the server returned, then marks
   * the target user as having a pending friend request.
   */
  public void makeFriendRequest(String userId, String text, DaoSession daoSession,
      Long updateTimestamp) throws com.weldero.api.v1.exceptions.SrMessageProcessingException {
    final RequestFriendRequest request =
        new RequestFriendRequest(loginManager.getConfig(), userId, text);
    final RequestFriendResponse response = messageProcessor.processMessage(request);
    final UserRequestResponseModel results = response.getResults();
    Log.d("Friend Request was successful: %s", results.getRequestId());
    updateLocalUserAfterSendingRequest(userId, SrInformationRequest.RequestType.FRIEND, daoSession);
  }

  /**
   * Unlike the friend request, the text is attached only when it is non-empty, so null and "" both
   * send no message text.
   */
  public void makeWhoAreYouRequest(String userId, String text, DaoSession daoSession,
      long updateTimestamp) throws com.weldero.api.v1.exceptions.SrMessageProcessingException {
    final WhoAreYouRequest request =
        new WhoAreYouRequest(loginManager.getConfig(), userId);
    if (!TextUtils.isEmpty(text)) {
      request.setMessageText(text);
    }
    final WhoAreYouResponse response = messageProcessor.processMessage(request);
    final UserRequestResponseModel results = response.getResults();
    Log.d("Who Are You Request was successful: %s", results.getRequestId());
    updateLocalUserAfterSendingRequest(userId, SrInformationRequest.RequestType.WHOAREYOU,
        daoSession);
  }

  /**
   * Same flow as the who-are-you request, ending with the where-are-you flags set on the target
   * user.
   */
  public void makeWhereAreYouRequest(String userId, String text, DaoSession daoSession,
      long updateTimestamp) throws com.weldero.api.v1.exceptions.SrMessageProcessingException {
    final WhereAreYouRequest request =
        new WhereAreYouRequest(loginManager.getConfig(), userId);
    if (!TextUtils.isEmpty(text)) {
      request.setMessageText(text);
    }
    final WhereAreYouResponse response = messageProcessor.processMessage(request);
    final UserRequestResponseModel results = response.getResults();
    Log.d("Where Are You Request was successful: %s", results.getRequestId());
    updateLocalUserAfterSendingRequest(userId, SrInformationRequest.RequestType.WHEREAREYOU,
        daoSession);
  }

  /**
   * Toggles the favorite flag: a current favorite gets an unfavorite request, anyone else a
   * favorite request, and the new flag is then written locally. When canFavorite is false nothing
   * is sent or saved.
   */
  public void makeFavoriteOrUnfavorite(DbUserDetailModel otherUser, DaoSession daoSession)
      throws com.weldero.api.v1.exceptions.SrMessageProcessingException {
    SetUserBaseRequest request;
    SetUserBaseResponse response;
    SrUser results;
    Boolean isFavorite = false;

    if (otherUser.canFavorite()) {
      if (otherUser.isFavorite()) {
        isFavorite = false;
        request = unfavoriteUser(otherUser.getUserId());
      } else {
        isFavorite = true;
        request = favoriteUser(otherUser.getUserId());
      }
      response = messageProcessor.processMessage(request);
      results = response.getResults();

      Log.d(isFavorite ? "Favorite Request Successful" : "Unfavorite Request Successful");
      // Data state 1 and a fresh timestamp are set before saving, the same steps used after the
      // privilege update and after sending a request.
      otherUser.setDataState(1);
      otherUser.getData().set_time(System.currentTimeMillis());
      otherUser.getSrUser().getActions().setIsFavorite(isFavorite);
      otherUser.save(context, daoSession);
      context.getContentResolver().notifyChange(SrResource.USER_DETAIL.getUri(), null);
    }
  }

  private SetUserBaseRequest unfavoriteUser(String userId) {
    return new SetUserUnfavoriteRequest(loginManager.getConfig(), userId);
  }

  private SetUserBaseRequest favoriteUser(String userId) {
    // The analytics event fires while the request is built, before the server call, so it is
    // recorded even if that call then throws.
    MixpanelUtil.onAddFavorite();
    return new SetUserFavoriteRequest(loginManager.getConfig(), userId);
  }

  /**
   * The privileges are stored locally only after the server accepted them; the response is empty
   * and is not inspected.
   */
  public void updateUserPrivileges(DbUserDetailModel otherUser, DaoSession daoSession,
      SrUserPrivileges privileges) throws com.weldero.api.v1.exceptions.SrMessageProcessingException {
    final SetUserPrivilegesRequest request = new SetUserPrivilegesRequest(loginManager.getConfig(),
        otherUser.getUserId(), privileges);
    final EmptyResponse response = messageProcessor.processMessage(request);
    otherUser.setDataState(1);
    otherUser.getData().set_time(System.currentTimeMillis());
    otherUser.getSrUser().setPrivileges(privileges);
    otherUser.save(context, daoSession);
    context.getContentResolver().notifyChange(SrResource.USER_DETAIL.getUri(), null);
  }

  /**
   * Clears the local friend flag and refreshes the timestamp after the server accepts the delete;
   * the data state is left as it was.
   */
  public void unfriendUser(DbUserDetailModel otherUser, DaoSession daoSession)
      throws com.weldero.api.v1.exceptions.SrMessageProcessingException {
    final DeleteFriendRequest request =
        new DeleteFriendRequest(loginManager.getConfig(), otherUser.getUserId());
    final EmptyResponse response = messageProcessor.processMessage(request);
    otherUser.getSrUser().getActions().setIsFriend(false);
    otherUser.getData().set_time(System.currentTimeMillis());
    otherUser.save(context, daoSession);
    context.getContentResolver().notifyChange(SrResource.USER_DETAIL.getUri(), null);

  }

  /**
   * A null id is rejected before anything is sent; after the server accepts, the stored request
   * row is marked IGNORED.
   */
  public void ignoreRequest(String requestId) throws com.weldero.api.v1.exceptions.SrMessageProcessingException {
    if (requestId == null) {
      throw new IllegalArgumentException("Request ID must not be null");
    }
    final IgnoreRequestRequest request = new IgnoreRequestRequest(loginManager.getConfig(), requestId);
    messageProcessor.processMessage(request);
    long now = System.currentTimeMillis();
    updateLocalRequestStatus(requestId, SrInformationRequest.RequestStatus.IGNORED, now);
  }

  /**
   * After the server accepts, the stored request row is marked APPROVED.
   */
  public void approveRequest(String requestId) throws com.weldero.api.v1.exceptions.SrMessageProcessingException {
    if (requestId == null) {
      Log.wtf("Request ID must not be null");
    }
    final ApproveRequestRequest request = new ApproveRequestRequest(loginManager.getConfig(), requestId);
    messageProcessor.processMessage(request);
    long now = System.currentTimeMillis();
    updateLocalRequestStatus(requestId, SrInformationRequest.RequestStatus.APPROVED, now);
  }

  /**
   * Loads the row by its server request id and rewrites only its status value; loading and saving
   * each open a new DaoSession. The row must exist, as the loaded model is used without a null
   * check.
   */
  private void updateLocalRequestStatus(String requestId, SrInformationRequest.RequestStatus requestStatus,
      Long updateTimestamp) {
    final DbUserRequestModel requestModel = DbUserRequestModel.loadFromRequestId(daoMaster.newSession(), requestId);
    requestModel.getData().setRequestStatus(requestStatus.getValue());
    requestModel.save(context, daoMaster.newSession());
  }

  /**
   * For the request type just sent, sets the matching pending flag to true and the matching
   * can-request flag to false, then saves and notifies. If the user is not cached locally it only
   * logs, and nothing is saved. Any other type leaves the flags alone, but the model is still
   * stamped, saved and notified.
   */
  private void updateLocalUserAfterSendingRequest(String userId,
      SrInformationRequest.RequestType requestType, DaoSession daoSession) {
    final DbUserDetailModel otherUserModel = DbUserDetailModel.load(daoSession, userId);
    if (otherUserModel == null) {
      Log.wtf("Unable to find user that we just sent a request to...");
    } else {
      final SrUserActions actions = otherUserModel.getSrUser().getActions();
      switch (requestType) {
        case FRIEND:
          actions.setIsFriendRequestPending(true);
          actions.setCanRequestFriend(false);
          break;
        case WHOAREYOU:
          actions.setIsWhoAreYouRequestPending(true);
          actions.setCanRequestWhoAreYou(false);
          break;
        case WHEREAREYOU:
          actions.setIsWhereAreYouRequestPending(true);
          actions.setCanRequestWhereAreYou(false);
          break;
        default:
          break;
      }
      otherUserModel.setDataState(1);
      otherUserModel.getData().set_time(System.currentTimeMillis());
      otherUserModel.getSrUser().setActions(actions);
      otherUserModel.save(context, daoSession);
      context.getContentResolver().notifyChange(SrResource.USER_DETAIL.getUri(), null);
    }
  }

  /**
   * Routes to the friend handler, so both notification kinds behave the same.
   */
  @Deprecated
  public void handleRequestProfileNotification(DbGcmModel model, Long updateTimestamp) {
    handleRequestFriendNotification(model, updateTimestamp);
  }

  /**
   * A sync failure is logged and swallowed, so the notification is still built from whatever
   * requests are already stored.
   */
  public void handleRequestFriendNotification(DbGcmModel model, Long updateTimestamp) {
    Log.d("Showing friend request notification");
    try {
      syncUserRequests(updateTimestamp);
    } catch (com.weldero.api.v1.exceptions.SrMessageProcessingException e) {
      Log.e(e, "Failed ot sync user requests when handling Friend notification");
    }
    SrRequestNotification requestNotification =
        new SrRequestNotification(this, daoMaster.newSession(), model);
    requestNotification.show();
  }

  /**
   * Returns at most five requests whose IsRead column is not 1, newest CreatedOn first. A runtime
   * failure in the query is logged and yields null rather than an empty list, so callers must
   * check for null.
   */
  public List<DbUserRequestData> loadUnreadRequests(DaoSession session) {
    List<DbUserRequestData> requests;
    try {
      DbUserRequestDao dao = session.getDbUserRequestDao();
      QueryBuilder<DbUserRequestData> queryBuilder =
          dao.queryBuilder()
              .where(new WhereCondition.PropertyCondition(DbUserRequestDao.Properties.IsRead,
                  " != ?", 1))
              .orderDesc(DbUserRequestDao.Properties.CreatedOn)
              .limit(5);
      requests = queryBuilder.list();
    } catch (RuntimeException e) {
      Log.wtf(e, "Unable to read unread requests");
      requests = null;
    }
    return requests;
  }

  /**
   * Sends an invite for one user; the list overload below differs only in the InviteRequest
   * constructor it uses, and neither touches local data.
   */
  public void sendInviteRequest(String userId) throws com.weldero.api.v1.exceptions.SrMessageProcessingException {
    InviteRequest request =
        new InviteRequest(loginManager.getConfig(), userId);
    messageProcessor.processMessage(request);
  }

  public void sendInviteRequest(List<String> userIds) throws com.weldero.api.v1.exceptions.SrMessageProcessingException {
    InviteRequest request =
        new InviteRequest(loginManager.getConfig(), userIds);
    messageProcessor.processMessage(request);
  }

  /**
   * Sends the chat request and stores nothing locally.
   */
  public void sendChatRequest(String userId) throws com.weldero.api.v1.exceptions.SrMessageProcessingException {
    ChatRequestRequest requestRequest =
        new ChatRequestRequest(loginManager.getConfig(), userId);
    messageProcessor.processMessage(requestRequest);
  }

  /**
   * Turns the integer reason into a ReportReason with getReasonFromKey and sends a USER report; no
   * local state changes.
   */
  public void reportUserRequest(DbUserDetailModel otherUser, DaoSession daoSession, int reason) throws com.weldero.api.v1.exceptions.SrMessageProcessingException {
    ReportUserRequest request =
        new ReportUserRequest(loginManager.getConfig(),otherUser.getUserId(), ReportUserRequest.ReportType.USER,
                              ReportUserRequest.ReportReason.getReasonFromKey(reason),otherUser.getUserId());
    messageProcessor.processMessage(request);
  }

  /**
   * Syncs first so the request named by the push is in the table, then loads it by server id; if
   * it is still missing, an Exception is thrown and no notification is posted. Tapping the
   * notification opens MainActivity on a requests deep link for that id.
   */
  public void handleRequestGcmMessage(GcmRequestMessage gcmMessage) throws Exception {
    syncUserRequests(System.currentTimeMillis());
    final DbUserRequestModel requestModel = DbUserRequestModel.loadFromRequestId(daoMaster.newSession(), gcmMessage.getRequestId());
    if (requestModel == null) {
      throw new Exception(String.format("Failed to find Request for ID [%s]", gcmMessage.getRequestId()));
    }

    final Uri uri = new DeepLinker.UriBuilder()
        .screen("requests")
        .requestId(requestModel.getData().getRequestId())
        .build();

    final Intent intent = new Intent(context, MainActivity.class);
    intent.setData(uri);
    // Request code 0 and no flags suffice here because Intent.filterEquals compares the data URI,
    // and each request's deep link holds its own id.
    final PendingIntent pendingIntent = PendingIntent
        .getActivity(context, 0, intent, 0);

    final Intent ignoreIntent = new Intent(context, NotificationIntentService.class);
    // The distinct action strings keep the ignore and approve PendingIntents apart, and the request
    // code (from the server request id; the local row ids restart with every sync) keeps them apart
    // from another request's. Intent.filterEquals ignores extras, so without both getService would
    // return an earlier intent.
    ignoreIntent.setAction("requestIgnore");
    ignoreIntent.putExtra("requestId", gcmMessage.getRequestId());
    final PendingIntent ignorePendingIntent = PendingIntent.getService(context, gcmMessage.getRequestId().hashCode(), ignoreIntent, 0);

    final Intent approveIntent = new Intent(context, NotificationIntentService.class);
    approveIntent.setAction("requestApprove");
    approveIntent.putExtra("requestId", gcmMessage.getRequestId());
    final PendingIntent approvePendingIntent = PendingIntent.getService(context, gcmMessage.getRequestId().hashCode(), approveIntent, 0);

    // Loads the sender picture as the large icon, passing ic_notif as well; the same bitmap also
    // becomes the wearable background.
    Bitmap bitmap = NotificationUtil.loadNotificationLargeIcon(context, requestModel.getData().getSenderPicture(), R.drawable.ic_notif);

    NotificationCompat.WearableExtender wearableExtender = new NotificationCompat
        .WearableExtender()
        .setBackground(bitmap);

    // Build the notification
    final Notification notification = new NotificationCompat.Builder(context)
        .setContentIntent(pendingIntent)
        .setContentTitle(gcmMessage.getTitle())
        .setContentText(requestModel.getMessageText())
        .setLargeIcon(bitmap)
        .setSmallIcon(R.drawable.ic_notif)
        .setAutoCancel(true)
        .setDefaults(Notification.DEFAULT_ALL)
        .addAction(android.R.drawable.ic_input_add, "Approve", approvePendingIntent)
        .addAction(android.R.drawable.ic_menu_close_clear_cancel, "Ignore", ignorePendingIntent)
        .setStyle(new NotificationCompat.BigTextStyle().bigText(requestModel.getMessageText()))
        .extend(wearableExtender)
        .build();

    NotificationManagerCompat notificationManager =
        NotificationManagerCompat.from(context);
    // The tag (server request id) plus the id (hash code of the server request id) identify
    // this notification. The ignore and approve handlers cancel it with the same pair, so both
    // sides must compute it the same way. Local row ids are not used because they change with
    // every sync.
    notificationManager.notify(gcmMessage.getRequestId(), gcmMessage.getRequestId().hashCode(), notification);
  }

  /**
   * Handles the Ignore action: resolves the request from the intent extra, cancels the posted
   * notification with the same tag and hash pair used when it was posted, then sends the ignore
   * call. The notification is removed before the server call, so it stays gone even if that call
   * throws.
   */
  public void onIgnoreNotificationAction(Intent intent) throws com.weldero.api.v1.exceptions.SrMessageProcessingException {
    final DbUserRequestModel requestModel = getRequestFromIntent(intent);
    Log.v("Ignore Request [%s]", requestModel.getData().getRequestId());
    NotificationManagerCompat notificationManager =
        NotificationManagerCompat.from(context);
    notificationManager.cancel(requestModel.getData().getRequestId(), requestModel.getData().getRequestId().hashCode());
    // Logs the local row id, which is not the value used to cancel.
    Log.v("Cancelled Notification [%s]", (int) (long) requestModel.getId());
    ignoreRequest(requestModel.getData().getRequestId());
  }

  /**
   * Mirrors the ignore handler, ending with the approve call instead.
   */
  public void onApproveNotificationAction(Intent intent) throws com.weldero.api.v1.exceptions.SrMessageProcessingException {
    final DbUserRequestModel requestModel = getRequestFromIntent(intent);
    Log.v("Approve Request [%s]", requestModel.getData().getRequestId());
    NotificationManagerCompat notificationManager =
        NotificationManagerCompat.from(context);
    notificationManager.cancel(requestModel.getData().getRequestId(), requestModel.getData().getRequestId().hashCode());
    Log.v("Cancelled Notification [%s]", (int) (long) requestModel.getId());
    approveRequest(requestModel.getData().getRequestId());
  }

  /**
   * Reads the requestId extra put on the action intents and loads the row by that server id. A
   * missing extra, or a row that no longer exists because a later sync dropped it, throws
   * IllegalArgumentException.
   */
  private DbUserRequestModel getRequestFromIntent(Intent intent) {
    final String requestId = intent.getStringExtra("requestId");
    if (requestId == null) {
      throw new IllegalArgumentException("No Request in Action");
    }
    final DbUserRequestModel requestModel = DbUserRequestModel.loadFromRequestId(daoMaster.newSession(), requestId);
    if (requestModel == null) {
      throw new IllegalArgumentException("Invalid Request");
    }
    return requestModel;
  }
}
