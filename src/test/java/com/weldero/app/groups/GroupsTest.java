/*
 * Opens the groups list from the drawer against a test backend that has groups turned on. Setup
 * clears the group list's static query throttle, enables groups in the backend config, signs in
 * and taps Join groups. It holds the backend state's lock until the stored list is bound, then
 * waits for both server groups to appear. The tests join CTIA Wireless and land on its survey, see
 * the already-a-member dialog for DC Jazz Club and leave it from the opened row, and get a 409
 * when the backend already counts the user in CTIA. Rows are found by their visible text and
 * rebuilt from the adapter on each lookup.
 */
package com.weldero.app.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.groups.fragment.GroupListFragment;
import com.weldero.app.groups.fragment.GroupSurveyFragment;
import com.weldero.app.groups.view.GroupRowView;
import com.weldero.app.login.SignIn;
import com.weldero.data.query.QueryThrottle;
import com.weldero.data.query.SrQueryGroups;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The groups list, from the drawer's Join groups: joining, leaving, and groups the user is in. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    private StandInBackend backend;
    private MainActivity main;

    @Before
    public void openTheGroups() throws Exception {
        // A fresh process: the group list's once-a-minute sync has not run yet.
        ReflectionHelpers.<QueryThrottle<?>>getStaticField(SrQueryGroups.class, "sQueryThrottle").clearThrottles();
        backend = AppHost.startBackend();
        synchronized (backend.state()) {
            // Groups are turned on in the backend's config so the drawer offers Join groups, which
            // setup waits for.
            backend.state().config.setGroups(true);
        }
        main = SignIn.toMainScreen(backend);
        ListView drawer = (ListView) main.findViewById(R.id.left_drawer_list);
        // The row is looked up by its localized label and may appear only after sign-in, hence the
        // wait.
        AppHost.waitFor("the Join groups row", () -> position(drawer, main.getString(R.string.drawer_join_groups)) >= 0);
        int join = position(drawer, main.getString(R.string.drawer_join_groups));
        // As over a real network, the server's list arrives after the stored (empty) one shows.
        synchronized (backend.state()) {
            // The click and the wait for the stored list both run inside the lock on the backend's
            // state, so the stored list is bound before the server's list is checked below.
            drawer.performItemClick(drawer.getAdapter().getView(join, null, drawer), join, join);
            // A non-null cursor, even an empty one, means the stored groups are bound.
            AppHost.waitFor("the stored groups", () -> groups() != null
                    && ((GroupListFragment) main.getSupportFragmentManager().findFragmentById(R.id.content)).getAdapter().getCursor() != null);
        }
        // Both groups must be present before any test starts.
        AppHost.waitFor("the groups", () -> position(groups(), "DC Jazz Club") >= 0 && position(groups(), "CTIA Wireless") >= 0);
    }

    @After
    public void closeApp() {
        AppHost.close(backend);
    }

    private static int position(ListView list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh with no view to reuse and matched on its visible text; the
            // first match wins.
            if (AppHost.visibleTexts(list.getAdapter().getView(i, null, list), new StringBuilder()).toString().contains(label)) {
                return i;
            }
        }
        // -1 when no row shows the label, which lets the setup waits poll for it.
        return -1;
    }

    private ListView groups() {
        Fragment content = main.getSupportFragmentManager().findFragmentById(R.id.content);
        // Null while another fragment fills R.id.content, so waits can check it safely.
        return content instanceof GroupListFragment ? ((GroupListFragment) content).getListView() : null;
    }

    private GroupRowView row(String label) {
        // Every call builds a new row view from current data; a test that changes the row itself,
        // such as opening its cabinet, keeps that one view.
        return (GroupRowView) groups().getAdapter().getView(position(groups(), label), null, groups());
    }

    @Test
    public void joiningAGroupPostsTheMembershipAndOpensItsSurvey() throws Exception {
        // The user is not in CTIA, so its leave button is hidden.
        assertFalse(row("CTIA Wireless").getLeaveButton().isShown());
        row("CTIA Wireless").getFrontView().performClick();

        // The survey counts as open only once its fragment fills the content and its question is
        // drawn.
        AppHost.waitFor("the survey", () -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof GroupSurveyFragment
                && AppHost.visibleTexts(main.findViewById(android.R.id.list), new StringBuilder()).toString().contains("Which topics interest you?"));
        assertEquals(200, backend.lastRequest("POST", "v2/groups/ctia/membership").status);
        // groups.get(0) is the ctia group in the backend's list, and the user's member id 100 is
        // now in it.
        assertTrue(backend.state().groups.get(0).members.contains("100"));
        assertEquals(200, backend.lastRequest("GET", "v2/surveys/ctia").status);
    }

    @Test
    public void aMemberIsToldSoAndLeavesBySwipingTheRowOpen() throws Exception {
        row("DC Jazz Club").getFrontView().performClick();
        // Tapping a group the user already belongs to shows this dialog instead of posting.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You are already a member of this group", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();

        GroupRowView jazz = row("DC Jazz Club");
        // openCabinet shows the leave button as a swipe would.
        jazz.openCabinet();
        assertTrue(jazz.getLeaveButton().getVisibility() == View.VISIBLE);
        jazz.getLeaveButton().performClick();
        AppHost.waitFor("the leave", () -> backend.lastRequest("DELETE", "v2/groups/dcjazz/membership") != null);
        assertEquals(200, backend.lastRequest("DELETE", "v2/groups/dcjazz/membership").status);
        // groups.get(1) is dcjazz, and the user's id is gone from its members.
        assertFalse(backend.state().groups.get(1).members.contains("100"));
    }

    @Test
    public void joiningAGroupTheServerAlreadyCountsTheUserInSaysSoAndStaysOnTheList() throws Exception {
        synchronized (backend.state()) {
            // The backend now counts the user in CTIA while the app's list still shows them
            // outside it, so the join is answered with 409.
            backend.state().groups.get(0).members.add("100");
        }
        row("CTIA Wireless").getFrontView().performClick();

        AppHost.waitFor("the answer", () -> backend.lastRequest("POST", "v2/groups/ctia/membership") != null
                && ShadowToast.getTextOfLatestToast() != null);
        assertEquals(409, backend.lastRequest("POST", "v2/groups/ctia/membership").status);
        // The toast's text ends with a period, unlike the dialog's message in the test above.
        assertEquals("You are already a member of this group.", ShadowToast.getTextOfLatestToast());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof GroupListFragment);
    }
}
