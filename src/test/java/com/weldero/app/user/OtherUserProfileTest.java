package com.weldero.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.login.SignIn;
import com.weldero.app.user.activity.DeprProfileActivity;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.ProfileHandlers;
import com.weldero.stubs.server.Recorded;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Another user's profile, opened as a list row or a map pin opens it, and what it leads to. */
@RunWith(RobolectricTestRunner.class)
public class OtherUserProfileTest {

    private StandInBackend backend;
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        backend = AppHost.startBackend();
        main = SignIn.toMainScreen(backend);
    }

    @After
    public void closeApp() {
        AppHost.close(backend);
    }

    /**
     * Returns only after the profile GET for uid has reached the backend and the activity has
     * settled.
     */
    private Activity open(String uid, ProfilePage page) throws Exception {
        Activity profile = AppHost.start(DeprProfileActivity.class,
                DeprProfileActivity.createIntentForOtherUserAtPage(main, uid, page));
        AppHost.waitFor("the profile to load", () -> backend.lastRequest("GET", "v1/users/" + uid) != null);
        AppHost.settle(profile);
        return profile;
    }

    private static String shown(Activity activity) {
        return AppHost.visibleTexts(activity.getWindow().getDecorView(), new StringBuilder()).toString();
    }

    /**
     * Polls until the text appears anywhere in the window's visible text, for content that loads
     * after a tap.
     */
    private void waitForText(final Activity activity, final String text) throws Exception {
        AppHost.waitFor("\"" + text + "\" on screen", () -> shown(activity).contains(text));
    }

    @Test
    public void aboutPageShowsTheUserAndWhatIsInCommonWhoseTapListsTheFriends() throws Exception {
        Activity profile = open("102", ProfilePage.ABOUT);
        String shown = shown(profile);
        assertTrue(shown, shown.contains("Chloe Nguyen") && shown.contains("Engineer") && shown.contains("Nguyen Structures"));
        View friends = profile.findViewById(R.id.profile_about_common_friends);
        // The shared-friend count is checked before the tap that lists those friends.
        assertEquals("2", ((TextView) friends.findViewById(R.id.profile_common_count)).getText().toString());
        View things = profile.findViewById(R.id.profile_about_common_things);
        assertEquals("1", ((TextView) things.findViewById(R.id.profile_common_count)).getText().toString());

        friends.performClick();
        // The friend list loads after the tap, so the first name is polled for and the second then
        // checked once.
        waitForText(profile, "Emma Brooks");
        assertTrue(shown(profile).contains("Ben Carter"));
    }

    @Test
    public void friendRequestGoesOutWithTheMessageAndThenShowsPending() throws Exception {
        Activity profile = open("102", ProfilePage.ABOUT);
        profile.findViewById(R.id.profile_request_button).performClick();
        // The tap brings up the request form; settling lets its message field and send button
        // appear first.
        AppHost.settle(profile);
        ((TextView) profile.findViewById(R.id.user_request_message)).setText("We met at the bridge expo");
        profile.findViewById(R.id.user_request_btn).performClick();

        Recorded sent = AppHost.waitForRequest(backend, "POST", "v1/users/102/requests/friend");
        assertEquals(200, sent.status);
        assertTrue(sent.body, sent.body.contains("We met at the bridge expo"));
        // Besides the request, the backend must record a pending friend request for 102.
        synchronized (backend.state()) {
            assertTrue(ProfileHandlers.profiles(backend.state()).of("102").pending.contains("friend"));
        }
    }

    @Test
    public void reportFromTheUserSettingsSendsTheReasonAndBlocks() throws Exception {
        Activity profile = open("101", ProfilePage.ABOUT);
        // The per-user settings are reached through the options menu item, then settled before
        // report_user is looked up.
        shadowOf(profile).clickMenuItem(R.id.other_user_settings_action);
        AppHost.settle(profile);
        profile.findViewById(R.id.report_user).performClick();
        AppHost.settle(profile);
        // Position 1 in the reason list becomes reason_id "1" in the report body.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);

        Recorded report = AppHost.waitForRequest(backend, "POST", "v1/users/101/report");
        assertTrue(report.body, report.body.contains("\"reason_id\":\"1\"") && report.body.contains("\"content_type\":\"user\""));
        // Reporting also blocks: a second POST, to privileges, must carry is_blocked true.
        Recorded privileges = AppHost.waitForRequest(backend, "POST", "v1/users/101/privileges");
        assertTrue(privileges.body, privileges.body.contains("\"is_blocked\":true"));
    }

    @Test
    public void restrictedLocationPageAsksWhereTheUserIs() throws Exception {
        synchronized (backend.state()) {
            // Seeded under the state's lock before opening, so the Location tab opens with this
            // value in place.
            backend.state().person("105").privacy = 3;
        }
        Activity profile = open("105", ProfilePage.LOCATION);
        View request = profile.findViewById(R.id.profile_location_restricted_request_btn);
        // A null here would mean the Location tab did not show its restricted request button.
        assertNotNull(request);
        request.performClick();
        AppHost.settle(profile);
        profile.findViewById(R.id.user_request_btn).performClick();

        assertEquals(200, AppHost.waitForRequest(backend, "POST", "v1/users/105/whereareyou").status);
    }
}
