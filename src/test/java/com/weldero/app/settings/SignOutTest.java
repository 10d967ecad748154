/*
 * Drives the app through sign-out and account deletion and checks both the local screen and the
 * backend. Every test gets a fresh backend in startBackend and has it closed in closeApp.
 * confirmGeneralRow signs in, walks the drawer to Settings and then General, confirms the chosen
 * row's dialog and returns the token the app held. Each test then checks the backend's recorded
 * request and that the token no longer resolves to a user, and assertSignInScreen checks that the
 * sign-in screen is showing.
 */
package com.weldero.app.settings;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.login.SignIn;
import com.weldero.app.login.activity.LoginActivity;
import com.weldero.app.login.controller.LoginController;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Sign out and Delete account, from the drawer's Settings, General. */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

    /**
     * Replaced before every test, so no backend state carries over between tests.
     */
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
    public void signOutLogsOutOnTheServerAndShowsTheSignInScreen() throws Exception {
        String token = confirmGeneralRow(R.string.settings_general_signout);

        assertNotNull(backend.lastRequest("POST", "v1/users/logout"));
        // The token read before sign-out must no longer map to a user, which shows the server
        // session ended and not just the app's local one.
        assertNull(backend.state().uidForToken(token));
        assertSignInScreen();
    }

    @Test
    public void deleteAccountDeletesItOnTheServerAndShowsTheSignInScreen() throws Exception {
        String token = confirmGeneralRow(R.string.settings_general_delete);

        // The user id 0 here is the same one the config request path carries after sign-in.
        assertNotNull(backend.lastRequest("DELETE", "v2/users/0"));
        assertTrue(backend.state().account.deleted);
        assertNull(backend.state().uidForToken(token));
        assertSignInScreen();
    }

    /**
     * Signs in, opens Settings from the drawer and General from there, taps the row and confirms
     * its dialog; returns the access token the app held.
     */
    private String confirmGeneralRow(int row) throws Exception {
        MainActivity main = SignIn.toMainScreen(backend);
        // Read right after sign-in from the config request's access_token parameter, before
        // sign-out or deletion can invalidate it.
        String token = backend.lastRequest("GET", "v2/users/0/config").query.get("access_token");
        AppHost.tapRow((ListView) main.findViewById(R.id.left_drawer_list), main.getString(R.string.drawer_settings));
        // Lets the Settings fragment take the content before its list is looked up.
        AppHost.settle(main);
        AppHost.tapRow((ListView) main.findViewById(android.R.id.list), main.getString(R.string.settings_general));
        // General opens as its own activity, so its list is searched there and not in main.
        Activity general = AppHost.startedActivity();
        AppHost.tapRow((ListView) general.findViewById(android.R.id.list), general.getString(row));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Returning only once General is finishing keeps assertSignInScreen from reading the
        // started activity too early.
        AppHost.waitFor("the sign-in screen to start", () -> general.isFinishing());
        return token;
    }

    private void assertSignInScreen() throws Exception {
        // Any activity other than LoginActivity fails this cast.
        final LoginActivity login = (LoginActivity) AppHost.startedActivity();
        // The sign-in fragment is added after the activity starts, so this polls for it.
        AppHost.waitFor("the sign-in screen", () ->
                login.getSupportFragmentManager().findFragmentByTag(LoginController.TAG_SIGN_IN_FRAG) != null);
        assertTrue(login.findViewById(R.id.signin_flow_signin_btn).isShown());
    }
}
