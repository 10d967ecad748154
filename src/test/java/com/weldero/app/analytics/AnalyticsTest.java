/*
 * Signs in against a fresh test backend, leaves the main screen with Back, then waits for the
 * backend to record a feedback batch. It checks that the first batch holds both sign-in events.
 * Each test starts its own backend through AppHost before it runs and closes it afterwards.
 */
package com.weldero.app.analytics;

import static org.junit.Assert.assertTrue;

import com.weldero.app.MainActivity;
import com.weldero.app.login.SignIn;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.BackendState;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Analytics: the app's Mixpanel events, sent in batches, reach the backend's feedback endpoint. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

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
    public void theSignInEventsReachTheFeedbackEndpointWhenTheUserLeavesTheMainScreen() throws Exception {
        MainActivity main = SignIn.toMainScreen(backend);
        // The batch is only awaited after Back, so the test holds that leaving the main screen is
        // what sends the queued events.
        main.onBackPressed();
        AppHost.waitFor("a feedback batch", () -> !backend.state().feedback.isEmpty());

        // Only the first batch is read, so both events must arrive together in it rather than
        // spread over several batches.
        BackendState.FeedbackBatch batch = backend.state().feedback.get(0);
        // The event list is the failure message, so a failed check shows what was actually sent.
        assertTrue(batch.events.toString(), batch.events.contains("Wizard Complete"));
        assertTrue(batch.events.toString(), batch.events.contains("Account Created"));
    }
}
