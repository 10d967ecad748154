/*
 * Exercises the search screen opened from the main screen's floating search box: its suggestions
 * and categories pane, results as the user types, the category filter reached from the results
 * footer, and the user lists its results open. A SafeViewFlipper switches between panes, and pane
 * reads which child is displayed so tests can compare it with SearchContainer's index constants.
 * Tests set the query text and click rows built through the list adapter. They then poll with
 * AppHost.waitFor until the backend has recorded the matching v2/search request and the expected
 * row is shown.
 */
package com.weldero.app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.core.view.SafeViewFlipper;
import com.weldero.app.login.SignIn;
import com.weldero.app.search.activity.SearchActivity;
import com.weldero.app.search.view.SearchContainer;
import com.weldero.app.stats.mediator.PinsMapMediator;
import com.weldero.app.user.activity.UserListActivity;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.Recorded;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search screen: opened from the main screen's search box, searching as the user types. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Started anew before each test and closed after it.
     */
    private StandInBackend backend;

    @Before
    public void startBackend() {
        backend = AppHost.startBackend();
    }

    @After
    public void closeApp() {
        AppHost.close(backend);
    }

    /** Signed in, the search screen as the main screen's search box opens it. */
    private SearchActivity openSearch() throws Exception {
        MainActivity main = SignIn.toMainScreen(backend);
        // The click goes to the floating container inside the search box, not to the box itself.
        main.findViewById(R.id.stats_search_box).findViewById(R.id.floating_search_container).performClick();
        // The cast fails if the box started any other activity.
        return (SearchActivity) AppHost.startedActivity();
    }

    private static int pane(SearchActivity activity) {
        return ((SafeViewFlipper) activity.findViewById(R.id.search_flipper)).getDisplayedChild();
    }

    private static ListView results(SearchActivity activity) {
        // The results view wraps the ListView itself, found by the platform's list id.
        return (ListView) activity.findViewById(R.id.search_results_list).findViewById(android.R.id.list);
    }

    /** The index of the list's row (headers and footers included) that shows the text, or -1. */
    private static int position(ListView list, String label) {
        // Counts over the adapter rather than the visible children, so header and footer rows are
        // included and the index matches the position performItemClick expects.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (AppHost.visibleTexts(list.getAdapter().getView(i, null, list), new StringBuilder()).toString().contains(label)) {
                return i;
            }
        }
        return -1;
    }

    private Recorded search(String q, String categoryId) {
        // Returns the first recorded request that matches. A null categoryId matches only requests
        // with no category_id key at all, which tells the unfiltered search from a filtered one.
        // For example, q "a" with category_id "37" matches search("a", "37") but not search("a",
        // null).
        for (Recorded request : backend.requests()) {
            if (request.path.equals("v2/search") && q.equals(request.query.get("q"))
                    && (categoryId == null ? !request.query.containsKey("category_id") : categoryId.equals(request.query.get("category_id")))) {
                return request;
            }
        }
        return null;
    }

    private static void type(SearchActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.natural_search_edit_text)).setText(text);
    }

    @Test
    public void theSearchBoxOpensTheSearchScreenOnItsSuggestionsAndCategories() throws Exception {
        final SearchActivity search = openSearch();
        // Suggestions are added as child views once loaded, so a non-empty container means they
        // arrived.
        AppHost.waitFor("the suggestions", () -> ((android.view.ViewGroup) search.findViewById(R.id.suggestions_container)).getChildCount() > 0);

        assertEquals(SearchContainer.COMPONENTS_INDEX, pane(search));
        assertTrue(AppHost.visibleTexts(search.findViewById(R.id.suggestions_container), new StringBuilder()).toString().contains("Jazz"));
        ListView categories = (ListView) search.findViewById(R.id.search_components_list);
        assertTrue(position(categories, "Industry") > 0);
    }

    @Test
    public void typingSearchesLocallyThenOnTheServerAndTheCategoryChipNarrowsIt() throws Exception {
        final SearchActivity search = openSearch();
        type(search, "a");
        // Nothing is stored for "a" yet: the stand-in's results arrive after the delay.
        AppHost.waitFor("the results for a", () -> search("a", null) != null && position(results(search), "Jazz") >= 0);
        assertEquals(SearchContainer.RESULTS_INDEX, pane(search));
        // The unfiltered results also hold this row, which the Music filter later removes.
        assertTrue(position(results(search), "Ben Carter") >= 0);

        // The footer opens the category list; picking Music narrows the search to it.
        View footer = results(search).getAdapter().getView(results(search).getAdapter().getCount() - 1, null, results(search));
        // Clicking the footer view itself switches the flipper to the category pane right away, as
        // the next assertion checks with no wait.
        footer.performClick();
        assertEquals(SearchContainer.SELECT_CATEGORY_INDEX, pane(search));
        ListView categories = (ListView) search.findViewById(R.id.search_select_category_list);
        AppHost.waitFor("the categories", () -> position(categories, "Music") >= 0);
        int music = position(categories, "Music");
        // Music is category 37, which the narrowed search must send as category_id.
        categories.performItemClick(categories.getAdapter().getView(music, null, categories), music, 0);

        // Waits both for the request carrying category_id 37 and for a Music value row to be
        // shown.
        AppHost.waitFor("the results for a in Music", () -> search("a", "37") != null && position(results(search), "Classical") >= 0);
        assertEquals(SearchContainer.RESULTS_INDEX, pane(search));
        assertTrue(position(results(search), "Jazz") >= 0);
        // Rows from the unfiltered search that lie outside Music are gone, and the chip text names
        // the chosen category.
        assertEquals(-1, position(results(search), "Ben Carter"));
        assertEquals(-1, position(results(search), "Healthcare"));
        assertEquals("Music", ((android.widget.TextView) search.findViewById(R.id.category_filter_text)).getText().toString());
    }

    @Test
    public void aValueResultOpensItsUserListAndAllResultsOpensTheQueryList() throws Exception {
        final SearchActivity search = openSearch();
        type(search, "jazz");
        AppHost.waitFor("the results", () -> position(results(search), "Jazz") >= 0);

        int jazz = position(results(search), "Jazz");
        ListView list = results(search);
        // A value row opens UserListActivity with the value id as the mediator's screen id; the
        // all-results suggestion below opens it with the raw query instead.
        list.performItemClick(list.getAdapter().getView(jazz, null, list), jazz, 0);
        // Robolectric records started intents in order, and getNextStartedActivity takes the
        // oldest one not yet read.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3701", ((PinsMapMediator) intent.getParcelableExtra("pinsMapMediator")).getScreenId());

        search.findViewById(R.id.search_all_results_suggestion).performClick();
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("jazz", ((PinsMapMediator) intent.getParcelableExtra("pinsMapMediator")).getScreenId());
    }

    @Test
    public void backLeavesTheSelectCategoryPaneFirstThenTheScreen() throws Exception {
        SearchActivity search = openSearch();
        // No wait for results: only the footer is needed, and it is clicked straight after typing.
        type(search, "jazz");
        View footer = results(search).getAdapter().getView(results(search).getAdapter().getCount() - 1, null, results(search));
        footer.performClick();
        assertEquals(SearchContainer.SELECT_CATEGORY_INDEX, pane(search));

        // The first back returns to the components pane, not to the results, and keeps the
        // activity; only the second one finishes it.
        search.onBackPressed();
        assertEquals(SearchContainer.COMPONENTS_INDEX, pane(search));
        assertFalse(search.isFinishing());
        search.onBackPressed();
        assertTrue(search.isFinishing());
    }
}
