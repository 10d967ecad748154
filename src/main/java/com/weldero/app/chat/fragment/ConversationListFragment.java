/*
 * Lists chat conversations stored locally and lets the user pull to refresh them. onCreate builds
 * the controller, an adapter over DbChatConversationData rows, and loader callbacks that feed the
 * adapter cursors for the CHAT_CONVO resource. onCreateView inflates and binds the layout and
 * prepares empty and loading placeholders. onActivityCreated starts the loader, and onViewCreated
 * plugs the placeholders, adapter and click handling into the list wrapper. One controller
 * instance is shared by the adapter and the item click handling.
 */
package com.weldero.app.chat.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.chat.adapter.ConversationListAdapter;
import com.weldero.app.chat.controller.ConversationListController;
import com.weldero.app.core.SrListViewWrapper;
import com.weldero.app.core.adapter.HasCursor;
import com.weldero.app.core.adapter.SimpleCursorLoaderCallbacks;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.core.fragment.SrFragment;
import com.weldero.app.stats.adapter.HasPullToRefresh;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DbChatConversationData;
import com.weldero.data.query.ChatConversationAccord;
import com.weldero.data.query.SrResource;

public class ConversationListFragment extends SrFragment implements HasController<ConversationListController>, HasPullToRefresh
{
    private static final AndroidLogger Log = AndroidLogger.get(ConversationListFragment.class);
    /**
     * The id comes from a fixed string, so it is the same on every creation. initLoader with the
     * same id reconnects to an existing loader instead of starting another.
     */
    private static final int CONVERSATION_LOADER_ID = "convos".hashCode();

    @InjectView(R.id.list_view_wrapper)
    protected SrListViewWrapper mListViewWrapper;

    // adapters
    private ConversationListAdapter mConversationListAdapter;

    private SimpleCursorLoaderCallbacks mCursorLoaderCallbacks;
    private ConversationListController mController;

    private View mEmptyView;
    private View mLoadingView;

    public static ConversationListFragment newInstance()
    {
        ConversationListFragment fragment = new ConversationListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // This must run before the adapter is built, because mController is passed into the
        // adapter constructor and would otherwise be null.
        setController(new ConversationListController(this));

        mConversationListAdapter = new ConversationListAdapter(getActivity(),
                daoMaster,
                DbChatConversationData.class,
                mController);

        //--- Cursor Loader ---//
        HasCursor hasCursor = cancelPullToRefreshOnSwapWrapper(mConversationListAdapter);

        mCursorLoaderCallbacks = new SimpleCursorLoaderCallbacks(getActivity(), Log, hasCursor, SrResource.CHAT_CONVO.getUri());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.core_frag_list_pull_empty, container, false);

        view.setBackgroundColor(getResources().getColor(R.color.list_default_bg));

        ButterKnife.inject(this, view);

        // Both placeholders take layout params from the wrapped ListView but are not attached to
        // it (false). onViewCreated hands them to the wrapper. They need mListViewWrapper, so
        // ButterKnife.inject must come first.
        mEmptyView = inflater.inflate(R.layout.core_view_empty_list_default, mListViewWrapper.getWrappedListView(), false);
        mLoadingView = inflater.inflate(R.layout.core_view_loading_list_default, mListViewWrapper.getWrappedListView(), false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The callbacks already exist from onCreate. With a fixed id, this call reattaches to the
        // running loader after a view recreation.
        getLoaderManager().initLoader(CONVERSATION_LOADER_ID, null, mCursorLoaderCallbacks);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The wrapper decides which placeholder to show; both were built in onCreateView, which
        // runs before this method.
        mListViewWrapper.setEmptyView(mEmptyView);
        mListViewWrapper.setLoadingView(mLoadingView);

        mListViewWrapper.setAdapter(mConversationListAdapter);

        // The controller handles item taps; it is the same instance the adapter was given.
        mListViewWrapper.setOnItemClickListener(mController);
    }

    @Override
    public SwipeRefreshLayout.OnRefreshListener buildPullToRefreshListener()
    {
        return new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh() {
                Log.d("Refresh Started");

                // One query with the forced selection starts the sync; the loader's cursor then
                // follows the rows the sync writes. (No loader can be made on this thread.)
                ThreadUtil.bg(new RunnableCatcher(Log) {
                    @Override
                    protected void runAndThrow() throws Exception {
                        // The callbacks hold one selection at a time; the forced one is set only
                        // for this query.
                        mCursorLoaderCallbacks.setSelectionArgs(ChatConversationAccord.argsForConversation(true));
                        try {
                            // The cursor is closed at once because only the query's effect is
                            // wanted, not its rows.
                            mCursorLoaderCallbacks.queryDirectly().close();
                        } finally {
                            // Because this is in a finally block, the normal selection is restored
                            // even if the query throws. Otherwise later loader reloads would keep
                            // the forced selection.
                            mCursorLoaderCallbacks.setSelectionArgs(ChatConversationAccord.argsForConversation(false));
                        }
                    }
                });


            }
        };
    }

    @Override
    public void setController(ConversationListController controller)
    {
        mController = controller;
    }
}
