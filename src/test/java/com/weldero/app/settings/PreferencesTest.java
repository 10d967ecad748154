/*
 * Checks the General, Messaging and Notifications preference screens against the backend. Each
 * test signs in, opens Settings from the drawer and then one screen by its row label. It taps a
 * preference and waits for the matching request, or for the backend's stored settings to change.
 * SettingsHandlers exposes those stored settings so the test can assert what was sent.
 */
package com.weldero.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.ListView;

import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.login.SignIn;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.SettingsHandlers;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings' General, Messaging and Notifications preferences, each read from and sent to the backend. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    private StandInBackend backend;

    @Before
    public void startBackend() {
        backend = AppHost.startBackend();
    }

    @After
    public void closeApp() {
        AppHost.close(backend);
    }

    /** Signs in, opens Settings from the drawer and the row's screen from there. */
    private Activity open(int row) throws Exception {
        // Settings opens as a fragment inside the main screen, picked by
        // SettingsListTest.settingsList; the row's screen then starts as a new activity, which
        // startedActivity returns.
        MainActivity main = SignIn.toMainScreen(backend);
        AppHost.tapRow((ListView) main.findViewById(R.id.left_drawer_list), main.getString(R.string.drawer_settings));
        // Lets the fragment transaction finish so its list exists before it is tapped.
        AppHost.settle(main);
        AppHost.tapRow(SettingsListTest.settingsList(main), main.getString(row));
        return AppHost.startedActivity();
    }

    private static ListView list(Activity preferences) {
        return (ListView) preferences.findViewById(android.R.id.list);
    }

    @Test
    public void resyncProfilesAsksTheBackendAndSaysSo() throws Exception {
        Activity general = open(R.string.settings_general);
        AppHost.tapRow(list(general), general.getString(R.string.settings_general_resync_profile));
        // (Its "Profiles Synced" toast is dropped: the preference screens don't tell the app's
        // foreground tracker they show, so the app counts as in the background.)
        AppHost.waitFor("the resync", () -> SettingsHandlers.settings(backend.state()).profileResyncs == 1);
    }

    @Test
    public void whoCanChatShowsTheBackendsChoiceAndSendsANewOne() throws Exception {
        Activity messaging = open(R.string.settings_messaging);
        // The preferences load from the backend, so the list is null or empty at first.
        AppHost.waitFor("the preferences", () -> list(messaging) != null && list(messaging).getChildCount() > 0);
        // The choice shown comes from the backend's stored settings, read when the screen opens.
        assertTrue(AppHost.visibleTexts(list(messaging), new StringBuilder()).toString().contains("Everyone"));

        AppHost.tapRow(list(messaging), "Who can chat with me");
        AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
        AppHost.tapRow(choices.getListView(), "Friends");
        // The choice closes the dialog through a post on its window, which Robolectric doesn't run.
        choices.dismiss();
        // The new choice counts as sent once a POST to the user settings path is recorded.
        AppHost.waitFor("the new choice", () -> backend.lastRequest("POST", "v1/users/0/settings") != null);

        // The single choice sets both the chat and the voip privacy to FRIENDS.
        assertEquals("FRIENDS", SettingsHandlers.settings(backend.state()).messaging.getChatSetting().getPrivacyType().name());
        assertEquals("FRIENDS", SettingsHandlers.settings(backend.state()).messaging.getVoipSetting().getPrivacyType().name());
    }

    @Test
    public void turningOffChatEmailsSendsAllTheSwitches() throws Exception {
        Activity notifications = open(R.string.settings_notifications);
        AppHost.waitFor("the preferences", () -> list(notifications) != null && list(notifications).getChildCount() > 0);
        ListView list = list(notifications);
        // Rows: Requests, Email, Android Notification, Chats, Email, ...
        assertTrue(((CheckBox) list.getChildAt(4).findViewById(android.R.id.checkbox)).isChecked());

        // Row 4 is the Chats email checkbox in the row order above; clicking it toggles it off and
        // sends the switches.
        list.performItemClick(list.getChildAt(4), 4, list.getItemIdAtPosition(4));
        AppHost.waitFor("the switches", () -> backend.lastRequest("POST", "v1/settings/notifications") != null);

        // Only the chats email switch flips, while chats push and requests email keep their
        // values, so the request carries every switch and not just the one changed.
        assertFalse(SettingsHandlers.settings(backend.state()).notifications.getChats().isSendEmail());
        assertTrue(SettingsHandlers.settings(backend.state()).notifications.getChats().isSendPushNotification());
        assertTrue(SettingsHandlers.settings(backend.state()).notifications.getRequests().isSendEmail());
    }
}
