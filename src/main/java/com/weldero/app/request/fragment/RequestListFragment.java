/*
 * Fragment listing the user's requests from a cursor loader. onCreate builds the controller, the
 * adapter and the loader callbacks over the USER_REQUESTS resource with the non-refresh selection.
 * onActivityCreated starts the loader, while onCreateView and onViewCreated give the list wrapper
 * its loading view, empty view, adapter and click listener. The pull-to-refresh listener runs one
 * direct query with the refresh selection on a background thread and feeds the same cursor target.
 */
package com.weldero.app.request.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.core.SrListViewWrapper;
import com.weldero.app.core.adapter.HasCursor;
import com.weldero.app.core.adapter.SimpleCursorLoaderCallbacks;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.core.fragment.SrFragment;
import com.weldero.app.request.adapter.RequestListAdapter;
import com.weldero.app.request.controller.RequestListController;
import com.weldero.app.stats.adapter.HasPullToRefresh;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.query.SrResource;
import com.weldero.data.query.UserRequestsAccord;

import javax.inject.Inject;

public class RequestListFragment extends SrFragment implements HasController<RequestListController>, HasPullToRefresh {
    private static final AndroidLogger Log = AndroidLogger.get(RequestListFragment.class);

    /**
     * String.hashCode is fixed by the Java specification, so this loader id is the same on every
     * run.
     */
    private static final int REQUEST_LOADER_ID = "user_requests".hashCode();

    public static RequestListFragment newInstance() {
        RequestListFragment frag = new RequestListFragment();
        return frag;
    }

    private RequestListAdapter mRequestAdapter;
    private RequestListController mController;
    private SimpleCursorLoaderCallbacks mCursorLoaderCallbacks;
    private HasCursor mCursorTarget;
    private View mEmptyView;
    private View mLoadingView;

    // injected
    @Inject protected DaoMaster mDaoMaster;

    // view
    @InjectView(R.id.list_view_wrapper) protected SrListViewWrapper mListViewWrapper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // the adapter below needs the controller
        setController(new RequestListController(this));

        // mDaoMaster must already be injected when onCreate runs, because the adapter receives it
        // here.
        mRequestAdapter = new RequestListAdapter(getActivity(), mDaoMaster, mController);

        // The wrapped target is kept in mCursorTarget so the refresh callbacks deliver to the same
        // adapter wrapper.
        HasCursor target = mCursorTarget = cancelPullToRefreshOnSwapWrapper(mRequestAdapter);
        mCursorLoaderCallbacks = new SimpleCursorLoaderCallbacks(getActivity(), Log, target, SrResource.USER_REQUESTS.getUri());
        // false picks the ordinary selection; the refresh listener uses true instead.
        mCursorLoaderCallbacks.setSelectionArgs(UserRequestsAccord.argsForRequests(false));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initLoader reuses an existing loader with this id if one is already present, for example
        // after a configuration change, rather than starting a new one.
        getLoaderManager().initLoader(REQUEST_LOADER_ID, null, mCursorLoaderCallbacks);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.core_frag_list_pull_empty, null);
        // Views must be bound here, because the next lines dereference mListViewWrapper.
        ButterKnife.inject(this, v);

        mListViewWrapper.getWrappedListView().setBackgroundColor(getResources().getColor(R.color.list_default_bg));
        // A null divider together with zero height removes the separators between rows.
        mListViewWrapper.getWrappedListView().setDivider(null);
        mListViewWrapper.getWrappedListView().setDividerHeight(0);

        // The wrapped list is passed as parent only to supply layout params; with attachToRoot
        // false, the view is handed to the wrapper later in onViewCreated.
        mEmptyView = inflater.inflate(R.layout.core_view_empty_list_default, mListViewWrapper.getWrappedListView(), false);
        mEmptyView.setBackgroundColor(getResources().getColor(R.color.list_default_bg));

        mLoadingView = inflater.inflate(R.layout.core_view_loading_list_default, mListViewWrapper.getWrappedListView(), false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This joins the views made in onCreateView with the adapter and controller made in
        // onCreate.
        mListViewWrapper.setLoadingView(mLoadingView);
        mListViewWrapper.setEmptyView(mEmptyView);
        mListViewWrapper.setAdapter(mRequestAdapter);
        mListViewWrapper.setOnItemClickListener(mController);
    }

    /**
     * @return the listener exposed via {@link HasPullToRefresh}
     */
    @Override
    public SwipeRefreshLayout.OnRefreshListener buildPullToRefreshListener() {
        return new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.d("Refreshing Requests");
                // One query with the refresh selection starts the sync; the loader's cursor then
                // follows the rows the sync writes.
                final SimpleCursorLoaderCallbacks refreshCallbacks = new SimpleCursorLoaderCallbacks(getActivity(), Log, mCursorTarget, SrResource.USER_REQUESTS.getUri());
                // true selects the refresh form of the selection, used only by this one-off query.
                refreshCallbacks.setSelectionArgs(UserRequestsAccord.argsForRequests(true));
                ThreadUtil.bg(new RunnableCatcher(Log) {
                    @Override
                    protected void runAndThrow() throws Exception {
                        // The query runs off the main thread, and the returned cursor is closed at
                        // once without its rows being read.
                        refreshCallbacks.queryDirectly().close();

                        // The loader's own selection is never switched, so later loads keep the default selection.
                    }
                });
            }
        };
    }

    @Override
    public void setController(RequestListController controller) {
        // The controller is only stored; onCreate relies on it being set before the adapter is
        // built.
        mController = controller;
    }
}
