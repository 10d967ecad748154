/*
 * Checks that a value chosen in the profile value search replaces the value being edited and is
 * sent to the backend. The test signs in and opens My Profile from the drawer. It hands
 * MyProfileContainer a box model for the existing value, so the container shows its search pane.
 * It types a query, clicks the matching result, and waits until the edit request is recorded and
 * the container is back on its list. The recorded request body then shows which value id and text
 * were sent.
 */
package com.weldero.app.search;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.login.SignIn;
import com.weldero.app.profile.view.MyProfileContainer;
import com.weldero.app.search.model.ProfileSearchBoxModel;
import com.weldero.app.search.view.ProfileSearchContainer;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.Recorded;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile value search: a value picked there replaces the one edited on My Profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSearchTest {

    private StandInBackend backend;

    @Before
    public void startBackend() {
        backend = AppHost.startBackend();
    }

    @After
    public void closeApp() {
        AppHost.close(backend);
    }

    /**
     * Joins every visible text under the view into one string, so contains checks match text
     * anywhere in a row.
     */
    private static String text(View view) {
        return AppHost.visibleTexts(view, new StringBuilder()).toString();
    }

    /** The index of the list's row that shows the text, or -1. */
    private static int position(ListView list, String label) {
        // Builds each row through the adapter with no convertView, so rows not laid out on screen
        // are found too; returns the first match, so a label contained in an earlier row's text
        // hits that row.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text(list.getAdapter().getView(i, null, list)).contains(label)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aValuePickedInTheSearchReplacesTheEditedProfileValue() throws Exception {
        MainActivity main = SignIn.toMainScreen(backend);
        ListView drawer = (ListView) main.findViewById(R.id.left_drawer_list);
        int profile = position(drawer, main.getString(R.string.drawer_profile));
        // A -1 from position would make getView fail here, so the drawer must contain the profile
        // label.
        drawer.performItemClick(drawer.getAdapter().getView(profile, null, drawer), profile, profile);
        final Activity myProfile = AppHost.startedActivity();
        // My Profile's edit of the Jazz value (its row is the profile screen's) opens the search with it.
        ProfileSearchBoxModel jazz = new ProfileSearchBoxModel();
        // The model carries the existing value's ids and label; its value id 3701 must reappear in
        // the edit request checked below.
        jazz.setCategoryValueId("3701");
        jazz.setCategoryId("37");
        jazz.setCategoryLabel("Music");
        jazz.setType(4);
        jazz.setText("Jazz");
        ((MyProfileContainer) myProfile.findViewById(R.id.my_profile_container)).showSearchContainerWithBoxModel(jazz);

        final ProfileSearchContainer search = (ProfileSearchContainer) myProfile.findViewById(R.id.my_profile_container_search);
        ((EditText) search.findViewById(R.id.natural_search_edit_text)).setText("rock");
        final ListView results = (ListView) search.findViewById(R.id.search_results_list).findViewById(android.R.id.list);
        AppHost.waitFor("the values found", () -> position(results, "Rock") >= 0);
        int rock = position(results, "Rock");
        results.performItemClick(results.getAdapter().getView(rock, null, results), rock, 0);

        final MyProfileContainer container = (MyProfileContainer) myProfile.findViewById(R.id.my_profile_container);
        // Both conditions are needed because the request can be recorded before the container
        // switches back, or the other way round.
        AppHost.waitFor("the profile list again", () -> backend.lastRequest("POST", "v2/profileitems/edit") != null
                && container.getCurrentView() == myProfile.findViewById(R.id.my_profile_container_list));
        Recorded edit = backend.lastRequest("POST", "v2/profileitems/edit");
        // The body must hold the new text and still the edited value id 3701, and must not hold
        // 3702; the body is the assertion message, so a failure prints what was sent.
        assertTrue(edit.body, edit.body.contains("Rock") && edit.body.contains("3701"));
        assertTrue(edit.body, !edit.body.contains("3702"));
    }
}
