/*
 * Checks the Settings screen reached from the drawer: the rows it lists, the feedback submenu that
 * starts a mail chooser, and the version footer that turns on developer mode after five taps.
 * Setup signs in and opens Settings before each test. settingsList, which other settings tests use
 * too, picks the list of the resumed SettingsFragment, so after a submenu opens it returns the
 * submenu's list. Developer mode is switched off after each test because the five-tap test turns
 * it on.
 */
package com.weldero.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.login.SignIn;
import com.weldero.app.settings.fragment.DeveloperSettingsActivity;
import com.weldero.app.settings.fragment.SettingsFragment;
import com.weldero.app.settings.view.VersionView;
import com.weldero.data.debug.DebugManager;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The drawer's Settings: its list, the feedback mails, and the version's five taps to developer mode. */
@RunWith(RobolectricTestRunner.class)
public class SettingsListTest {

    private StandInBackend backend;
    private MainActivity main;

    @Before
    public void openSettings() throws Exception {
        backend = AppHost.startBackend();
        main = SignIn.toMainScreen(backend);
        AppHost.tapRow((ListView) main.findViewById(R.id.left_drawer_list), main.getString(R.string.drawer_settings));
        AppHost.settle(main);
    }

    @After
    public void closeApp() {
        DebugManager.setDevModeEnabled(false);
        AppHost.close(backend);
    }

    /** The list of the settings screen showing now (the last one added). */
    public static ListView settingsList(MainActivity main) {
        ListView list = null;
        // Loops over every fragment and keeps the last resumed SettingsFragment, so when several
        // are stacked the one added last wins; returns null if none is resumed.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingsFragment && fragment.isResumed()) {
                list = (ListView) fragment.getView().findViewById(android.R.id.list);
            }
        }
        return list;
    }

    @Test
    public void feedbackOffersMailsToSupportWithTheRowAsSubject() throws Exception {
        String rows = AppHost.visibleTexts(settingsList(main), new StringBuilder()).toString();
        // Visible texts are joined with newlines, so the prefix pins the first six rows in order;
        // the Developer row is absent until developer mode is on.
        assertTrue(rows, rows.startsWith("Social Networks\nBattery Manager\nGeneral\nMessaging\nNotifications\nFeedback\n"));
        assertFalse(rows, rows.contains("Developer"));

        AppHost.tapRow(settingsList(main), "Feedback");
        AppHost.settle(main);
        // Feedback replaces the list with its submenu, and settingsList now returns that submenu's
        // list.
        AppHost.tapRow(settingsList(main), "Bug Report");

        // The mail is wrapped in a chooser, so the mail intent itself is read from the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("support@app-company.example", mail.getData().getSchemeSpecificPart());
        // The subject is the label of the row tapped.
        assertEquals("Bug Report", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void fiveTapsOnTheVersionTurnOnDeveloperModeWhoseRowOpensTheDeveloperSettings() throws Exception {
        ListView list = settingsList(main);
        // The list's footer, under its last row.
        View version = list.getAdapter().getView(list.getCount() - 1, null, list);
        assertTrue(((VersionView) version).getText().toString().startsWith("Version "));
        for (int i = 0; i < 5; i++) {
            // Each tap is a down and up pair sharing one down time; the short sleep spaces the
            // five taps apart in real time.
            long now = SystemClock.uptimeMillis();
            version.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
            version.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
            Thread.sleep(20);
        }
        // Runs the queued work so the toast has been shown before its text is read.
        AppHost.settle(main);
        assertEquals("Debug Mode enabled", ShadowToast.getTextOfLatestToast());

        // The same list now shows the Developer row, without reopening Settings.
        AppHost.tapRow(list, "Developer");
        assertTrue(AppHost.startedActivity() instanceof DeveloperSettingsActivity);
    }
}
