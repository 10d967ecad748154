/*
 * Edits a connection in EditConnectionActivity against a test backend seeded in setup with
 * connection 5, which has two criteria and no name. Setup adds it under the backend state's lock,
 * signs in, opens the editor for id 5 and waits until both criteria rows are drawn. The tests then
 * remove a criterion and turn the alert on before saving; retry a save the backend answered with
 * 404; add criteria through a radio category and a searched autotext category; and post a new
 * value under a chosen category as a new connection. The helpers read the criteria container and
 * the list of whichever fragment fills R.id.content, tap list rows by their text, and type into
 * the search view.
 */
package com.weldero.app.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.weldero.api.v2.model.connection.SrConnection;
import com.weldero.app.R;
import com.weldero.app.connection.activity.EditConnectionActivity;
import com.weldero.app.connection.fragment.ChooseCategoryFragment;
import com.weldero.app.connection.fragment.EditConnectionFragment;
import com.weldero.app.login.SignIn;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.Models;
import com.weldero.stubs.server.Recorded;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Editing a connection: its criteria, name, pin and alert, adding criteria, creating one from a new value. */
@RunWith(RobolectricTestRunner.class)
public class EditConnectionTest {

    /** A connection of the user's with two criteria and no name yet. */
    private static final String JAZZ_AND_TECH = "{\"connection_id\": \"5\", \"order\": 5, \"is_pinned\": true, \"is_alert\": false,"
            + " \"category_values\": [{\"id\": \"3701\", \"label\": \"Jazz\", \"type\": \"category_value\", \"category_id\": 37},"
            + " {\"id\": \"5501\", \"label\": \"Technology\", \"type\": \"category_value\", \"category_id\": 55}]}";

    private StandInBackend backend;
    private EditConnectionActivity activity;

    @Before
    public void openTheConnection() throws Exception {
        backend = AppHost.startBackend();
        // Every change the tests make to the backend's state is done while holding the lock on
        // that state object.
        synchronized (backend.state()) {
            // The id 5 here is the id the intent below asks to edit.
            backend.state().connections.add(Models.GSON.fromJson(JAZZ_AND_TECH, SrConnection.class));
        }
        SignIn.toMainScreen(backend);
        activity = (EditConnectionActivity) AppHost.start(EditConnectionActivity.class,
                EditConnectionActivity.createEditConnectionIntent(RuntimeEnvironment.getApplication(), "5"));
        // Two rows match the two category values in JAZZ_AND_TECH; Industry is not in that JSON,
        // so the wait also covers the rows' category text being filled in.
        AppHost.waitFor("the criteria", () -> criteria().getChildCount() == 2 && text(criteria()).contains("Industry"));
    }

    @After
    public void closeApp() {
        AppHost.close(backend);
    }

    private ViewGroup criteria() {
        return (ViewGroup) activity.findViewById(R.id.connection_edit_category_values_layout);
    }

    private static String text(View view) {
        return AppHost.visibleTexts(view, new StringBuilder()).toString();
    }

    private ListView list() {
        Fragment content = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        // The list belongs to whichever fragment fills R.id.content at the time, so the same
        // helper serves the category list, value list and category chooser.
        return (ListView) content.getView().findViewById(android.R.id.list);
    }

