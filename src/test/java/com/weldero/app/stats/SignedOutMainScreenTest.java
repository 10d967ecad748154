package com.weldero.app.stats;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.weldero.app.MainActivity;
import com.weldero.app.login.activity.LoginActivity;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen opened (by a link or a notification) before anyone has signed in. */
@RunWith(RobolectricTestRunner.class)
public class SignedOutMainScreenTest {

    private StandInBackend backend;

    @Before
    public void startBackend() {
        backend = AppHost.startBackend();
    }

    @After
    public void closeApp() {
        AppHost.close(backend);
    }

    /** The login gate stops the main screen's set-up; the screen closes into sign-in. */
    @Test
    public void mainScreenWhenSignedOutGoesToSignIn() throws Exception {
        AppHost.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));

        assertTrue(AppHost.startedActivity() instanceof LoginActivity);
    }
}
