/*
 * Signs in, opens the broadcast screen straight from an explicit intent, types a note and taps
 * Start. It then checks three things: the backend's settings hold the note, the ongoing
 * notification's first action shares text ending in the backend's broadcast URL, and tapping Stop
 * clears that URL and removes the notification. The backend's settings, read through
 * SettingsHandlers, are the only place the test looks for the broadcast's effect on the server.
 */
package com.weldero.app.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.widget.EditText;

import com.weldero.app.R;
import com.weldero.app.broadcast.activity.BroadcastActivity;
import com.weldero.app.login.SignIn;
import com.weldero.start.AppHost;
import com.weldero.start.Push;
import com.weldero.stubs.server.SettingsHandlers;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The location broadcast: started with a note, shown as an ongoing notification whose Stop ends
 * it. (The main screen's share action that would open it is taken off its menu, so the screen is
 * started from its intent.)
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastTest {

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
    public void aBroadcastIsStartedWithItsNoteAndItsNotificationStopsIt() throws Exception {
        SignIn.toMainScreen(backend);
        BroadcastActivity broadcast = (BroadcastActivity) AppHost.start(BroadcastActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BroadcastActivity.class));
        ((EditText) broadcast.findViewById(R.id.broadcast_note_field)).setText("At the expo, hall B");
        broadcast.findViewById(R.id.broadcast_start_btn).performClick();
        // The screen finishing after Start is the sign that the broadcast request has completed,
        // so the note can be read from the backend right after.
        AppHost.waitFor("the broadcast", () -> broadcast.isFinishing());

        assertEquals("At the expo, hall B", SettingsHandlers.settings(backend.state()).broadcastNote);
        Notification ongoing = Push.notification("Broadcasting Location");
        // getSavedIntent unwraps the Intent held inside the action's PendingIntent; the share
        // action is expected as the first action, index 0.
        Intent share = shadowOf(ongoing.actions[0].actionIntent).getSavedIntent();
        // endsWith lets the shared text carry any wording before the link, as long as it ends with
        // the URL the backend handed out.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(SettingsHandlers.settings(backend.state()).broadcastUrl));

        Push.tapAction(ongoing, "Stop");
        // The backend's broadcastUrl turning null is how the stop shows on the server; the
        // notification is only checked after that.
        AppHost.waitFor("the broadcast to stop", () -> SettingsHandlers.settings(backend.state()).broadcastUrl == null);
        // Push.notification returns null here once no notification with that title remains.
        assertNull(Push.notification("Broadcasting Location"));
    }
}
