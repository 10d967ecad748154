/*
 * Opens another user's card profile directly from a user row built in the test, after signing in,
 * and checks what the card shows and what its controls send. openChloe sets only the row's id and
 * name and starts the activity with the intent createIntent builds from it, so the rest of the
 * profile must load from the backend. One test checks that the friends in common list can be shown
 * again after a content change brings the profile back. The other seeds an extra value before
 * opening, then checks the loaded values and the two alert controls.
 */
package com.weldero.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.login.SignIn;
import com.weldero.app.profile.activity.ProfileActivity;
import com.weldero.app.profile.view.FriendsInCommonListView;
import com.weldero.data.dao.DbUserRowData;
import com.weldero.data.query.SrResource;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.ProfileHandlers;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The card-style profile of another user, opened from a user row (its public entry). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class OtherUserCardProfileTest {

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
     * Joins the visible texts of the activity's whole window, so one check can span the header,
     * the cards and the lists.
     */
    private static String shown(Activity activity) {
        return AppHost.visibleTexts(activity.getWindow().getDecorView(), new StringBuilder()).toString();
    }

    private Activity openChloe() {
        // Only the id and name are set; everything else the card shows must come from the backend.
        DbUserRowData row = new DbUserRowData();
        row.setUserId("102");
        row.setName("Chloe Nguyen");
        return AppHost.start(ProfileActivity.class, ProfileActivity.createIntent(main, row));
    }

    @Test
    public void theFriendsInCommonTitleOpensTheirListAgainAfterTheProfileReloads() throws Exception {
        Activity profile = openChloe();
        // Waiting for the count text means the profile data has arrived before the title is
        // clicked.
        AppHost.waitFor("the profile", () -> shown(profile).contains("2 Friends in Common"));
        profile.findViewById(R.id.profile_card_friends_in_common_title).performClick();
        FriendsInCommonListView friends = AppHost.find(profile.getWindow().getDecorView(), FriendsInCommonListView.class);
        // The list must be on screen and its adapter must hold two common friends.
        AppHost.waitFor("the friends in common", () -> friends.isShown() && friends.getAdapter().getCount() == 2);

        // A sync of the user's row shows the profile again, the list still attached behind it.
        profile.getContentResolver().notifyChange(SrResource.USER_DETAIL.getUri(), null);
        // After the change, the same list view must be hidden and the profile text visible again;
        // the reference kept above is reused for the second check.
        AppHost.waitFor("the profile again", () -> !friends.isShown() && shown(profile).contains("2 Friends in Common"));
        // A second tap on the title must show that same list again; settle runs pending work
        // before the check.
        profile.findViewById(R.id.profile_card_friends_in_common_title).performClick();
        AppHost.settle(profile);
        assertTrue(friends.isShown());
    }

    @Test
    public void showsTheUserAndSendsTheAlertChoices() throws Exception {
        synchronized (backend.state()) {
            // Rock (Music) first, so her Running (Sports) is the second category of Interests
            backend.state().person("102").values.add(0, "3702");
        }
        Activity profile = openChloe();
        // The college value appearing is taken as the sign that the values have loaded.
        AppHost.waitFor("the profile's values", () -> shown(profile).contains("Georgetown University"));
        String shown = shown(profile);
        assertTrue(shown, shown.contains("Engineer") && shown.contains("Nguyen Structures")
                && shown.contains("2 Friends in Common") && shown.contains("Running"));
        // Visible texts are joined with a newline after each one, so this checks that Rock is
        // listed directly before Sports.
        assertTrue(shown, shown.contains("Rock\nSports\n"));
        assertTrue(shown, shown.contains("Structural engineer. Bridges mostly."));

        // Kept so its visibility can be checked after the switch is turned on.
        View neverSend = profile.findViewById(R.id.profile_card_alert_check);
        neverSend.performClick();
        // The check box posts alertblock for user 102, and the switch then posts alert.
        assertEquals(200, AppHost.waitForRequest(backend, "POST", "v2/users/102/alertblock").status);
        profile.findViewById(R.id.profile_card_alert_switch).performClick();
        assertEquals(200, AppHost.waitForRequest(backend, "POST", "v2/users/102/alert").status);
        // Once the switch is on, the never-send control must be gone from the layout.
        assertEquals(View.GONE, neverSend.getVisibility());
        synchronized (backend.state()) {
            // Both alert and alertBlock must now be set on profile 102 at the backend.
            assertTrue(ProfileHandlers.profiles(backend.state()).of("102").alert);
            assertTrue(ProfileHandlers.profiles(backend.state()).of("102").alertBlock);
        }
    }
}
