/*
 * Group version of the count list, created by newInstance for the group_connections key. It adds a
 * GroupStatsController, sets a group background image, supplies a StatsHeaderView showing a fixed
 * logo, and switches the inherited reorder listener to ALL_CONNECTIONS mode; implementing
 * HasReorder gives it the reorder layout.
 */
package com.weldero.app.stats.fragment;

import android.os.Bundle;
import android.view.View;

import com.weldero.app.R;
import com.weldero.app.stats.adapter.HasReorder;
import com.weldero.app.stats.controller.CountElementController;
import com.weldero.app.stats.controller.GroupStatsController;
import com.weldero.app.stats.view.StatsHeaderView;

public class GroupCountListFragment extends CountListFragment implements HasReorder {

    /*************************************
     * MEMBERS
     *************************************/

    private GroupStatsController mGroupController;
    /**
     * Separate from the parent's mHeaderView, which getHeaderView returns and which this class
     * never sets.
     */
    private StatsHeaderView mHeaderView;

    /*************************************
     * PUBLIC API
     *************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGroupController = new GroupStatsController(this);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Requires the layout to contain stats_screen_bg, because the optional binding otherwise
        // leaves getScreenBackground returning null.
        getScreenBackground().setImageDrawable(getResources().getDrawable(R.drawable.stats_bg_group_ctia));
        // Runs after super.onViewCreated, so the mode is set on the same listener the parent
        // already gave to a DynamicListView.
        controller.getReorderListener().setReorderMode(CountElementController.ReorderMode.ALL_CONNECTIONS);
    }

    @Override
    protected View createHeaderView() {
        // The header is reused only while it has no parent; otherwise a new one is created. Its
        // image is reapplied.
        if (mHeaderView == null || mHeaderView.getParent() != null) {
            mHeaderView = new StatsHeaderView(getContext());
        }
        mHeaderView.showImageResource(R.drawable.ctia_logo);
        return mHeaderView;
    }

    public String getGroupId() {
        return "ctia";//TODO: hard-coded
    }

}
