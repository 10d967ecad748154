/*
 * Drives its fragment's contact list: a cursor loader queries the contacts resource filtered by
 * the selected networks and the search text, and feeds the ContactListAdapter.
 * registerContactsLoader must run before initContactsLoader, because it creates the callbacks that
 * initContactsLoader configures; each text change then stores the term and reloads. A row click
 * reads the contact from the cursor and hands it to the fragment.
 */
package com.weldero.app.user.controller;

import android.database.Cursor;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.AdapterView;

import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.core.adapter.SimpleCursorLoaderCallbacks;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.user.adapter.ContactListAdapter;
import com.weldero.app.user.fragment.ContactListFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DbContactData;
import com.weldero.data.manager.SrUserManager;
import com.weldero.data.query.SearchContactsQuery;
import com.weldero.data.query.SrResource;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists contacts from the WeldeRo network and filters them live as the search text changes.
 */
public class ContactListController extends SrFragmentController<ContactListFragment>
        implements AdapterView.OnItemClickListener, SearchView.OnQueryTextListener {

    private static final AndroidLogger Log = AndroidLogger.get(ContactListController.class);
    /**
     * String.hashCode is fixed by the language, so this id stays the same across runs.
     */
    private static final int CONTACTS_LOADER_ID = "contacts_list".hashCode();
    /**
     * Shared by every instance and set once in the static block, so it always holds exactly
     * WELDERO.
     */
    private static final List<SocialNetworkType> sSelectedNetworks = new ArrayList<>(1);

    static {
        sSelectedNetworks.add(SocialNetworkType.WELDERO);
    }

    @Inject
    protected SrUserManager mUserManager;
    private SimpleCursorLoaderCallbacks mLoaderCallbacks;
    /**
     * Starts empty, so a load before any typing uses an empty query.
     */
    private String mSearchTerm = "";
    private ContactListAdapter mContactListAdapter;

    public ContactListController(ContactListFragment fragment) {
        super(fragment);
        mContactListAdapter = new ContactListAdapter(getActivity(), daoMaster, this);
    }

    public void registerContactsLoader() {
        mLoaderCallbacks = new SimpleCursorLoaderCallbacks(getActivity(),
                Log,
                mContactListAdapter,
                SrResource.CONTACTS.getUri());
        initContactsLoader(getLastSearchTerm());
    }

    public void initContactsLoader(String search) {
        SearchContactsQuery query = new SearchContactsQuery();
        query.setSocialNetworkList(sSelectedNetworks);
        query.setQuery(search);
        // Selection arguments must be set on the callbacks before the restart so the new loader
        // uses them.
        String[] selectionArgs = query.getSelectionArgs();
        mLoaderCallbacks.setSelectionArgs(selectionArgs);
        // restartLoader drops any loader with this id and starts a new one, so each call reruns
        // the query.
        getFragment().getLoaderManager().restartLoader(CONTACTS_LOADER_ID, null, mLoaderCallbacks);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);
        // Reads the entity from column 0 of the cursor row, using a new DAO session from the
        // inherited daoMaster.
        DbContactData contact = daoMaster.newSession().getDbContactDao().readEntity(cursor, 0);
        getFragment().onContactClick(contact);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        Log.d("onQueryTextSubmit [%s]", s);
        // False lets the SearchView run its default submit action; filtering already happens on
        // every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        mSearchTerm = s;
        initContactsLoader(mSearchTerm);
        return true;
    }

    public String getLastSearchTerm() {
        return mSearchTerm;
    }

    public ContactListAdapter getListAdapter() {
        return mContactListAdapter;
    }
}
