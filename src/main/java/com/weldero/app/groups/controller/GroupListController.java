/*
 * Handles user actions on the group list. A row tap opens the join-code dialog for groups the user
 * has not joined, or shows an "already a member" alert. Leaving a group runs on a background
 * thread and then refreshes the current user and connection counts. When the code dialog reports
 * success, the survey for that group replaces the content in mode 0. It also opens an email
 * chooser for contacting the team.
 */
package com.weldero.app.groups.controller;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.ShareCompat;
import android.view.View;

import com.weldero.app.R;
import com.weldero.app.core.adapter.SrCallback;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.groups.GroupCodeFragment;
import com.weldero.app.groups.fragment.GroupListFragment;
import com.weldero.app.groups.fragment.GroupSurveyFragment;
import com.weldero.app.groups.view.GroupRowView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.CountsElementManager;
import com.weldero.data.manager.SrGroupsManager;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.manager.SrUserManager;
import com.weldero.data.model.DbGroupModel;

import javax.inject.Inject;

public class GroupListController extends SrFragmentController<GroupListFragment> {

  private static final AndroidLogger Log = AndroidLogger.get(GroupListController.class);

  @Inject
  SrGroupsManager mGroupsManager;

  @Inject
  SrUserManager mUserManager;

  @Inject
  CountsElementManager mCountsManager;

  public GroupListController(GroupListFragment fragment) {
    super(fragment);
  }

  /**
   * A plain alert whose only button closes it; nothing else changes.
   */
  private void showAlreadyMemberDialog() {
    new AlertDialog.Builder(getActivity())
        .setTitle("Already A Member")
        .setMessage("You are already a member of this group")
        .setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        })
        .create()
        .show();
  }

  public View.OnClickListener buildLeaveClickListener(final GroupRowView rowView,
                                                      final String groupId) {
    return new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The row's cabinet is closed first, so the leave action's controls do not stay open while
        // the request runs.
        rowView.closeCabinet();
        leaveGroupAsync(rowView, groupId);
      }
    };
  }

  private void leaveGroupAsync(final GroupRowView rowView, final String groupId) {
    getFragment().showLoading();
    ThreadUtil.bg(new RunnableCatcher(Log) {
      @Override
      protected void runAndThrow() throws Exception {
        mGroupsManager.leaveGroup(groupId);

        // After leaving, the current user and its category values are refreshed with the current
        // time, and then all connections are synced, so the counts reflect the new membership.
        mUserManager.updateCurrentUserAndCategoryValues(daoMaster.newSession(), System.currentTimeMillis());
        mCountsManager.syncAllConnections();

        getFragment().hideLoading();
      }

      @Override
      protected void onFailure(Throwable tr) throws Exception {
        // Keeps the superclass failure handling, then tells the user and clears the loading state.
        super.onFailure(tr);
        SrNotificationManager.toastOnMain(getContext(), "Failed to leave group");
        getFragment().hideLoading();
      }
    });
  }

  public View.OnClickListener buildGroupItemClickListener(final DbGroupModel group) {
    return new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onGroupItemClick(group);
      }
    };
  }

  private void onGroupItemClick(DbGroupModel group) {
    // Membership is stored as a byte where 1 means joined; any other value, for example 0, leads
    // to the code dialog.
    boolean isMember = group.getData().getMember() == (byte) 1;
    if (isMember) {
      showAlreadyMemberDialog();
    } else {
      showConferenceCodeFragment(group);
    }
  }

  /**
   * The dialog's callback always hides the loading fragment. Only success (true) moves on to the
   * survey, so a 409 "already a member" result just closes the dialog.
   */
  public void showConferenceCodeFragment(final DbGroupModel group) {
    GroupCodeFragment groupCodeFragment = GroupCodeFragment.newInstance(group.getData().getGroupId());
    groupCodeFragment.setCallback(new SrCallback() {
      @Override
      public void onComplete(boolean success) {
        getFragmentActivity().hideLoadingFragment();
        if (success) {
          // Mode 0 makes GroupSurveyController submit new answers with POST.
          getFragmentActivity().setContentFragment(GroupSurveyFragment.newInstance(group.getData().getGroupId(), 0));
        }
      }
    });
    // Shown as a child of the list fragment, so its lifecycle follows that fragment.
    groupCodeFragment.show(getFragment().getChildFragmentManager(), "ConferenceCodeFragment");
  }

  public void startContactWeldeRoIntent() {
    String subject = getActivity().getResources().getString(R.string.groups_contact_subject);
    String body = getActivity().getResources().getString(R.string.groups_contact_body);
    String[] to = {"contact@company.example"};
    ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(getActivity());
    // The message/rfc822 type narrows the chooser to apps that handle email.
    builder.setType("message/rfc822");
    builder.setSubject(subject);
    builder.setHtmlText(body);
    builder.setEmailTo(to);
    builder.startChooser();
  }

}
