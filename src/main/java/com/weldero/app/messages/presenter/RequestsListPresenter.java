/*
 * Presents the list of pending user requests and acts on each row. registerRequestsLoader binds a
 * cursor loader over the USER_REQUESTS resource to the given adapter. A row click opens the
 * requester's profile, while approve and ignore clicks run the manager call on a background thread
 * through ThreadUtil.bg. On success the row update is posted back to the main handler; on failure
 * a toast is shown and the row's loading state is cleared. mRequestManager is set by field
 * injection after construction, so the click handlers rely on injection having completed.
 */
package com.weldero.app.messages.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.weldero.api.v1.model.SrInformationRequest;
import com.weldero.app.core.ViewPresenter;
import com.weldero.app.core.adapter.SimpleCursorLoaderCallbacks;
import com.weldero.app.messages.adapter.RequestListAdapter;
import com.weldero.app.messages.view.RequestRowView;
import com.weldero.app.messages.view.RequestsListView;
import com.weldero.app.user.activity.DeprProfileActivity;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.manager.SrRequestManager;
import com.weldero.data.query.SrResource;
import com.weldero.data.query.UserRequestsAccord;

import javax.inject.Inject;

public class RequestsListPresenter extends ViewPresenter<RequestsListView> implements RequestRowView.RequestRowListener, AdapterView.OnItemClickListener {

    private static final AndroidLogger Log = AndroidLogger.get(RequestsListPresenter.class);
    /**
     * Fixed loader ID; it must stay distinct from other loaders sharing this LoaderManager.
     */
    private static final int REQUEST_LOADER_ID = 10001;

    @Inject protected SrRequestManager mRequestManager;

    @Inject protected RequestsListPresenter(Context context) {
        super(context);
    }

    public void registerRequestsLoader(RequestListAdapter adapter) {
        // The callbacks are stored in mCursorLoaderCallbacks, and the LoaderManager delivers each
        // loaded cursor through them to the adapter.
        mCursorLoaderCallbacks = new SimpleCursorLoaderCallbacks(getActivity(), Log, adapter, SrResource.USER_REQUESTS.getUri());
        mCursorLoaderCallbacks.setSelectionArgs(UserRequestsAccord.argsForRequests(false));
        // If a loader with this ID already exists, initLoader reuses it and attaches the new
        // callbacks instead of starting a fresh one.
        getLoaderManager().initLoader(REQUEST_LOADER_ID, null, mCursorLoaderCallbacks);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Assumes every row is a RequestRowView whose tag holds the requester's user ID.
        RequestRowView rowView = (RequestRowView) view;
        String userId = (String) rowView.getTag();
        // An empty tag is only logged; the method goes on and builds the profile intent with it.
        if (TextUtils.isEmpty(userId)) Log.wtf("RequestRowView must be tagged with a user ID");
        Intent intent = DeprProfileActivity.createIntentForOtherUser(getActivity(), userId);
        getActivity().startActivity(intent);
    }

    @Override
    public void onApproveClick(final RequestRowView rowView, final String requestId) {
        // Loading is shown at once on the main thread; the failure path hides it again and the
        // success path calls showStatus on the same row.
        rowView.showLoading();
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                mRequestManager.approveRequest(requestId);
                // The row may only be touched on the main thread, so the success handler is
                // posted; if approveRequest throws, this post is skipped.
                ThreadUtil.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        onApproveSuccess(rowView);
                    }
                });
            }
            @Override
            protected void onFailure(Throwable tr) throws Exception {
                // The superclass handling runs first; toastOnMain routes the toast to the main
                // thread.
                super.onFailure(tr);
                SrNotificationManager.toastOnMain(getActivity(), "Failed to approve request");
                rowView.hideLoading();
            }
        });
    }

    @Override
    public void onIgnoreClick(final RequestRowView rowView, final String requestId) {
        rowView.showLoading();
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                // Same flow as approval: ignore on the background thread, then post the success
                // update to the main handler.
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
     * Reached only through the post to MAIN_HANDLER, so it may update the row directly.
     */
    protected void onIgnoreSuccess(RequestRowView rowView) {
        SrNotificationManager.toastOnMain(getContext(), "Request Ignored");
        rowView.showStatus(false, SrInformationRequest.RequestStatus.IGNORED);
    }

    protected void onApproveSuccess(RequestRowView rowView) {
        SrNotificationManager.toastOnMain(getContext(), "Request Approved");
        rowView.showStatus(false, SrInformationRequest.RequestStatus.APPROVED);
    }

    /**
     * Set only by registerRequestsLoader; null until then.
     */
    private SimpleCursorLoaderCallbacks mCursorLoaderCallbacks;

}
