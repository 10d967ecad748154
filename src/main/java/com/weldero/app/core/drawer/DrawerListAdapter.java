/*
 * Keeps the drawer rows in one list where a null entry is the spacer. getItemViewType separates
 * spacers from DrawerRowView rows, so ListView only recycles each kind into the same kind. Rows
 * are fixed at construction except JOIN_GROUPS_ITEM, which showJoinGroupItem inserts or removes by
 * matching that shared instance.
 */
package com.weldero.app.core.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.weldero.app.R;
import com.weldero.app.core.view.DrawerRowView;
import com.weldero.app.util.DpUtil;
import com.weldero.data.debug.DebugManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation drawer's rows. The Join groups row is there only while showJoinGroupItem(true);
 * the debug rows follow a spacer (a null item) when dev mode is on at creation.
 */
public class DrawerListAdapter extends BaseAdapter {

    /**
     * View types must run from 0 to getViewTypeCount() - 1, so these two values pair with the
     * count of 2.
     */
    private static final int VIEW_TYPE_ROW = 0;
    private static final int VIEW_TYPE_SPACER = 1;

    /**
     * Given in dp and converted to pixels by DpUtil in getView, so the gap scales with screen
     * density.
     */
    private static final int SPACER_HEIGHT_DP = 24;

    /**
     * One shared instance, because DrawerItem does not override equals and contains/remove match
     * by identity.
     */
    private static final DrawerItem JOIN_GROUPS_ITEM = new DrawerItem(R.string.drawer_join_groups, null);

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final List<DrawerItem> mItems = new ArrayList<>();

    public DrawerListAdapter(Context context, boolean showJoinGroups) {
        mContext = context;
        mInflater = LayoutInflater.from(context);

        mItems.add(new DrawerItem(R.string.drawer_home, null));
        mItems.add(new DrawerItem(R.string.drawer_profile, null));
        mItems.add(new DrawerItem(R.string.drawer_privacy, null));
        mItems.add(new DrawerItem(R.string.drawer_messages, null));
        mItems.add(new DrawerItem(R.string.drawer_invite, null));
        mItems.add(new DrawerItem(R.string.drawer_settings, null));
        if (showJoinGroups) {
            mItems.add(JOIN_GROUPS_ITEM);
        }

        // Dev mode is read only here, so toggling it later changes nothing until a new adapter is
        // built.
        if (DebugManager.isDevModeEnabled()) {
            mItems.add(null);
            mItems.add(new DrawerItem(R.string.drawer_update_loc, null));
            mItems.add(new DrawerItem(R.string.drawer_sync, null));
            mItems.add(new DrawerItem(R.string.drawer_dev, null));
            mItems.add(new DrawerItem(R.string.drawer_crash, null));
            mItems.add(new DrawerItem(R.string.clear_counts, null));
            mItems.add(new DrawerItem(R.string.clear_chat_messages, null));
        }
    }

    /**
     * Adds or removes the Join groups row, which sits right after Settings.
     */
    public void showJoinGroupItem(boolean show) {
        // Checking the current state first makes repeated calls with the same flag do nothing and
        // skip a needless redraw.
        boolean shown = mItems.contains(JOIN_GROUPS_ITEM);
        if (show && !shown) {
            // Without dev rows, Settings is at index 5, so the row goes in at 6 and the count goes
            // from 6 to 7. With dev rows it still lands before the spacer. If Settings were
            // missing, -1 + 1 would put it first.
            mItems.add(indexOfLabel(R.string.drawer_settings) + 1, JOIN_GROUPS_ITEM);
            notifyDataSetChanged();
        } else if (!show && shown) {
            mItems.remove(JOIN_GROUPS_ITEM);
            notifyDataSetChanged();
        }
    }

    /**
     * Linear scan that skips null spacers; returns -1 when no row has the label.
     */
    private int indexOfLabel(int labelRes) {
        for (int i = 0; i < mItems.size(); i++) {
            DrawerItem item = mItems.get(i);
            if (item != null && item.getLabelRes() == labelRes) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    /**
     * @return the row's item, or null for a spacer
     */
    @Override
    public DrawerItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift for the later rows whenever the Join groups row is
        // added or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) == null ? VIEW_TYPE_SPACER : VIEW_TYPE_ROW;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DrawerItem item = getItem(position);

        if (item == null) {
            // ListView recycles per view type, so a convertView passed here is a spacer and can be
            // returned unchanged.
            if (convertView != null) {
                return convertView;
            }
            View spacer = new View(mContext);
            spacer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) DpUtil.dpToPx(mContext, SPACER_HEIGHT_DP)));
            return spacer;
        }

        DrawerRowView view;
        // The instanceof check keeps the cast from failing if an unexpected view is offered for
        // reuse.
        if (convertView instanceof DrawerRowView) {
            view = (DrawerRowView) convertView;
        } else {
            view = (DrawerRowView) mInflater.inflate(R.layout.core_drawer_row, parent, false);
        }
        // A recycled row still shows its old item, so it is always rebound.
        view.setModel(item);
        return view;
    }
}
