/*
 * Hosts the contact list fragment declared in the contact search layout and switches it to mode 0
 * once created; login state changes use the shared default handling.
 */
package com.weldero.app.messages.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.weldero.app.R;
import com.weldero.app.core.SrFragmentActivity;
import com.weldero.app.user.fragment.ContactListFragment;
import com.weldero.data.model.DbLoginModel;

public class SearchContactsActivity extends SrFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_search);

        FragmentManager fm = getSupportFragmentManager();
        // Looked up after setContentView, since the fragment is declared in that layout.
        ContactListFragment searchFragment =
                (ContactListFragment) fm.findFragmentById(R.id.search_contacts_fragment);

        searchFragment.setMode(0);
    }

    @Override
    public boolean onLoginStateChange(DbLoginModel user) {
        return defaultOnLoginStateChanged(user);
    }

}
