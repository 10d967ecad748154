/*
 * Shows a scrolling list of users whose data source, title, subtitle and menu come from a
 * UserListMediator passed in the arguments. A UserListController does the loading and reacts to
 * scrolls, item taps, cursor changes and menu actions. The host activity must be a MapDelegate:
 * the list's spacer header brings the map forward, and getMapTransformer is answered by the host.
 * onCreate builds the controller and adapter, onCreateView inflates the list and its extra views,
 * onViewCreated wires them up, and onActivityCreated starts the first load when the list is empty.
 * The controller calls back into the show/hide methods, which do nothing while the fragment is not
 * added.
 */
package com.weldero.app.user.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v2.model.connection.SrConnection;
import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.analytics.MixpanelUtil;
import com.weldero.app.core.BusStation;
import com.weldero.app.core.SrListViewWrapper;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.core.fragment.HasActionBarTitle;
import com.weldero.app.core.fragment.SrFragment;
import com.weldero.app.core.view.ListLoadingFooter;
import com.weldero.app.map.util.MapDelegate;
import com.weldero.app.map.util.MapTransformer;
import com.weldero.app.stats.event.RangeSelectionChangedEvent;
import com.weldero.app.user.adapter.UserListAdapter;
import com.weldero.app.user.controller.UserListController;
import com.weldero.app.user.mediator.ConnectionUserListMediator;
import com.weldero.app.user.mediator.UserListMediator;
import com.weldero.app.user.view.UserListInviteView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.model.RangesScreenModel;
import com.squareup.otto.Subscribe;

public class UserListFragment extends SrFragment implements HasController<UserListController>, HasActionBarTitle {
    private static final AndroidLogger Log = AndroidLogger.get(UserListFragment.class);

    public static final String TAG = "UserListFragment";
    /**
     * String.hashCode is fixed by the language, so this id is the same on every run.
     */
    public static final int LOADER_ID_USERS = "users".hashCode();
    public static final String ARG_SCROLL_OFFSET = "scrollOffset";

    @InjectView(R.id.list_view_wrapper)
    protected SrListViewWrapper mListViewWrapper;

    @InjectView(R.id.user_list_loading)
    protected View mLoadingView;

    // Headers/Footers
    protected View mHeaderView;

    protected ListLoadingFooter mLoadingFooterView;
    protected UserListInviteView mInviteFooterView;
    protected UserListInviteView mEmptyView;


    // Data members
    private UserListController mController;
    private UserListAdapter mUserListAdapter;
    private MapDelegate mMapDelegate;

    /**
     * Wraps the connection id in a ConnectionUserListMediator stored under the "userListMediator"
     * key that onCreate reads. The scroll offset goes under ARG_SCROLL_OFFSET.
     */
    public static UserListFragment newConnectionInstance(String connectionId, int scrollOffset) {
        final Bundle args = new Bundle();
        final ConnectionUserListMediator mediator = new ConnectionUserListMediator(connectionId);
        args.putParcelable("userListMediator", mediator);
        args.putInt(ARG_SCROLL_OFFSET, scrollOffset);

        final UserListFragment frag = new UserListFragment();
        frag.setArguments(args);
        return frag;
    }

    /**
     * Any UserListMediator can be passed in; it must be Parcelable to go into the arguments, and
     * onCreate rejects a missing one.
     */
    public static UserListFragment newInstanceWithMediator(UserListMediator mediator) {
        final Bundle args = new Bundle();

        args.putParcelable("userListMediator", mediator);

        final UserListFragment userListFragment = new UserListFragment();

        userListFragment.setArguments(args);

        return userListFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // After super.onAttach, getActivity() returns the new host. A host that is not a
        // MapDelegate fails here rather than later at a header tap or getMapTransformer.
        if (!(getActivity() instanceof MapDelegate)) {
            throw new IllegalStateException("Must be attached to a MapDelegate");
        }

        mMapDelegate = (MapDelegate) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments must have been set by one of the two factories; without them
        // getArguments() is null.
        final UserListMediator mediator = getArguments().getParcelable("userListMediator");

        if (mediator == null) throw new IllegalArgumentException("Must provide a Mediator");

        // The mediator gets the daoMaster inherited from SrFragment before the controller or
        // adapter uses it.
        mediator.setDaoMaster(daoMaster);

        // Order matters here. The adapter takes mController, so setController must run first, and
        // registerLoader needs the adapter.
        setController(new UserListController(this, mediator));
        MixpanelUtil.onPageAccess(MixpanelUtil.PageAccess.USER_LIST, null);
        mUserListAdapter = new UserListAdapter(getActivity(), daoMaster, mController);
        mController.registerLoader(cancelPullToRefreshOnSwapWrapper(mUserListAdapter));

        // Setup Action Bar
        updateActionBar();
    }

