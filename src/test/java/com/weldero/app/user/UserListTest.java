/*
 * Opens the user list screen from a signed-in main screen in three modes: by name, by category
 * value and by free query. Each test checks both the requests a StandInBackend recorded and the
 * texts the list shows. Every test starts its own backend and the shared closeApp shuts it down;
 * the paging test first seeds that backend with more people than one page holds. Results are
 * awaited by polling with AppHost.waitFor. The paging and slider tests drive the views with
 * synthetic touch events, and scrollToEnd drags the list until its last row shows.
 */
package com.weldero.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.SeekBar;

import com.weldero.api.v2.model.connection.SrConnection;
import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.login.SignIn;
import com.weldero.app.stats.view.RangeSliderView;
import com.weldero.app.user.activity.UserListActivity;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.BackendState;
import com.weldero.stubs.server.Recorded;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The user list screen: its counts, the people it finds page by page, and saving its search. */
@RunWith(RobolectricTestRunner.class)
public class UserListTest {

    /**
     * Started inside each test rather than in a Before method, so the paging test can add people
     * before sign-in; closeApp stops whichever one ran.
     */
    private StandInBackend backend;

    @After
    public void closeApp() {
        AppHost.close(backend);
    }

    @Test
    public void nameSearchListsThePeopleWithThatName() throws Exception {
        backend = AppHost.startBackend();
        MainActivity main = SignIn.toMainScreen(backend);
        final Activity list = AppHost.start(UserListActivity.class, UserListActivity.createNameIntent(main, "Carter"));
        AppHost.waitFor("the list", () -> AppHost.visibleTexts(list.getWindow().getDecorView(), new StringBuilder())
                .toString().contains("Ben Carter"));

        // Both the counts call and the user-card call must carry the searched name as their name
        // query parameter.
        Recorded counts = backend.lastRequest("GET", "v2/counts/0/");
        assertEquals("Carter", counts.query.get("name"));
        Recorded cards = backend.lastRequest("GET", "v2/usercards");
        assertEquals("Carter", cards.query.get("name"));
        // No visible text may contain Chloe, so a person of that name must have been left out by
        // the name filter.
        assertTrue(!AppHost.visibleTexts(list.getWindow().getDecorView(), new StringBuilder()).toString().contains("Chloe"));
    }

    /**
     * A category value's list is titled with the value; scrolled to its end, it asks the stand-in
     * for the next page (offset by the page size) and shows the people of that page.
     */
    @Test
    public void scrollingToTheEndLoadsAndShowsTheNextPage() throws Exception {
        backend = AppHost.startBackend();
        synchronized (backend.state()) {
            // More jazz fans nearby than one page holds, each a little farther away than the last.
            for (int n = 1; n <= 105; n++) {
                BackendState.Person fan = new BackendState.Person();
                fan.uid = String.valueOf(1000 + n);
                fan.firstName = "Fan";
                fan.lastName = "No" + n;
                // Each fan is 0.0001 degrees of latitude, about 11 m, farther north than the last.
                // Distance order therefore follows their numbers, and Fan No105 is the farthest.
                fan.lat = SignIn.LAT + 0.0001 * n;
                fan.lon = SignIn.LON;
                // 3701 is the category value the list is opened with, so every fan matches it.
                fan.values.add("3701");
                backend.state().people.add(fan);
            }
        }
        MainActivity main = SignIn.toMainScreen(backend);
        final UserListActivity list = (UserListActivity) AppHost.start(UserListActivity.class,
                UserListActivity.createCategoryValueIntent(main, "3701", "Jazz"));
        // The ListView is nested inside the list wrapper and carries the platform list id.
        final ListView rows = (ListView) list.findViewById(R.id.list_view_wrapper).findViewById(android.R.id.list);
        AppHost.waitFor("the first page", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 100);
        assertEquals("Jazz", list.getSupportActionBar().getTitle());
        // The category value is sent as the connection_id query parameter.
        assertEquals("3701", backend.lastRequest("GET", "v2/usercards").query.get("connection_id"));

        scrollToEnd(rows);
        // The first request has no page_token, so waiting for one shows that the scroll to the end
        // triggered a further request.
        AppHost.waitFor("the next page", () -> backend.lastRequest("GET", "v2/usercards").query.get("page_token") != null);
        // The token is the offset 100, the size of the first page.
        assertEquals("100", backend.lastRequest("GET", "v2/usercards").query.get("page_token"));
        // The list is dragged again on each poll, because the new rows lengthen it and the last
        // fan only comes into view after further drags.
        AppHost.waitFor("the last fan", () -> {
            scrollToEnd(rows);
            return AppHost.visibleTexts(rows, new StringBuilder()).toString().contains("Fan No105");
        });
    }

