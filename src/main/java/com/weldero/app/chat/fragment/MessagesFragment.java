/*
 * Hosts a two-tab pager of conversations and requests, plus an options menu whose compose action
 * opens the contact list. buildAdapter supplies the tabs: position 0 is ConversationListFragment
 * and position 1 is RequestListFragment, with titles from string resources. The options menu is
 * enabled in onActivityCreated. onCreateOptionsMenu then replaces any items already present with
 * this fragment's own menu, and onOptionsItemSelected handles the compose item there.
 */
package com.weldero.app.chat.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.weldero.app.R;
import com.weldero.app.core.fragment.HasActionBarTitle;
import com.weldero.app.core.fragment.SrFragment;
import com.weldero.app.core.fragment.SrTabbedFragment;
import com.weldero.app.request.fragment.RequestListFragment;
import com.weldero.app.user.fragment.ContactListFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.debug.DebugManager;

public class MessagesFragment extends SrTabbedFragment implements HasActionBarTitle
{
    public static final String TAG = "MessagesFragment";
    private static final AndroidLogger Log = AndroidLogger.get(MessagesFragment.class);

    public static MessagesFragment newInstance()
    {
        MessagesFragment messagesFragment = new MessagesFragment();
        return messagesFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);

        // Clearing first drops items already in the menu, so only this fragment's compose menu is
        // shown.
        menu.clear();
        inflater.inflate(R.menu.messages_memu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result;

        switch(item.getItemId())
        {
            case R.id.messages_action_compose:
                // Compose opens the contact list as the new content fragment, and the item counts
                // as handled.
                showSearchContactsFragment();
                result = true;
                break;
            default:
                // Any other item falls through to the superclass, which decides whether it was
                // handled.
                result = super.onOptionsItemSelected(item);

        }

        return result;
    }

    private void showSearchContactsFragment() {
        getFragmentActivity().setContentFragment(ContactListFragment.newInstance(), true);
    }

    @Override
    protected PagerAdapter buildAdapter()
    {
        // Tabs are built with the child fragment manager, so their pages are nested inside this
        // fragment.
        return new FragmentPagerAdapter(getChildFragmentManager())
        {
            @Override
            public Fragment getItem(int position)
            {
                SrFragment fragment = null;

                // Because getCount is 2, the pager only requests positions 0 and 1. Any other
                // position is logged as unknown and returns null.
                switch (position)
                {
                    case 0:
                        fragment = ConversationListFragment.newInstance();
                        break;
                    case 1:
                        fragment = RequestListFragment.newInstance();
                        break;
                    default:
                    {
                        Log.wtf("Unknown");
                    }
                }

                return fragment;
            }

            @Override
            public int getCount() {
                // This count must stay equal to the number of cases in getItem and getPageTitle.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position)
            {
                // Positions other than 0 and 1 keep this default title.
                String title = DebugManager.NULL_STRING;

                switch (position)
                {
                    case 0:
                        title = getResources().getString(R.string.messages_tab_messages);
                        break;
                    case 1:
                        title = getResources().getString(R.string.messages_tab_request);
                        break;
                }
                return title;
            }
        };
    }

    @Override
    protected AndroidLogger log() { return Log; }

    @Override
    public String getActionBarTitle() {
        return getString(R.string.messages_actionbar_title);
    }

    @Override
    public String getActionBarSubtitle() {
        // No subtitle is shown under the action bar title.
        return null;
    }
}
