package com.weldero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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

/** The drawer's Log out: hides the user on the server until they log back in from the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class FakeLogOutTest {

    /** SrPrivacySetting's privacy_setting values the backend keeps. */
    private static final int INVISIBLE = 0;
    private static final int PUBLIC = 2;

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
    public void logOutMakesTheUserInvisibleAndTheSignInButtonLogsBackIn() throws Exception {
        MainActivity main = SignIn.toMainScreen(backend);
        main.findViewById(R.id.left_drawer_logout).performClick();
        // The drawer starts the sign-in screen at once, and the main screen starts it again once
        // the log-out is done (the app then is in its logged-out state).
        AppHost.waitFor("the log-out", () -> AppHost.startedIntents().size() == 2);
        assertEquals(INVISIBLE, backend.state().account.privacy);

        final LoginActivity login = (LoginActivity) AppHost.startedActivity();
        assertNotNull(login.getSupportFragmentManager().findFragmentByTag(LoginController.TAG_FAKE_LOGIN_FRAG));
        login.findViewById(R.id.signin_flow_signin_btn).performClick();
        AppHost.waitFor("the main screen to open", login::isFinishing);

        assertEquals(PUBLIC, backend.state().account.privacy);
        assertTrue(AppHost.startedActivity() instanceof MainActivity);
    }
}
