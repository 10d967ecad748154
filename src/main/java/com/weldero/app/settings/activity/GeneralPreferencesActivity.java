/*
 * Shows the general settings screen and sends the user to login when the login state changes. It
 * listens for login-state events on the bus only while resumed. This screen has no settings sync,
 * so syncSettings reports completion at once and the fragment appears during onCreate.
 */
package com.weldero.app.settings.activity;

import android.content.Intent;

import com.weldero.app.core.BusStation;
import com.weldero.app.login.activity.LoginActivity;
import com.weldero.app.settings.fragment.GeneralPreferencesFragment;
import com.weldero.app.settings.fragment.SrPreferenceFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.model.DbLoginModel;
import com.squareup.otto.Subscribe;

/**
 * Activity wrapper for the fragment that lets the user actually change their settings.
 */
public class GeneralPreferencesActivity extends SrPreferenceActivity {
    private static AndroidLogger Log = AndroidLogger.get(GeneralPreferencesActivity.class);

    private GeneralPreferencesFragment mFragment;

    @Override
    protected void onResume() {
        super.onResume();
        BusStation.tryRegister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusStation.tryUnregister(this);
    }

    @Override
    public SrPreferenceFragment getPreferenceFragment() {
        // The fragment is built once and kept in this class's own mFragment, so repeat calls
        // return the same instance.
        if (mFragment == null) {
            mFragment = new GeneralPreferencesFragment();
        }
        return mFragment;
    }

    @Subscribe
    public boolean onLoginStateChange(DbLoginModel loginModel) {
        // A missing model is logged and returns false, leaving the screen open.
        if (loginModel == null) {
            Log.w("No login state found, assuming we're good");
            return false;
        }

        final DbLoginModel.LoginState loginState = loginModel.getLoginState();
        Log.d("Login State Changed: %s", loginState);
        // FAKE_LOGGED_OUT, FACEBOOK_LOGGED_IN and SIGNED_OUT break out and fall through to the
        // login redirect, with SIGNED_OUT toasting first. SIGNED_IN and any other state return
        // false.
        switch (loginState) {
            case FAKE_LOGGED_OUT:
                break;

            case FACEBOOK_LOGGED_IN:
                break;

            case SIGNED_OUT: {
                SrNotificationManager.toastOnMain(this, "You have been logged out");
                break;
            }

            case SIGNED_IN: {
                return false;
            }

            default:
                Log.w("Ignoring state change: %s", loginState);
                return false;
        }

        // Reaching this point implies something changed, we should bomb ourselves at the login 
        // screen
        Intent loginIntent = LoginActivity.createLoginIntent(this);
        startActivity(loginIntent);
        // Finishing right after the start takes this screen off the back stack, and true tells the
        // caller a redirect happened.
        finish();
        return true;
    }

    @Override
    public void syncSettings() {
        // The base onCreate calls this after showProgress, so the progress bar is hidden before
        // onCreate returns.
        onSettingsSynced();
    }
}
