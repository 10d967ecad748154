/*
 * Signs in through the sign-in card's Facebook button against a test backend. A new user's token
 * is posted to the Facebook login endpoint and leads to the registration form, after which a push
 * token request is expected to be accepted. A registered user reaches the main screen, and with
 * location off a dialog shows and no login request is posted. pushTokenRequest scans the recorded
 * requests for the latest push token call.
 */
package com.weldero.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.login.activity.LoginActivity;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.Recorded;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Sign in with Facebook, from the sign-in card's Facebook button. */
@RunWith(RobolectricTestRunner.class)
public class FacebookSignInTest {

    private StandInBackend backend;

    @Before
    public void startBackend() {
        backend = AppHost.startBackend();
    }

    @After
    public void closeApp() {
        AppHost.close(backend);
    }

    @Test
    public void newUserSignsInWithTheFacebookTokenAndGetsTheRegistrationForm() throws Exception {
        // A location is given first, since without one the sign-in stops at the location dialog,
        // as the last test shows.
        AppHost.giveLocationFix(SignIn.LAT, SignIn.LON);
        final LoginActivity activity = SignIn.withFacebook("fb-token-new");
        // The registration form's email field exists only after the login answer, so its presence
        // marks that step as done.
        AppHost.waitFor("the registration form", () -> activity.findViewById(R.id.register_email) != null);

        assertTrue(activity.findViewById(R.id.register_email).isShown());
        Recorded login = backend.lastRequest("POST", "v2/login/facebook");
        // The body is the failure message; the check needs the token inside the posted JSON.
        assertTrue(login.body, login.body.contains("\"token\":\"fb-token-new\""));
        // The stored token signs the app's next call (its push token), which the backend accepts.
        AppHost.waitFor("the push token", () -> pushTokenRequest() != null);
        // A 200 shows the backend accepted the token the login stored.
        assertEquals(200, pushTokenRequest().status);
    }

    private Recorded pushTokenRequest() {
        Recorded push = null;
        for (Recorded request : backend.requests()) {
            // Later matches replace earlier ones, so the latest push token request is returned, or
            // null when none was sent.
            push = request.path.endsWith("/pushtoken") ? request : push;
        }
        return push;
    }

    @Test
    public void registeredUserGoesToTheMainScreen() throws Exception {
        assertTrue(SignIn.toMainScreen(backend) instanceof MainActivity);
    }

    @Test
    public void withLocationOffTheLocationDisabledDialogShowsAndNothingIsPosted() throws Exception {
        // Location is off before sign-in starts, so the dialog comes up instead of a login
        // request.
        AppHost.turnLocationOff();
        SignIn.withFacebook("fb-token-new");
        AppHost.waitFor("a dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        // The message is compared with the string resource, not a fixed text.
        assertEquals(dialog.getContext().getString(R.string.signin_location_disabled_message), message.getText().toString());
        // No Facebook login request may be recorded at all.
        assertNull(backend.lastRequest("POST", "v2/login/facebook"));
    }
}