    /**
     * Choosing a place range on the slider asks the stand-in for that place's first page, and the
     * list shows the people there.
     */
    @Test
    public void choosingAPlaceRangeListsThePeopleOfThatPlace() throws Exception {
        backend = AppHost.startBackend();
        MainActivity main = SignIn.toMainScreen(backend);
        final UserListActivity list = (UserListActivity) AppHost.start(UserListActivity.class,
                UserListActivity.createCategoryValueIntent(main, "3701", "Jazz"));
        final ListView rows = (ListView) list.findViewById(R.id.list_view_wrapper).findViewById(android.R.id.list);
        AppHost.waitFor("the list", () -> AppHost.visibleTexts(rows, new StringBuilder()).toString().contains("Ben Carter"));

        // A tap on the slider's third stop: Washington.
        SeekBar bar = ((RangeSliderView) list.findViewById(R.id.user_list_range_slider)).getSeekBar();
        // The tap's x is the left padding plus two of getMax steps across the track. For example,
        // padding 10 on each side, width 410 and max 4 give 10 + 390 × 2 / 4 = 205, the third
        // stop.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 2f / bar.getMax();
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 100 ms apart and at the bar's vertical middle, make
        // a tap rather than a drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        // The place request and the shown list are checked in one poll, so the wait ends only when
        // both have arrived.
        AppHost.waitFor("the place's people", () -> {
            Recorded cards = backend.lastRequest("GET", "v2/usercards");
            return "city-washington".equals(cards.query.get("place_id"))
                    && AppHost.visibleTexts(rows, new StringBuilder()).toString().contains("Ben Carter");
        });
        // The place's request asks for its first page, so it has no page_token.
        assertNull(backend.lastRequest("GET", "v2/usercards").query.get("page_token"));
    }

    /** Save Search on a query's list posts the query as a connection, which the stand-in keeps. */
    @Test
    public void saveSearchPostsTheQueryAsAConnection() throws Exception {
        backend = AppHost.startBackend();
        MainActivity main = SignIn.toMainScreen(backend);
        final Activity list = AppHost.start(UserListActivity.class, UserListActivity.createQueryIntent(main, "Jazz"));
        AppHost.waitFor("the list", () -> AppHost.visibleTexts(list.getWindow().getDecorView(), new StringBuilder())
                .toString().contains("Ben Carter"));

        // Robolectric's activity shadow runs the menu item as if the user had chosen it.
        shadowOf(list).clickMenuItem(R.id.action_user_list_save);
        AlertDialog save = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button must lead to the POST awaited next, so in this dialog it is the
        // button that saves.
        save.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // lastRequest is null until a matching request has been recorded.
        AppHost.waitFor("the saved search", () -> backend.lastRequest("POST", "v2/connections/") != null);

        List<String> queries = new ArrayList<>();
        // The queries are copied out while the state lock is held and checked after it is
        // released.
        synchronized (backend.state()) {
            for (SrConnection connection : backend.state().connections) {
                queries.add(connection.getQuery());
            }
        }
        assertTrue(queries.contains("Jazz"));
        // After saving, the screen starts an intent, and the first one recorded must be for
        // MainActivity.
        AppHost.waitFor("the main screen", () -> !AppHost.startedIntents().isEmpty());
        assertEquals(MainActivity.class.getName(), AppHost.startedIntents().get(0).getComponent().getClassName());
    }

    /** Drags the list up with a finger, a screen's half at a time, until its last row is in view. */
    private static void scrollToEnd(ListView rows) {
        // At most 100 drags, so a list that never shows its last row ends the loop rather than
        // looping forever; it stops as soon as the last adapter position is visible.
        for (int i = 0; i < 100 && rows.getLastVisiblePosition() < rows.getCount() - 1; i++) {
            float x = rows.getWidth() / 2f;
            // The drag starts at three quarters of the height and moves up a twentieth of it per
            // step, ten steps in all, ending at one quarter.
            float y = rows.getHeight() * 3 / 4f;
            long t = SystemClock.uptimeMillis();
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int step = 1; step <= 10; step++) {
                rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * step, MotionEvent.ACTION_MOVE, x, y - rows.getHeight() / 20f * step, 0));
            }
            // The finger lifts 2 s after the press, at the final point half the height above the
            // start.
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y - rows.getHeight() / 2f, 0));
            // Idling the main looper runs the work the drag posted before the loop checks the last
            // visible position again.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
