package com.weldero.app.groups.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weldero.app.R;
import com.weldero.app.core.fragment.HasActionBarTitle;
import com.weldero.app.core.fragment.SrFragment;
import com.weldero.app.util.ThreadUtil;

/**
 * The groups the user can join, opened from the drawer.
 */
public class GroupListFragment extends SrFragment implements HasActionBarTitle {

    public static GroupListFragment newInstance() {
        return new GroupListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(getActivity());
    }

    /**
     * Covers the screen with the activity's loading view, e.g. while joining a group.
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
