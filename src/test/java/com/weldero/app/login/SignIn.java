package com.weldero.app.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.facebook.Session;
import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.login.activity.LoginActivity;
import com.weldero.app.login.controller.LoginController;
import com.weldero.app.util.SrSession;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.StandInBackend;

import org.robolectric.RuntimeEnvironment;

/** The user's way in, for the tests of the jobs that start at sign-in or signed in. */
public final class SignIn {

    /** Where the device is: the stand-in's people are around it (backend.json). */
    public static final double LAT = 38.8977;
    public static final double LON = -77.0365;

    private SignIn() {
    }

    /**
     * From the launcher, opens the sign-in card and taps its Facebook button; then plays the
     * Facebook app's login screen, whose result (the user's Facebook token) reaches the sign-in
     * fragment as an activity result.
     */
    public static LoginActivity withFacebook(String facebookToken) throws Exception {
        LoginActivity activity = (LoginActivity) AppHost.launch();
        activity.findViewById(R.id.signin_flow_signin_btn).performClick();
        AppHost.settle(activity);
        activity.findViewById(R.id.signin_modal_facebook_login_btn).performClick();
        Fragment signIn = activity.getSupportFragmentManager().findFragmentByTag(LoginController.TAG_SIGN_IN_FRAG);
        signIn.onActivityResult(Session.DEFAULT_AUTHORIZE_ACTIVITY_CODE, Activity.RESULT_OK,
                new Intent().putExtra("access_token", facebookToken));
        return activity;
    }

    /**
     * A registered user (the backend has their email) on a device with a location fix signs in
     * with Facebook; returns the main screen it opens, settled (its first sync has run).
     */
    public static MainActivity toMainScreen(StandInBackend backend) throws Exception {
        onboarded();
        return toMainScreenFirstTime(backend);
    }

    /** A returning user: the onboarding wizard and the stats tutorial are behind them. */
    public static void onboarded() {
        SrSession session = new SrSession(RuntimeEnvironment.getApplication());
        session.saveWizardCompleted();
        session.saveTutorialCompleted();
    }

    /** As toMainScreen, for a user who has not been through the onboarding yet. */
    public static MainActivity toMainScreenFirstTime(StandInBackend backend) throws Exception {
        synchronized (backend.state()) {
            backend.state().account.email = "sam.rivera@example.com";
        }
        AppHost.giveLocationFix(LAT, LON);
        final LoginActivity login = withFacebook("fb-token-sam");
        AppHost.waitFor("the main screen to open", login::isFinishing);
        return (MainActivity) AppHost.startedActivity();
    }
}
