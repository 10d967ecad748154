/*
 * Checks the registration form that follows a first Facebook sign-in. Setup starts a
 * StandInBackend, adds a Google account to the shadow AccountManager, gives a location fix, signs
 * in and waits until the email field exists. One test submits the prefilled email with a phone
 * number and expects the main screen plus a PUT that stores both. The other breaks the email and
 * expects a field error, no started intents and no PUT.
 */
package com.weldero.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.widget.EditText;

import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.login.activity.LoginActivity;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The registration form a new user gets after signing in: email (from the device's account) and phone. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private StandInBackend backend;
    private LoginActivity activity;

    @Before
    public void signInAsNewUser() throws Exception {
        backend = AppHost.startBackend();
        // The first test expects the email field to hold exactly this account's name, so the two
        // values must stay in step.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("sam@example.com", "com.google"));
        AppHost.giveLocationFix(SignIn.LAT, SignIn.LON);
        activity = SignIn.withFacebook("fb-token-new");
        AppHost.waitFor("the registration form", () -> activity.findViewById(R.id.register_email) != null);
    }

    @After
    public void closeApp() {
        AppHost.close(backend);
    }

    @Test
    public void theDevicesEmailAndAPhoneAreRegisteredAndTheMainScreenOpens() throws Exception {
        EditText email = (EditText) activity.findViewById(R.id.register_email);
        assertEquals("sam@example.com", email.getText().toString());
        ((EditText) activity.findViewById(R.id.register_phone)).setText("202-555-0147");
        activity.findViewById(R.id.register_submit_btn).performClick();

        // The activity check comes right after the click, while the PUT is awaited separately, so
        // the switch to the main screen is expected not to wait for the server's answer.
        assertTrue(AppHost.startedActivity() instanceof MainActivity);
        AppHost.waitFor("the registration", () -> backend.lastRequest("PUT", "v1/users/0") != null);
        assertEquals("sam@example.com", backend.state().account.email);
        assertEquals("202-555-0147", backend.state().account.phone);
    }

    @Test
    public void anInvalidEmailShowsTheFormsErrorAndIsNotSent() throws Exception {
        EditText email = (EditText) activity.findViewById(R.id.register_email);
        email.setText("sam@");
        activity.findViewById(R.id.register_submit_btn).performClick();
        // Settling lets the validation run before the checks. No started intents and no PUT, taken
        // together, show that the invalid email stopped the submission on the device.
        AppHost.settle(activity);

        assertNotNull(email.getError());
        assertTrue(AppHost.startedIntents().isEmpty());
        assertNull(backend.lastRequest("PUT", "v1/users/0"));
    }
}
