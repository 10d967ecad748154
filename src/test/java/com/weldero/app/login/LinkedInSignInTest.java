/*
 * Drives a LinkedIn sign-in end to end under Robolectric. Each test gets a new StandInBackend
 * before it runs and closes the app and backend after it. The test taps through the sign-in card
 * to the LinkedIn button and hands the web sign-in fragment's WebView to AppHost.browse. It passes
 * when the login POST carries the token the backend itself handed out, which shows the token went
 * from the page's redirect into the app's request body.
 */
package com.weldero.app.login;

import static org.junit.Assert.assertTrue;

import com.weldero.app.R;
import com.weldero.app.login.activity.LoginActivity;
import com.weldero.app.socialnetworks.fragment.WebOAuthFragment;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.Recorded;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign in with LinkedIn, from the sign-in card's LinkedIn button, through the web sign-in page. */
@RunWith(RobolectricTestRunner.class)
public class LinkedInSignInTest {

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
    public void theWebPagesRedirectSignsInWithTheLinkedInToken() throws Exception {
        AppHost.giveLocationFix(SignIn.LAT, SignIn.LON);
        final LoginActivity activity = (LoginActivity) AppHost.launch();
        activity.findViewById(R.id.signin_flow_signin_btn).performClick();
        AppHost.settle(activity);
        activity.findViewById(R.id.signin_modal_linkedin_login_btn).performClick();
        AppHost.settle(activity);

        // The fragment is looked up by its tag after settle, so the click's fragment transaction
        // must already have run for the WebView to be reachable here.
        WebOAuthFragment page = (WebOAuthFragment) activity.getSupportFragmentManager().findFragmentByTag(WebOAuthFragment.FRAG_TAG);
        AppHost.browse(page.getWebView());
        AppHost.waitFor("the registration form", () -> activity.findViewById(R.id.register_email) != null);

        Recorded login = backend.lastRequest("POST", "v2/login/linkedin");
        // Index 0 assumes this flow hands out one network token. The assertion then searches the
        // raw JSON body for that exact token field.
        String handedOut = backend.state().networkTokens.get(0);
        assertTrue(login.body, login.body.contains("\"token\":\"" + handedOut + "\""));
    }
}
