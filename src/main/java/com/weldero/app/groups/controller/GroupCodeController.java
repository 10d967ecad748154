/*
 * Runs the join-group dialog. It lazily loads the group model from the database by the fragment's
 * group id and gives the view the label and passcode checks. It joins the group on a background
 * thread and then updates the UI on the main thread. On success it notifies the groups content
 * URI, dismisses the fragment and calls the callback with true. A 409 failure resyncs the groups,
 * dismisses and calls the callback with false; any other failure only hides the loading state.
 * onJoinConferenceClick reads the cached field directly, so getGroupModel or setGroupModel must
 * have filled it first.
 */
package com.weldero.app.groups.controller;

import android.text.TextUtils;

import com.weldero.api.v1.exceptions.SrMessageProcessingException;
import com.weldero.app.core.adapter.SrCallback;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.groups.GroupCodeFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.SrGroupsManager;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.model.DbGroupModel;
import com.weldero.data.query.SrResource;

import javax.inject.Inject;

public class GroupCodeController extends SrFragmentController<GroupCodeFragment> {

  private static final AndroidLogger Log = AndroidLogger.get(GroupCodeController.class);
  private static final String THREAD_JOIN_GROUP = "joinGroup";
  private static final boolean PASSCODE_ENABLED = false;

  @Inject
  protected SrGroupsManager mGroupManager;
  private DbGroupModel mGroupModel;
  /**
   * Starts false, so clicks join directly without checking any entered code until
   * setPasscodeEnabled(true) is called.
   */
  private boolean mPasscodeEnabled = false;

  public GroupCodeController(GroupCodeFragment fragment) {
    super(fragment);
  }

  /**
   * Caches the loaded model. A null result is not cached, so each later call opens a new session
   * and tries the load again.
   */
  public DbGroupModel getGroupModel() {
    if (null == mGroupModel) {
      mGroupModel = DbGroupModel.loadByGroupId(daoMaster.newSession(), getFragment().getGroupId());
    }
    return mGroupModel;
  }

  public String getGroupLabel() {
    // Returns an empty label when no group row exists for the fragment's id.
    return getGroupModel() == null ? "" : getGroupModel().getData().getLabel();
  }

  public boolean hasEmptyPasscode() {
    // A missing model counts as having an empty passcode.
    return getGroupModel() == null || TextUtils.isEmpty(getGroupModel().getData().getPasscode());
  }

  public void onJoinConferenceClick(final SrCallback callback) {
    // Uses the field rather than getGroupModel(), so no load is attempted here.
    if (null == mGroupModel) {
      Log.wtf("No model available");
      return;
    }

    // Without the passcode feature the group is joined directly; otherwise the entered code is checked first
    if (!isPasscodeEnabled()) {
      joinConferenceAsync(getFragment().getGroupId(), callback);
    } else {
      final String enteredCode = getFragment().getEnteredCode();
      if (!mGroupModel.isValidPasscode(enteredCode)) {
        getFragment().showInvalidCodeMessage();
      } else {
        joinConferenceAsync(mGroupModel.getData().getGroupId(), callback);
      }
    }
  }

  public void joinConferenceAsync(final String groupId, final SrCallback callback) {

    getFragment().showLoading();
    // The join runs off the main thread; onFailure below handles an exception it throws.
    ThreadUtil.bg(new RunnableCatcher(Log, THREAD_JOIN_GROUP, 5, 1000) {
      @Override
      protected void runAndThrow() throws Exception {
        mGroupManager.joinGroup(groupId);
        // Fragment and callback work is posted back to the main thread, because views may only be
        // touched there.
        ThreadUtil.main(new RunnableCatcher(Log) {
          @Override
          protected void runAndThrow() throws Exception {
            notifyChange();
            getFragment().dismiss();
            callback.onComplete(true);
          }
        });

      }

      @Override
      protected void onFailure(Throwable tr) throws Exception {
        final boolean shouldDismiss;
        // Code 409 is handled as "already a member". Groups are resynced so local membership
        // matches the server; the dialog then closes and the callback gets false, so no survey is
        // opened.
        if (tr instanceof SrMessageProcessingException && ((SrMessageProcessingException) tr).getCode() == 409) {
          SrNotificationManager.toast(Log, tr, "You are already a member of this group.");
          mGroupManager.syncGroups(daoMaster.newSession());
          shouldDismiss = true;
        } else {
          SrNotificationManager.toastOnMain(getActivity(), "Something went wrong while joining the group");
          shouldDismiss = false;
        }
        // shouldDismiss is final so this runnable can capture it; the loading state is hidden in
        // both branches.
        ThreadUtil.MAIN_HANDLER.post(new Runnable() {
          @Override
          public void run() {
            getFragment().hideLoading();
            if (shouldDismiss) {
              getFragment().dismiss();
              callback.onComplete(false);
            }
          }
        });
      }
    });
  }

  private void notifyChange() {
    // Passing a null observer notifies every observer registered on the groups URI, so group lists
    // reload.
    context.getContentResolver().notifyChange(SrResource.GROUPS.getUri(), null);
  }

  /**
   * Replaces the injected manager, for example with one supplied by the caller.
   */
  public void setGroupManager(SrGroupsManager groupManager) {
    this.mGroupManager = groupManager;
  }

  public void setGroupModel(DbGroupModel dbGroupModel) {
    this.mGroupModel = dbGroupModel;
  }

  public boolean isPasscodeEnabled() {
    return mPasscodeEnabled;
  }

  public void setPasscodeEnabled(boolean passcodeEnabled) {
    this.mPasscodeEnabled = passcodeEnabled;
  }
}
