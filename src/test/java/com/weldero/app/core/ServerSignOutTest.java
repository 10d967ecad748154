/*
 * Signs in, revokes the backend's tokens, then pulls to refresh on the main screen so the app
 * makes a call with a token the server now refuses. It waits for the server sign-out toast and
 * checks that the sign-in screen was started and the main screen destroyed.
 */
package com.weldero.app.core;

import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;

import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.login.SignIn;
import com.weldero.app.login.activity.LoginActivity;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A 401 from the server signs the user out. */
@RunWith(RobolectricTestRunner.class)
public class ServerSignOutTest {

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
    public void aRevokedTokenSignsTheUserOutWithTheServersToast() throws Exception {
        MainActivity main = SignIn.toMainScreen(backend);
        // Revoking after sign-in means the next authorized call fails, with no change on the app's
        // side.
        backend.revokeTokens();
        // A pull-to-refresh is the call that triggers the server's refusal here.
        AppHost.pullToRefresh((SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh_layout));
        AppHost.waitFor("the server's sign-out toast",
                () -> "You have been logged out by the server.".equals(ShadowToast.getTextOfLatestToast()));

        // Both checks come after the toast, which marks the sign-out as handled.
        assertTrue(AppHost.startedActivity() instanceof LoginActivity);
        assertTrue(main.isDestroyed());
    }
}
