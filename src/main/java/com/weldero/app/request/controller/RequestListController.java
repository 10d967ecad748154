/*
 * Handles the request list: a row click opens the tapped user's profile, and approve or ignore
 * hand the request manager call to a background task. Each action shows loading on the row first.
 * Success posts back to the main thread to toast and show the final status, while failure toasts
 * an error and hides loading. The row view and request id are captured by the task, so the same
 * row object is updated when it finishes.
 */
package com.weldero.app.request.controller;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.weldero.api.v1.model.SrInformationRequest;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.request.fragment.RequestListFragment;
import com.weldero.app.request.view.DeprRequestRowView;
import com.weldero.app.user.activity.DeprProfileActivity;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.SrLoginManager;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.manager.SrRequestManager;

import javax.inject.Inject;

public class RequestListController extends SrFragmentController<RequestListFragment>
        implements AdapterView.OnItemClickListener {

    private final static AndroidLogger Log = AndroidLogger.get(RequestListController.class);

    @Inject
    protected SrLoginManager mLoginManager;
    @Inject
    protected SrRequestManager mRequestManager;

    public RequestListController(RequestListFragment fragment) {
        super(fragment);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DeprRequestRowView rowView = (DeprRequestRowView) view;
        // The row must carry the user id as its tag; if the id is empty, this only logs and still
        // builds the profile intent with that value.
        String userId = (String) rowView.getTag();
        if (TextUtils.isEmpty(userId)) {
            Log.wtf("RequestRowView must be tagged with a user ID");
        }

        Intent intentForOtherUser = DeprProfileActivity.createIntentForOtherUser(getActivity(), userId);
        getActivity().startActivity(intentForOtherUser);
    }

    public void approveRequest(final DeprRequestRowView rowView, final String requestId) {
        rowView.showLoading();

        // The approve call is handed to ThreadUtil.bg, so the caller does not wait on it.
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                mRequestManager.approveRequest(requestId);
                // Success is posted to the main handler because onApproveSuccess changes the row
                // view.
                ThreadUtil.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        onApproveSuccess(rowView);
                    }
                });
            }

            @Override
            protected void onFailure(Throwable tr) throws Exception {
                // super.onFailure runs first to keep the base handling of the throwable; then the
                // user sees an error and the row leaves its loading state.
                super.onFailure(tr);
                SrNotificationManager.toastOnMain(getActivity(), "Failed to approve request");
                rowView.hideLoading();
            }
        });
    }

    public void ignoreRequest(final DeprRequestRowView rowView, final String requestId) {
        rowView.showLoading();
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                mRequestManager.ignoreRequest(requestId);
                ThreadUtil.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        onIgnoreSuccess(rowView);
                    }
                });
            }

            @Override
            protected void onFailure(Throwable tr) throws Exception {
                super.onFailure(tr);
                SrNotificationManager.toastOnMain(getActivity(), "Failed to ignore request");
                rowView.hideLoading();
            }
        });
    }

    /**
     * Ignore and approve differ only in the toast text and the status passed to showStatus.
     */
    protected void onIgnoreSuccess(DeprRequestRowView rowView) {
        SrNotificationManager.toastOnMain(getFragment().getActivity(), "Request Ignored");
        rowView.showStatus(false, SrInformationRequest.RequestStatus.IGNORED);
    }

    protected void onApproveSuccess(DeprRequestRowView rowView) {
        SrNotificationManager.toastOnMain(getFragment().getActivity(), "Request Approved");
        rowView.showStatus(false, SrInformationRequest.RequestStatus.APPROVED);
    }
}
