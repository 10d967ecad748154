package com.weldero.app.groups.fragment;

import android.content.Context;

import com.weldero.app.R;
import com.weldero.app.core.adapter.SrCursorAdapter;
import com.weldero.app.core.fragment.HasActionBarTitle;
import com.weldero.app.core.fragment.SrCursorListFragment;
import com.weldero.app.groups.adapter.ConferenceGroupListAdapter;
import com.weldero.app.groups.controller.GroupListController;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.query.SrResource;

/**
 * The groups the user can join, opened from the drawer: the GROUPS rows (the query behind them
 * syncs the list from the server at most once a minute), each row joining or leaving through the
 * controller.
 */
public class GroupListFragment extends SrCursorListFragment<GroupListController> implements HasActionBarTitle {

    public static GroupListFragment newInstance() {
        return new GroupListFragment();
    }

    @Override
    protected GroupListController initController() {
        return new GroupListController(this);
    }

    @Override
    protected SrCursorAdapter initAdapter(Context context, GroupListController controller) {
        return new ConferenceGroupListAdapter(context, daoMaster, controller);
    }

    @Override
    protected SrResource getSrResource() {
        return SrResource.GROUPS;
    }

    /**
     * Every group.
     */
    @Override
    protected String[] getSelectionArgs() {
        return null;
    }

    /**
     * Covers the screen with the activity's loading view, e.g. while leaving a group.
     */
    public void showLoading() {
        getFragmentActivity().showLoadingFragment();
    }

    /**
     * May be called from a background task; the loading view is removed on the main thread.
     */
    public void hideLoading() {
        ThreadUtil.MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (getFragmentActivity() != null) {
                    getFragmentActivity().hideLoadingFragment();
                }
            }
        });
    }

    @Override
    public String getActionBarTitle() {
        return getString(R.string.drawer_join_groups);
    }

    @Override
    public String getActionBarSubtitle() {
        return null;
    }
}
