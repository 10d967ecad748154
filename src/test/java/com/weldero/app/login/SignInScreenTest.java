/*
 * Checks the first screen of a fresh install. Launching lands in LoginActivity with the sign-in
 * button shown and the sign-in card invisible. One click plus a settle swaps the two: the card
 * shows with its Facebook button, labelled as asserted, and its LinkedIn button.
 */
package com.weldero.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.weldero.app.R;
import com.weldero.app.login.activity.LoginActivity;
import com.weldero.start.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A fresh install starts from the launcher into the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class SignInScreenTest {

    @Test
    public void launcherShowsSignInButtonWhoseTapOpensTheCardWithBothNetworks() throws Exception {
        Activity activity = AppHost.launch();
        assertTrue(activity instanceof LoginActivity);

        View signIn = activity.findViewById(R.id.signin_flow_signin_btn);
        assertTrue(signIn.isShown());
        View card = activity.findViewById(R.id.signin_flow_signin_banner);
        // The card is checked for INVISIBLE rather than GONE, and the button ends up in the same
        // state after the tap.
        assertEquals(View.INVISIBLE, card.getVisibility());

        signIn.performClick();
        AppHost.settle(activity);

        assertTrue(card.isShown());
        assertEquals(View.INVISIBLE, signIn.getVisibility());
        Button facebook = (Button) activity.findViewById(R.id.signin_modal_facebook_login_btn);
        assertTrue(facebook.isShown());
        assertEquals("Log in with Facebook", facebook.getText().toString());
        assertTrue(activity.findViewById(R.id.signin_modal_linkedin_login_btn).isShown());
    }
}
