/*
 * Shows the count elements for one screen, identified by a screen key kept in the fragment
 * arguments. newInstance picks the subclass by key and stores the key, and getScreenKey later
 * reads it back to build the query selection args. Its overrides supply the controller, adapter,
 * header view, query resource and selection args, while onCreateView inflates and binds the layout
 * and onViewCreated wires the list to the CountElementController for reordering, cursor changes
 * and scrolling. An options menu adds a messages badge that opens MessagesActivity, and resume and
 * pause set the main activity's drawer lock.
 */
package com.weldero.app.stats.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.weldero.app.R;
import com.weldero.app.broadcast.activity.BroadcastActivity;
import com.weldero.app.core.adapter.SrCursorAdapter;
import com.weldero.app.core.fragment.SrCursorListFragment;
import com.weldero.app.core.view.DynamicListView;
import com.weldero.app.core.view.ScreenBackgroundImageView;
import com.weldero.app.messages.activity.MessagesActivity;
import com.weldero.app.stats.adapter.CountElementAdapter;
import com.weldero.app.stats.adapter.HasPullToRefresh;
import com.weldero.app.stats.adapter.HasReorder;
import com.weldero.app.stats.controller.CountElementController;
import com.weldero.app.stats.controller.StatsController;
import com.weldero.app.stats.view.MainStatsHeaderView;
import com.weldero.app.stats.view.MessagesBadgeActionView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.query.SrQueryCountElements;
import com.weldero.data.query.SrResource;

public class CountListFragment extends SrCursorListFragment<CountElementController> implements HasPullToRefresh {

    public static final AndroidLogger Log = AndroidLogger.get(CountListFragment.class);

    /*************************************
    * CONSTANTS
    *************************************/

    private static final String ARG_SCREEN_KEY = "screen_key";


    /*************************************
     * CALLBACKS
     *************************************/

    protected abstract class OnTouchDownListener implements View.OnTouchListener {
        /**
         * Returns true for every action other than ACTION_DOWN, so later events of a gesture are
         * consumed here; for ACTION_DOWN the result of onTouchDown decides whether the press is
         * consumed.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return (event.getActionMasked() != MotionEvent.ACTION_DOWN || onTouchDown(v));
        }

        /**
         * Handles only the down press; returning true consumes it.
         */
        abstract boolean onTouchDown(View v);
    }

    /*************************************
     * MEMBERS
     *************************************/

    private StatsController statsController;
    /**
     * Null until the first getScreenKey call, which caches the value from the arguments.
     */
    protected String screenKey;
    /**
     * Set in onCreateOptionsMenu, so it is null until the menu has been built.
     */
    protected MessagesBadgeActionView messagesBadge;
    /**
     * Optional binding: layouts without stats_screen_bg leave this null, and getScreenBackground
     * then returns null.
     */
    @Optional @InjectView(R.id.stats_screen_bg) protected ScreenBackgroundImageView mScreenBg;

    /**
     * Assigned by createHeaderView here and in MainCountListFragment; getHeaderView returns null
     * before that.
     */
    protected MainStatsHeaderView mHeaderView;

    /*************************************
     * CONSTRUCTORS
     *************************************/

