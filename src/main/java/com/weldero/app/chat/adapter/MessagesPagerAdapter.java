package com.weldero.app.chat.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import com.weldero.app.chat.fragment.ConversationListFragment;
import com.weldero.app.core.fragment.SrFragment;
import com.weldero.app.request.fragment.RequestListFragment;

/**
 * Two pages: requests at position 0, conversations at position 1.
 */
public class MessagesPagerAdapter extends FragmentPagerAdapter {
    private static final int KEY_REQUESTS_FRAGMENT = 0;
    private static final int KEY_CONVERSATION_FRAGMENT = 1;
    /**
     * Static, so every instance shares one map keyed by page position.
     */
    private static SparseArray<SrFragment> sFragmentsMap = new SparseArray<SrFragment>();

    /**
     * Each construction replaces both entries with new fragments, dropping those put in by earlier
     * instances.
     */
    public MessagesPagerAdapter(FragmentManager fm) {
        super(fm);
        // A "map" of the fragments to show in the view pager
        sFragmentsMap.put(KEY_REQUESTS_FRAGMENT, RequestListFragment.newInstance());
        sFragmentsMap.put(KEY_CONVERSATION_FRAGMENT, ConversationListFragment.newInstance());
    }

    @Override
    public Fragment getItem(int position) {
        // retrieve the right fragment based on its position in the adapter.
        return sFragmentsMap.get(position);
    }

    /**
     * The count is the number of map entries, which is 2 after construction.
     */
    @Override
    public int getCount() {
        // there are as many pages (fragments) as we have stored in the static map
        return sFragmentsMap.size();
    }
}
