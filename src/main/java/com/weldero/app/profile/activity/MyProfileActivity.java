package com.weldero.app.profile.activity;

import android.os.Bundle;

import com.weldero.app.R;
import com.weldero.app.core.SrFragmentActivity;
import com.weldero.data.model.DbLoginModel;

/**
 * The user's own profile, opened from the drawer.
 */
public class MyProfileActivity extends SrFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sr_activity);
        getSupportActionBar().setTitle(R.string.title_activity_my_profile);
    }

    @Override
    public boolean onLoginStateChange(DbLoginModel user) {
        return defaultOnLoginStateChanged(user);
    }
}