    public static CountListFragment newInstance(String screenKey) {
        // A null key falls back to main, so newInstance(null) yields a MainCountListFragment with
        // key main.
        if (screenKey == null) {
            screenKey = "main";
        }
        Bundle args = new Bundle();
        CountListFragment frag;
        // For example, main gives MainCountListFragment, group_connections gives
        // GroupCountListFragment, and any other key such as foo gives a plain CountListFragment.
        if ("main".equals(screenKey)) {
            frag = new MainCountListFragment();
        } else if ("group_connections".equals(screenKey)) {
            frag = new GroupCountListFragment();
        } else {//default
            frag = new CountListFragment();
        }
        // The normalised key is stored whichever class was chosen, so getScreenKey returns main
        // for a null input.
        args.putString(ARG_SCREEN_KEY, screenKey);
        frag.setArguments(args);
        return frag;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        statsController = new StatsController(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reorderable lists use their own layout.
        final int resources;
        // Subclasses implementing HasReorder get the reorder layout and plain instances get the
        // standard one; MainCountListFragment replaces this method with its own layout.
        if (this instanceof HasReorder) {
            resources = R.layout.stats_frag_count_list_reorder;
        } else {
            resources = R.layout.stats_frag_count_list;
        }
        View view = inflater.inflate(resources, container, false);
        // Binding after inflation fills mScreenBg and the inherited bound views from this view
        // tree.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        final LayoutInflater inf = LayoutInflater.from(v.getContext());

        // Only a DynamicListView receives the controller's reorder listener; other list types get
        // no reorder handling.
        if (listView instanceof DynamicListView) {
            ((DynamicListView) listView).setListener(controller.getReorderListener());
        }

        //add a transparent footer view for the range slider to appear correctly over the last row
        View footer = inf.inflate(R.layout.range_view_slider_spacer, listView, false);
        footer.setBackgroundColor(getResources().getColor(R.color.stats_transparent_gray_bg));
        listView.addFooterView(footer);


        listView.setHeaderDividersEnabled(false);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setVerticalScrollBarEnabled(false);

        // The wrapper is optional; when present it gets the controller as its cursor-change
        // listener and the same adapter returned by getAdapter.
        if (listViewWrapper != null) {
            Log.v("Has ListView Wrapper");
            listViewWrapper.setOnSrCursorChangeListener(controller);
            listViewWrapper.setAdapter(getAdapter());
        }
        // MainCountListFragment calls this method first and then replaces this scroll listener
        // with its map transformer.
        listView.setOnScrollListener(controller);
    }

    @Override
    protected View createHeaderView() {
        mHeaderView = MainStatsHeaderView.inflate(getContext(), getListView());
        // A down press on the header spacer brings the stats fragment's map to the front and
        // consumes the press.
        mHeaderView.setSpacerTouchListener(
                new OnTouchDownListener() { boolean onTouchDown(View v) {
                    getMainActivity().getStatsFragment().bringMapToFront();
                    return true;
                    }
                });

        return mHeaderView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this call onCreateOptionsMenu and onOptionsItemSelected are not invoked for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.stats_menu, menu);
        // The messages item's action view must be a MessagesBadgeActionView or this cast throws; a
        // custom action view takes its own clicks, so the listener below is what opens
        // MessagesActivity.
        messagesBadge = (MessagesBadgeActionView) MenuItemCompat.getActionView(menu.findItem(R.id.stats_action_messages));
        messagesBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {onMessagesBadgeClicked();}
        });

        // The share item is removed right after inflation, so this screen does not show it.
        menu.removeItem(R.id.stats_action_share);

    }

    private void onMessagesBadgeClicked() {
        getActivity().startActivity(new Intent(getActivity(), MessagesActivity.class));
    }

    @Override
    public void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
        // Drops the listener so the discarded badge no longer calls into this fragment; relies on
        // onCreateOptionsMenu having set messagesBadge, since a null badge would throw here.
        messagesBadge.setOnClickListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes FALSE while this list is visible; onPause passes null instead of TRUE.
        getMainActivity().setDrawerLocked(Boolean.FALSE);
        // Stores the map transformer's current scroll under scrollOffset in the arguments bundle,
        // which stays with the fragment instance.
        getArguments().putInt("scrollOffset", getMainActivity().getMapTransformer().getCurrentScroll());
    }

    @Override
    public void onPause() {
        super.onPause();
        getMainActivity().setDrawerLocked(null);
    }

    @Override
    protected CountElementController initController() {
        return new CountElementController(this);
    }

    @Override
    protected SrCursorAdapter initAdapter(Context context, CountElementController controller) {
        return new CountElementAdapter(context, daoMaster, controller);
    }

    @Override
    protected AndroidLogger log() {
        return Log;
    }

    @Override
    protected SrResource getSrResource() {
        return SrResource.COUNT;
    }

    @Override
    protected String[] getSelectionArgs() {
        return SrQueryCountElements.argsForScreen(getScreenKey());
    }

    @Override
    public SwipeRefreshLayout.OnRefreshListener buildPullToRefreshListener() {
        return triggerSyncRefreshListener();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts true so the share and messages ids report the event as consumed; any other id
        // returns the superclass result.
        boolean handled = true;
        switch(item.getItemId()) {
            case R.id.stats_action_share:
                getActivity().startActivity(new Intent(getActivity(), BroadcastActivity.class));
                break;
            case R.id.stats_action_messages:
                getActivity().startActivity(new Intent(getActivity(), MessagesActivity.class));
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /*************************************
     * PUBLIC API
     *************************************/

    public String getScreenKey() {
        // Read once from the arguments and cached; this stays null only if the arguments hold no
        // key, while newInstance always stores one.
        if (screenKey == null) {
            screenKey = getArguments().getString(ARG_SCREEN_KEY);
        }
        return screenKey;
    }

    public MessagesBadgeActionView getMessagesBadge() {return messagesBadge;}

    public ListView getList() {return listView;}

    public ScreenBackgroundImageView getScreenBackground() { return mScreenBg; }

    public MainStatsHeaderView getHeaderView() { return mHeaderView; }

}
