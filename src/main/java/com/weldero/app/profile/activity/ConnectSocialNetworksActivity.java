/*
 * Shows the social network connection layout and passes login state changes to the base activity's
 * default handling, returning its result.
 */
package com.weldero.app.profile.activity;

import android.os.Bundle;

import com.weldero.app.R;
import com.weldero.app.core.SrFragmentActivity;
import com.weldero.data.model.DbLoginModel;

public class ConnectSocialNetworksActivity extends SrFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_social_networks);
    }

    @Override
    public boolean onLoginStateChange(DbLoginModel loginModel) {
        return defaultOnLoginStateChanged(loginModel);
    }
}
