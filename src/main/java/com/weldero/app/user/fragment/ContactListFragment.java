/*
 * Lists contacts with a search action and opens either a chat or a profile for a contact. A
 * ContactListController is made in onCreate and registers the contacts loader. It also supplies
 * the list adapter, the item-click handling and the search view's query listener, so it must exist
 * before onCreateOptionsMenu and onViewCreated run. onCreateView inflates a list wrapper plus
 * separate empty and loading views, and onViewCreated hands these and the adapter to the wrapper.
 * onContactClick then branches on the mode stored by setMode.
 */
package com.weldero.app.user.fragment;

import android.content.Intent;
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

import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.core.SrListViewWrapper;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.core.fragment.HasActionBarTitle;
import com.weldero.app.core.fragment.SrFragment;
import com.weldero.app.messages.activity.ChatMessageListActivity;
import com.weldero.app.messages.mediator.ContactChatMediator;
import com.weldero.app.user.ProfilePage;
import com.weldero.app.user.activity.DeprProfileActivity;
import com.weldero.app.user.controller.ContactListController;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DbContactData;

public class ContactListFragment extends SrFragment implements HasController<ContactListController>, HasActionBarTitle {

    private static final AndroidLogger Log = AndroidLogger.get(ContactListFragment.class);

    /**
     * Defaults to 0, which is MODE_CHAT, when setMode is never called.
     */
    private int mMode;
    @InjectView(R.id.list_view_wrapper) protected SrListViewWrapper mListViewWrapper;
    private ContactListController mController;
    private View mEmptyView;
    private View mLoadingView;

    public final static int MODE_CHAT = 0;
    public final static int MODE_PROFILE = 1;

    /**
     * Takes no arguments. The mode lives only in the field, not in arguments or saved state, so a
     * fragment the system recreates starts in MODE_CHAT.
     */
    public static ContactListFragment newInstance() {
        ContactListFragment f = new ContactListFragment();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setController(new ContactListController(this));
        mController.registerContactsLoader();
    }

    @Override public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // Without this call, onCreateOptionsMenu is never called and the search item does not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.contact_list_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.contact_list_search_item);
        // The menu item must declare a support SearchView as its action view, or this cast fails.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setQueryHint(getString(R.string.search_contacts_query_hint));
        // Each change to the query text goes to the controller, which handles the search.
        searchView.setOnQueryTextListener(mController);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.core_frag_list_pull_empty, container, false);
        v.setBackgroundColor(getResources().getColor(R.color.white));

        ButterKnife.inject(this, v);

        // The wrapped ListView is passed only as the parent for layout params; with attachToRoot
        // false, the wrapper places these views itself in onViewCreated.
        mEmptyView = inflater.inflate(R.layout.core_view_empty_list_default, mListViewWrapper.getWrappedListView(), false);
        mEmptyView.setBackgroundColor(getResources().getColor(R.color.white));
        mLoadingView = inflater.inflate(R.layout.core_view_loading_list_default, mListViewWrapper.getWrappedListView(), false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        mListViewWrapper.setLoadingView(mLoadingView);
        mListViewWrapper.setEmptyView(mEmptyView);
        mListViewWrapper.setAdapter(mController.getListAdapter());
        // The controller also handles item clicks.
        mListViewWrapper.setOnItemClickListener(mController);
    }

    @Override
    public void setController(ContactListController controller){
        mController = controller;
    }

    @Override
    public String getActionBarTitle() {
        return getString(R.string.title_activity_search_contacts);
    }

    @Override
    public String getActionBarSubtitle() {
        // No subtitle is shown for this screen.
        return null;
    }

    public void onContactClick(DbContactData contact) {
        // Any mode value other than MODE_CHAT or MODE_PROFILE does nothing.
        switch (mMode){
            case MODE_CHAT:
                ContactChatMediator contactChatMediator = new ContactChatMediator(contact);
                Intent intent = ChatMessageListActivity.createIntent(getActivity(), contactChatMediator);
                getActivity().startActivity(intent);
                // Finishes the hosting activity so the chat screen replaces it rather than
                // stacking on top of it; the main screen stays.
                if (!(getActivity() instanceof MainActivity)) {
                    getActivity().finish();
                }
                break;
            case MODE_PROFILE:
                // Opens the contact's own profile on its chat page, using the contact's user id;
                // the current activity stays open.
                Intent otherProfileIntent = DeprProfileActivity.createIntentForOtherUserAtPage(getActivity(), contact.getUserId(), ProfilePage.CHAT);
                getActivity().startActivity(otherProfileIntent);
                break;
        }
    }

    public void setMode(int mode) {
        mMode = mode;
    }
}
