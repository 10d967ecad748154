package com.weldero.app.broadcast.activity;

import android.os.Bundle;

import com.weldero.app.R;
import com.weldero.app.core.SrFragmentActivity;
import com.weldero.data.model.DbLoginModel;

/**
 * Location broadcast screen, opened from the main screen's share action.
 */
public class BroadcastActivity extends SrFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sr_activity);
    }

    @Override
    public boolean onLoginStateChange(DbLoginModel user) {
        return defaultOnLoginStateChanged(user);
    }
}
