/*
 * Drives the Social Networks settings screen and checks that each network connects through its own
 * route and that the backend receives the matching token. Each test starts from a fresh backend
 * and closes the app afterwards. openSocialNetworks walks the drawer to the screen. button finds a
 * network's row by its visible text, and the button's label ("Connect" or "Connected") is what the
 * tests poll on. connectRequest reads the body of the last connect POST the backend recorded for a
 * network, and the tests compare that body with the token the backend issued or the test supplied.
 */
package com.weldero.app.socialnetworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.facebook.Session;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.login.SignIn;
import com.weldero.app.login.activity.LoginActivity;
import com.weldero.app.settings.SettingsListTest;
import com.weldero.app.socialnetworks.fragment.WebOAuthFragment;
import com.weldero.app.wizard.fragment.WizardFragment;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.SettingsHandlers;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Settings' Social Networks: each network connected its own way (web sign-in, the Facebook login,
 * the device's Google account, Twitter's web sign-in with its secret) and disconnected.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialNetworksTest {

    /**
     * Replaced before every test, so the token lists and account fields start empty or at their
     * defaults in each one.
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

    /** The connect button of the network's row. */
    private static Button button(MainActivity main, String network) {
        // Searches only the table's direct children, which are taken to be the network rows.
        ViewGroup table = (ViewGroup) main.findViewById(R.id.social_networks_table);
        for (int i = 0; i < table.getChildCount(); i++) {
            View row = table.getChildAt(i);
            // The trailing newline makes the name match the row's whole first text, so a name that
            // is a prefix of a longer one does not match the wrong row.
            if (AppHost.visibleTexts(row, new StringBuilder()).toString().startsWith(network + "\n")) {
                return (Button) row.findViewById(R.id.network_row_connect_btn);
            }
        }
        // Fails the test and names the network that has no row.
        throw new AssertionError("No row " + network);
    }

    /** Drawer, Settings, Social Networks. */
    private static void openSocialNetworks(MainActivity main) {
        AppHost.tapRow((ListView) main.findViewById(R.id.left_drawer_list), main.getString(R.string.drawer_settings));
        AppHost.settle(main);
        AppHost.tapRow(SettingsListTest.settingsList(main), main.getString(R.string.settings_social_networks));
        AppHost.settle(main);
    }

    /** The network's connect request as the stand-in received it (its body). */
    private String connectRequest(String network) {
        // Reads the last matching request, so after several connects it shows only the most recent
        // body.
        return backend.lastRequest("POST", "v2/users/0/socialnetworks/" + network).body;
    }

    @Test
    public void foursquareIsConnectedThroughItsWebSignInAndThenDisconnected() throws Exception {
        MainActivity main = SignIn.toMainScreen(backend);
        openSocialNetworks(main);
        // Facebook, the sign-in network, can't be disconnected here.
        assertEquals("Connected", button(main, "Facebook").getText().toString());
        assertFalse(button(main, "Facebook").isEnabled());
        assertEquals("Connect", button(main, "Foursquare").getText().toString());

        button(main, "Foursquare").performClick();
        AppHost.settle(main);
        // The web sign-in page is a fragment found by its tag once the click has settled.
        WebOAuthFragment page = (WebOAuthFragment) main.getSupportFragmentManager().findFragmentByTag(WebOAuthFragment.FRAG_TAG);
        // Walks the web view through the sign-in pages, which ends with the backend issuing a
        // network token.
        AppHost.browse(page.getWebView());
        AppHost.waitFor("Foursquare to connect", () -> "Connected".equals(button(main, "Foursquare").getText().toString()));
        // The backend's first issued token in this test, so index 0 is the Foursquare one.
        String handedOut = backend.state().networkTokens.get(0);
        assertTrue(backend.lastRequest("POST", "v2/users/0/socialnetworks/foursquare").body.contains("\"token\":\"" + handedOut + "\""));

        // The same button disconnects once the network is connected.
        button(main, "Foursquare").performClick();
        AppHost.waitFor("Foursquare to disconnect", () -> "Connect".equals(button(main, "Foursquare").getText().toString()));
        // The label can change before the DELETE reaches the backend, so the backend state is
        // polled separately.
        AppHost.waitFor("the backend to forget Foursquare", () -> !backend.state().account.networkIds.containsKey("foursquare"));
    }

    @Test
    public void facebookIsConnectedThroughTheFacebookLogin() throws Exception {
        // A registered user who signs in with LinkedIn: Facebook is not their sign-in network.
        SignIn.onboarded();
        // Locks the shared state because the app's request handling may read it on other threads.
        synchronized (backend.state()) {
            backend.state().account.email = "sam.rivera@example.com";
        }
        // Gives a location fix before launch, so the sign-in flow has a position to use.
        AppHost.giveLocationFix(SignIn.LAT, SignIn.LON);
        LoginActivity login = (LoginActivity) AppHost.launch();
        login.findViewById(R.id.signin_flow_signin_btn).performClick();
        AppHost.settle(login);
        login.findViewById(R.id.signin_modal_linkedin_login_btn).performClick();
        AppHost.settle(login);
        AppHost.browse(((WebOAuthFragment) login.getSupportFragmentManager().findFragmentByTag(WebOAuthFragment.FRAG_TAG)).getWebView());
        // The login screen finishing marks the hand-off to the main screen that is read next.
        AppHost.waitFor("the main screen to open", login::isFinishing);
        MainActivity main = (MainActivity) AppHost.startedActivity();
        openSocialNetworks(main);
        assertEquals("Connect", button(main, "Facebook").getText().toString());

        button(main, "Facebook").performClick();
        // The Facebook app's login screen answers the activity with the user's token.
        shadowOf(main).callOnActivityResult(Session.DEFAULT_AUTHORIZE_ACTIVITY_CODE, Activity.RESULT_OK,
                new Intent().putExtra("access_token", "fb-token-sam"));
        AppHost.waitFor("Facebook to connect", () -> "Connected".equals(button(main, "Facebook").getText().toString()));
        // Passing the body as the message prints it if the assertion fails.
        assertTrue(connectRequest("facebook"), connectRequest("facebook").contains("\"token\":\"fb-token-sam\""));
    }

    @Test
    public void googlePlusIsConnectedWithTheDevicesGoogleAccount() throws Exception {
        // The device's Google account, which has granted the app the Google+ scopes.
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        Account google = new Account("sam.rivera@gmail.com", GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE);
        shadowOf(accounts).addAccount(google);
        // Stores the token under the exact scope string, so the app's token request for those
        // scopes returns it without a prompt.
        accounts.setAuthToken(google, "oauth2:https://www.googleapis.com/auth/plus.login https://www.googleapis.com/auth/plus.me",
                "google-token-sam");
        MainActivity main = SignIn.toMainScreen(backend);
        openSocialNetworks(main);
        assertEquals("Connect", button(main, "Google+").getText().toString());

        button(main, "Google+").performClick();
        // No web page or result is involved, so the token comes straight from the account set up
        // above.
        AppHost.waitFor("Google+ to connect", () -> "Connected".equals(button(main, "Google+").getText().toString()));
        assertTrue(connectRequest("google"), connectRequest("google").contains("\"token\":\"google-token-sam\""));
    }

    @Test
    public void twitterIsConnectedWithItsSecretAndTheWizardFollowsTheAppThere() throws Exception {
        MainActivity main = SignIn.toMainScreen(backend);
        openSocialNetworks(main);

        button(main, "Twitter").performClick();
        AppHost.settle(main);
        WebOAuthFragment page = (WebOAuthFragment) main.getSupportFragmentManager().findFragmentByTag(WebOAuthFragment.FRAG_TAG);
        AppHost.browse(page.getWebView());
        AppHost.waitFor("Twitter to connect", () -> "Connected".equals(button(main, "Twitter").getText().toString()));
        String handedOut = backend.state().networkTokens.get(0);
        // The backend derives the secret from the issued token by appending "-secret", so the
        // request must carry both.
        assertTrue(connectRequest("twitter"), connectRequest("twitter").contains("\"token_secret\":\"" + handedOut + "-secret\""));

        // The wizard's last page offers to follow the app on Twitter, now connected. (This user has
        // been through the onboarding: the wizard is shown as the stats screen shows it to a new one.)
        WizardFragment wizard = WizardFragment.newInstance();
        // Shown directly on this activity's fragment manager instead of through the stats screen.
        wizard.show(main.getSupportFragmentManager(), "wizard");
        AppHost.settle(main);
        Dialog dialog = wizard.getDialog();
        ViewPager pager = (ViewPager) dialog.findViewById(R.id.wizard_view_pager);
        // The pager's adapter is set after the dialog appears, so it is polled before the pages
        // are counted.
        AppHost.waitFor("the wizard's pages", () -> pager.getAdapter() != null);
        // Straight to the last page: paging there with Continue (pins first) is WizardTest's.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        AppHost.settle(main);
        CheckBox follow = (CheckBox) dialog.findViewById(R.id.wizard_page_three_follow_twitter_btn);
        assertTrue(follow.isShown());
        follow.performClick();
        AppHost.waitFor("the follow", () -> {
            synchronized (backend.state()) {
                // The follow goes to the backend's settings, read under the same lock the handlers
                // use.
                return SettingsHandlers.settings(backend.state()).followsOnTwitter;
            }
        });
    }
}