    /** Taps the list's row that shows the text. */
    private void tapRow(String label) {
        ListView list = list();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row view is built fresh from the adapter with no view to reuse, and matched on
            // its visible text.
            View row = list.getAdapter().getView(i, null, list);
            if (text(row).contains(label)) {
                // The item id is passed too, so the click reaches the list's listener as a real
                // tap would, and settle lets the screen change that follows take effect.
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                AppHost.settle(activity);
                return;
            }
        }
        // A missing label fails with every row's text in the message.
        throw new AssertionError("No row " + label + " in " + text(list));
    }

    /** Types into the value search's search view, as the user would. */
    private void searchFor(final String query) throws Exception {
        // The search view may only appear after the fragment change, so the wait comes before
        // setQuery.
        AppHost.waitFor("the search view", () -> AppHost.find(activity.getWindow().getDecorView(), SearchView.class) != null);
        // Passing false only types the query without submitting, so the app must react to the text
        // change itself.
        AppHost.find(activity.getWindow().getDecorView(), SearchView.class).setQuery(query, false);
    }

    private boolean editorShown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof EditConnectionFragment;
    }

    @Test
    public void criteriaNamePinAndAlertAreEditedAndDoneSavesThem() throws Exception {
        assertTrue(activity.findViewById(R.id.connection_name_layout).isShown());
        // The name field shows the two criteria labels joined, although the seeded connection has
        // no name.
        assertEquals("Jazz and Technology", ((EditText) activity.findViewById(R.id.connection_name_edit_text)).getText().toString());
        assertTrue(activity.findViewById(R.id.pin_switch).isShown());

        criteria().getChildAt(0).findViewById(R.id.icon_remove).performClick();
        AppHost.settle(activity);
        assertEquals(1, criteria().getChildCount());
        // Once only one criterion is left, the name section is hidden.
        assertFalse(activity.findViewById(R.id.connection_name_layout).isShown());

        activity.findViewById(R.id.alert_switch).performClick();
        // Turning the alert on reveals its range section.
        assertTrue(activity.findViewById(R.id.alert_range_section).isShown());
        View done = activity.findViewById(R.id.actionbar_done);
        assertNotNull(done);
        assertTrue(done.isShown());
        done.performClick();

        // The activity finishing after Done marks the save as complete.
        AppHost.waitFor("the save", () -> activity.isFinishing());
        Recorded put = backend.lastRequest("PUT", "v2/connections/5/");
        assertEquals(200, put.status);
        // The last connection in the backend's list is read as the saved one.
        SrConnection saved = backend.state().connections.get(backend.state().connections.size() - 1);
        assertEquals(1, saved.getCategoryValues().size());
        assertEquals("Technology", saved.getCategoryValues().get(0).getLabel());
        assertTrue(saved.getIsAlert());
        assertEquals(Integer.valueOf(402), saved.getAlertRange());
    }

    @Test
    public void aSaveTheServerRefusedIsSentAgainOnTheNextDone() throws Exception {
        ((EditText) activity.findViewById(R.id.connection_name_edit_text)).setText("Late Jazz");
        SrConnection stored;
        synchronized (backend.state()) {
            // With connection 5 taken out of the backend state, the next PUT to it gets 404; the
            // object is kept so it can be put back.
            stored = backend.state().connections.remove(backend.state().connections.size() - 1);
        }
        activity.findViewById(R.id.actionbar_done).performClick();
        // waitForRequest blocks until the PUT is recorded and returns it, so its status can be
        // checked at once.
        assertEquals(404, AppHost.waitForRequest(backend, "PUT", "v2/connections/5/").status);
        // Settling lets the app handle the refused save before the connection is restored.
        AppHost.settle(activity);
        synchronized (backend.state()) {
            // The same object goes back, so the second save finds connection 5 again.
            backend.state().connections.add(stored);
        }

        activity.findViewById(R.id.actionbar_done).performClick();
        AppHost.waitFor("the second save", () -> activity.isFinishing());
        assertEquals(200, backend.lastRequest("PUT", "v2/connections/5/").status);
        // stored is the very object put back into the list, so its label shows that the second
        // PUT's name change was applied to it.
        assertEquals("Late Jazz", stored.getLabel());
    }

    @Test
    public void aRadioCategoryAndAnAutotextCategoryEachAddACriterion() throws Exception {
        activity.findViewById(R.id.connection_edit_add_criteria).performClick();
        AppHost.settle(activity);
        tapRow("Gender");
        tapRow("Female");
        // Picking Female in a radio category returns straight to the editor, with no search step.
        assertTrue(editorShown());
        assertTrue(text(criteria()).contains("Female"));

        activity.findViewById(R.id.connection_edit_add_criteria).performClick();
        AppHost.settle(activity);
        tapRow("Employer");
        searchFor("acme");
        AppHost.waitFor("the values found", () -> text(list()).contains("Acme Labs"));
        // The value search sent the chosen category's id, 32, as its category_id query parameter.
        assertEquals("32", backend.lastRequest("GET", "v2/category_values/").query.get("category_id"));
        tapRow("Acme Labs");

        assertTrue(editorShown());
        // Four rows: the two seeded criteria plus Female and Acme Labs.
        assertEquals(4, criteria().getChildCount());
        assertTrue(text(criteria()).contains("Acme Labs"));
    }

    @Test
    public void aNewValueInAChosenCategoryIsPostedAsAConnection() throws Exception {
        activity.findViewById(R.id.connection_edit_add_criteria).performClick();
        AppHost.settle(activity);
        // The header button starts adding a value that does not exist yet.
        activity.findViewById(R.id.conn_add_header_button).performClick();
        AppHost.settle(activity);
        searchFor("Blue Note");
        // The typed text itself shows as a row, which is what gets tapped next.
        AppHost.waitFor("the new value row", () -> text(list()).contains("Blue Note"));
        tapRow("Blue Note");
        // Tapping a new value asks for its category before anything is posted.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ChooseCategoryFragment);
        tapRow("Music");

        AppHost.waitFor("the new connection", () -> activity.isFinishing());
        assertEquals(200, backend.lastRequest("POST", "v2/connections/").status);
        SrConnection created = backend.state().connections.get(backend.state().connections.size() - 1);
        assertEquals("Blue Note", created.getLabel());
        assertTrue(created.getIsPinned());
        // The created value's category id, 37, is the same as the Jazz value's category in
        // JAZZ_AND_TECH.
        assertEquals("37", created.getCategoryValues().get(0).getCategoryId());
    }
}
