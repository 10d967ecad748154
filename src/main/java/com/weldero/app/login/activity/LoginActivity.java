/*
 * Hosts the login flow: onCreate builds a LoginController, then passes it the current login model,
 * and later models arrive through the Otto @Subscribe handler onLoginStateChange. That handler
 * remembers the last state it acted on and ignores repeats. It maps each new state to one
 * controller call, which swaps fragments, starts the main screen or begins a sign-in. After a
 * failed sign-in, the controller calls back into the activity to show the two location dialogs.
 */
package com.weldero.app.login.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.weldero.app.R;
import com.weldero.app.core.SrFragmentActivity;
import com.weldero.app.login.controller.LoginController;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.model.DbLoginModel;
import com.squareup.otto.Subscribe;

public class LoginActivity extends SrFragmentActivity
{
    private static final AndroidLogger Log = AndroidLogger.get(LoginActivity.class);

    protected LoginController mController;
    /**
     * Last login state acted on. It is null until the first non-null model is handled, so the
     * first notification always goes through the switch.
     */
    private DbLoginModel.LoginState mOldState;

    public static Intent createLoginIntent(Context context)
    {
        Log.v("LoginActivity createLoginIntent from context %s", context.getClass().getCanonicalName());
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK removes every activity in the task before login starts. Android only honours
        // it together with NEW_TASK, which also lets a non-activity context start this intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The controller must exist before onLoginStateChange below, because that method calls
        // into it.
        mController = new LoginController(this);
        Log.v("on create %s", getIntent().getAction());
        setContentView(R.layout.sr_activity);

        // Handles the model the login manager already holds, so the right screen is chosen at
        // creation instead of waiting for the next bus post.
        onLoginStateChange(loginManager.getModel());

    }

    @Override
    protected void onRestart()
    {
        Log.v("restarting");
        super.onRestart();
    }

    @Override
    protected void onStart()
    {
        Log.v("starting");
        super.onStart();
    }

    @Override
    protected void onPause()
    {
        Log.v("On Pause");
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Checked each time the activity returns to the foreground, so a lost connection shows the
        // error view again.
        if( !mController.isNetworkConnected() ) {
            showNetworkErrorView();
        }
    }

    @Override
    @Subscribe
    public boolean onLoginStateChange(DbLoginModel dbLoginState)
    {
        boolean handled = false;
        if (dbLoginState == null)
        {
            Log.w("Should not be null");
        } else
        {
            DbLoginModel.LoginState currentState = dbLoginState.getLoginState();
            // Only a change of state is handled. For example, SIGNED_OUT followed by SIGNED_OUT
            // runs handleSignedOutState once, and the second call returns false. A repeated
            // SIGNED_IN still returns true.
            if (mOldState != null && mOldState.equals(currentState))
            {
                // Repeated notification for the same state: don't handle it again
                if (currentState.equals(DbLoginModel.LoginState.SIGNED_IN))
                {
                    handled = true;
                }
            } else
            {
                Log.v("handling LoginState Change: %s", currentState);
                // Recorded before the switch, so the state counts as handled even if the
                // controller call throws.
                mOldState = currentState;

                switch (currentState)
                {
                    case SIGNED_IN:
                        mController.onSignedIn();
                        // Only SIGNED_IN reports handled; every other state, and a null model,
                        // return false.
                        handled = true;
                        break;
                    case FAKE_LOGGED_OUT:
                        mController.showFakeLogInFragment();
                        break;
                    case SIGNED_OUT:
                        mController.handleSignedOutState(dbLoginState);
                        break;
                    case FACEBOOK_LOGGED_IN:
                        mController.onFacebookLoggedIn();
                        break;
                    case LINKEDIN_LOGGED_IN:
                        mController.onLinkedInLoggedIn();
                        break;
                    default:
                        Log.wtf("Unconfigured state: %s");
                        break;
                }
            }
        }
        return handled;
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        // Only logs. Because setIntent is not called, getIntent() keeps returning the intent that
        // created the activity.
        Log.v("new Intent received %s", intent.getAction());
    }

    public void showEnableLocationDialog()
    {
        // Captured so the anonymous click listener can start the settings screen from this
        // activity.
        final LoginActivity controller = this;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog dialog = builder.setTitle(R.string.signin_location_disabled_title)
                                    .setMessage(R.string.signin_location_disabled_message)
                                    .setPositiveButton("Enable", new DialogInterface.OnClickListener()
                                    {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            dialog.dismiss();
                                            // Opens the system location source settings so the
                                            // user can turn location on.
                                            controller.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                        }
                                    })
                                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                                    {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            dialog.dismiss();
                                        }
                                    })
                                    .create();
        dialog.show();
    }

    public void showNoLocationAvailableDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Informational only: it has a single neutral button that just dismisses.
        AlertDialog dialog = builder.setTitle(R.string.signin_no_location_dialog_title)
                                    .setMessage(R.string.signin_no_location_dialog_message)
                                    .setNeutralButton("OK", new DialogInterface.OnClickListener()
                                    {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            dialog.dismiss();
                                        }
                                    })
                                    .create();
        dialog.show();
    }

    public LoginController getController()
    {
        // Null until onCreate has run.
        return mController;
    }
}