    // Layout Inflation/Setup
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.user_frag_list, container, false);
        ButterKnife.inject(this, view);
        ListView wrappedListView = mListViewWrapper.getWrappedListView();
        mInviteFooterView = UserListInviteView.inflateMissing(getActivity(), wrappedListView);
        // These are inflated with the wrapped ListView as parent but not attached, so they get its
        // layout params; onViewCreated adds them.
        mLoadingFooterView = (ListLoadingFooter) inflater.inflate(R.layout.core_list_loading_footer, wrappedListView, false);
        mEmptyView = UserListInviteView.inflateEmpty(getActivity(), wrappedListView);
        mHeaderView = inflater.inflate(R.layout.stats_map_list_spacer, wrappedListView, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header is a spacer row at the top of the list; tapping it asks the host to bring the
        // map to front.
        mHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMapDelegate.bringMapToFront();
            }
        });

        mListViewWrapper.addHeaderView(mHeaderView);
        // The controller serves as the scroll, cursor-change and item-click listener.
        mListViewWrapper.setOnScrollListener(mController);
        mListViewWrapper.setOnSrCursorChangeListener(mController);
        mInviteFooterView.setOnClickListener(buildInviteClickListener());

        mEmptyView.setOnClickListener(buildInviteClickListener());
        // The empty view is pinned bottom-center and raised by range_slider_height.
        FrameLayout.LayoutParams emptyLayoutParams = (FrameLayout.LayoutParams) getListViewWrapper().getEmptyView()
                .getLayoutParams();
        emptyLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        int emptyBottomMargin = (int) getResources().getDimension(R.dimen.range_slider_height);
        emptyLayoutParams.bottomMargin = emptyBottomMargin;


        mListViewWrapper.setEmptyView(mEmptyView, emptyLayoutParams);
        // The header and both footers are added before setAdapter, the order ListView requires on
        // older Android.
        mListViewWrapper.addFooterView(mLoadingFooterView);
        mListViewWrapper.addFooterView(mInviteFooterView);
        mListViewWrapper.setOnItemClickListener(mController);
        mListViewWrapper.setAdapter(mUserListAdapter);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);

        Log.v("User List Size [%s]", mUserListAdapter.getCount());

        // Only an empty adapter triggers the first page, so rows that are already loaded aren't
        // fetched again.
        if (mUserListAdapter.getCount() == 0) {
            mController.loadFirstPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment is registered only while resumed, so range events are not handled while it
        // is paused; onPause undoes the registration.
        BusStation.tryRegister(this, RangesScreenModel.bus());
    }

    @Override
    public void onPause() {
        super.onPause();
        BusStation.tryUnregister(this, RangesScreenModel.bus());
    }

    @Subscribe
    public void onRangeChangedEvent(RangeSelectionChangedEvent e) {
        Log.v("Range change event detected");
        updateActionBar();
        mController.onSelectedRangeChange(e.getSelectedRange());
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Clears items added by the activity or other fragments, leaving only the mediator's menu.
        menu.clear();
        mController.getMediator().inflateMenu(menu, inflater);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The save action goes to the controller, yet the item still falls through to super, whose
        // result is returned.
        switch (item.getItemId()) {
            case R.id.action_user_list_save:
                mController.onDoneActionClick();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private View.OnClickListener buildInviteClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("onClick");
                mController.showInviteFriendsFragment();
            }
        };
    }

    @Override
    public void setController(UserListController controller) {
        this.mController = controller;
    }

    @Override
    public String getActionBarTitle() {
        return mController.getMediator().getTitle();
    }

    @Override
    public String getActionBarSubtitle() {
        return mController.getMediator().getSubtitle();
    }

    @Override
    public void showLoading() {
        // This isAdded guard, repeated in every show/hide method below, lets the controller call
        // them after the fragment has left its activity without touching the views.
        if (isAdded()) {
            this.mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (isAdded()) {
            this.mLoadingView.setVisibility(View.GONE);
        }
    }

    public void hideLoadingFooter() {
        Log.v("Hiding loading footer");
        if (isAdded()) {
            this.mLoadingFooterView.hide();
        }
    }

    public void showLoadingFooter() {
        Log.v("Showing loading footer");
        if (isAdded()) {
            this.mLoadingFooterView.show();
        }
    }

    public void showInviteFooterView() {
        if (isAdded()) {
            mInviteFooterView.show();
        }
    }

    public void hideInviteFooterView() {
        if (isAdded()) {
            mInviteFooterView.hide();
        }
    }

    public void hideEmptyView() {
        if (isAdded()) {
            mEmptyView.hide();
        }
    }

    public void showEmptyView() {
        if (isAdded()) {
            mEmptyView.show();
        }
    }

    // UXy methods
    public void scrollToTop() {
        // Unlike the show/hide methods this has no isAdded guard, so it needs the view to be
        // bound.
        mListViewWrapper.getWrappedListView().smoothScrollToPosition(0);
    }

    public SrListViewWrapper getListViewWrapper() {
        return mListViewWrapper;
    }

    public void startMainActivityWithConnection(SrConnection connection) {
        MainActivity.startHomeIntent(getActivity());
    }

    /**
     * Shows the already added fragment with a slide_up enter animation and no exit animation. Show
     * and hide keep the fragment in the manager, so its views and state persist between the two
     * transactions.
     */
    public void executeSlideUpTransaction(FragmentManager fragmentManager) {
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_up, 0)
                .show(this)
                .commit();
    }

    /**
     * Hides the fragment with a slide_down exit animation; executeSlideUpTransaction can show it
     * again.
     */
    public void executeSlideDownTransaction(FragmentManager fragmentManager) {
        fragmentManager.beginTransaction()
                .setCustomAnimations(0, R.anim.slide_down)
                .hide(this)
                .commit();
    }

    /**
     * Cancel is the neutral button and the save action sits on the negative button. Only the save
     * button reaches the controller, through onSaveSearchClick.
     */
    public void showSaveSearchDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setTitle("Save Search")
                .setMessage("Save Search to Main Screen and close?")
                .setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setNegativeButton("Save Search", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mController.onSaveSearchClick();
                    }
                })
                .create();
        alertDialog.show();
    }

    /**
     * This is answered by the host activity stored in onAttach, so it only works while the
     * fragment is attached.
     */
    public MapTransformer getMapTransformer() {
        return this.mMapDelegate.getMapTransformer();
    }
}
