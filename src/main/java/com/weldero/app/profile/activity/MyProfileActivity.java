package com.weldero.app.profile.activity;

import android.os.Bundle;

import com.weldero.app.R;
import com.weldero.app.core.SrFragmentActivity;
import com.weldero.app.profile.view.MyProfileContainer;
import com.weldero.data.model.DbLoginModel;

/**
 * The user's own profile, opened from the drawer: the profile list, and the profile search that
 * adds or edits a profile value.
 */
public class MyProfileActivity extends SrFragmentActivity {

    private MyProfileContainer mContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        mContainer = (MyProfileContainer) findViewById(R.id.my_profile_container);
        // The container opens on its first child, the search; the list comes first here. This also
        // sets the title.
        mContainer.showProfileList();
    }

    /**
     * The container gets the first chance at back (leaving the search); the activity only closes
     * if it did not consume it.
     */
    @Override
    public void onBackPressed() {
        if (!mContainer.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onLoginStateChange(DbLoginModel user) {
        return defaultOnLoginStateChanged(user);
    }
}
