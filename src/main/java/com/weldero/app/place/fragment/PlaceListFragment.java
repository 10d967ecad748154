/*
 * Shows the place list with a map header and a checked-in place header, plus a search box in the
 * action bar. PlaceListController does the work. It is created in onCreate, starts the place
 * loader, supplies the list adapter, receives search text and item clicks, and shows the map. This
 * fragment builds the views and exposes them through getters. The controller's user adapter is
 * registered in onStart and unregistered in onStop, so it is active only between those two calls.
 */
package com.weldero.app.place.fragment;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.core.SrListViewWrapper;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.core.fragment.SrFragment;
import com.weldero.app.place.controller.PlaceListController;
import com.weldero.app.place.view.CheckedInPlaceView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.model.DbUserDetailModel;

public class PlaceListFragment extends SrFragment implements HasController<PlaceListController> {
    private static final AndroidLogger Log = AndroidLogger.get(PlaceListFragment.class);

    @InjectView(R.id.list_view_wrapper)
    protected SrListViewWrapper mListViewWrapper;

    private PlaceListController mController;

    private CheckedInPlaceView mCheckedInPlaceView;

    private View mMapContainer;

    private View mLoadingView;

    private View mEmptyView;

    public static final PlaceListFragment newInstance() {
        return new PlaceListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setController(new PlaceListController(this));

        // Runs in onCreate, before onCreateView and onViewCreated, which both rely on the
        // controller.
        mController.registerPlaceLoader();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Enabling the options menu is what makes onCreateOptionsMenu run, where the search view
        // is wired.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.place_list_menu, menu);

        final MenuItem searchItem = menu.findItem(R.id.places_list_search_item);
        // The search item's action view must be the support SearchView, or this cast fails.
        SearchView mSearchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        mSearchView.setQueryHint(getString(R.string.search_places_query_hint));

        // The controller handles search query changes
        mSearchView.setOnQueryTextListener(mController);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.core_frag_list_pull_empty, container, false);
        ButterKnife.inject(this, v);
        v.setBackgroundColor(getResources().getColor(R.color.list_default_bg));
        // The checked-in header is given the controller, so onCreate must already have set it.
        mCheckedInPlaceView = CheckedInPlaceView.inflate(inflater, mController);

        // Inflated with the wrapped ListView as parent but not attached, so each view gets list
        // layout params while the wrapper decides where it goes.
        mEmptyView = inflater.inflate(R.layout.core_view_empty_list_default, mListViewWrapper.getWrappedListView(), false);
        mMapContainer = inflater.inflate(R.layout.place_map_container, mListViewWrapper.getWrappedListView(), false);
        mLoadingView = inflater.inflate(R.layout.core_view_loading_list_default, mListViewWrapper.getWrappedListView(), false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mListViewWrapper.setSwipeRefreshEnabled(false);

        // Without an adapter, no headers, empty view or loading view are attached and the map is
        // not shown; only a warning is logged.
        if (mController.getPlaceListAdapter() == null) {
            Log.w("Place List adapter empty");
        } else {
            // Headers are added before setAdapter, with the map container above the checked-in
            // view.
            mListViewWrapper.addHeaderView(mMapContainer);
            mListViewWrapper.addHeaderView(mCheckedInPlaceView);
            mListViewWrapper.setEmptyView(mEmptyView);
            mListViewWrapper.setLoadingView(mLoadingView);
            mListViewWrapper.setAdapter(mController.getPlaceListAdapter());

            mListViewWrapper.setOnItemClickListener(mController);

            mController.showMapFragment();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mController.registerUserObjectAdapter();
    }

    @Override
    public void onStop() {
        super.onStop();
        mController.unregisterUserObjectAdapter();
    }

    /**
     * Shows the check-in place name when the user is checked in, and hides the header otherwise,
     * including for a null user; does nothing before onCreateView has built the header.
     */
    public void showCheckedInView(DbUserDetailModel userModel) {
        if (mCheckedInPlaceView != null) {
            if (userModel != null && userModel.isCheckedIn()) {
                mCheckedInPlaceView.showPlace(userModel.getCheckinPlace().getName());
            } else {
                Log.v("hiding checkin view");
                mCheckedInPlaceView.hide();
            }
        }
    }

    @Override
    public void setController(PlaceListController controller) {
        mController = controller;
    }

    public CheckedInPlaceView getCheckedInView() {
        return mCheckedInPlaceView;
    }

    public SrListViewWrapper getListViewWrapper() {
        return mListViewWrapper;
    }

    public View getMapContainer() {
        return mMapContainer;
    }

    public void showCheckedInLoading() {
        // isAdded skips the update when the fragment is no longer attached to an activity.
        if (isAdded()) {
            mCheckedInPlaceView.showLoading();
        }
    }

    public void hideCheckedInLoading() {
        // Posting to the main thread lets callers on any thread use this. isAdded is checked when
        // the runnable runs, not when it is posted, since the fragment may be removed in between.
        ThreadUtil.MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    mCheckedInPlaceView.hideLoading();
                }
            }
        });
    }

}
