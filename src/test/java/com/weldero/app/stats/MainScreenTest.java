package com.weldero.app.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.weldero.app.MainActivity;
import com.weldero.app.NotificationLaunchActivity;
import com.weldero.app.R;
import com.weldero.app.login.SignIn;
import com.weldero.app.messages.activity.MessagesActivity;
import com.weldero.app.profile.activity.MyProfileActivity;
import com.weldero.app.request.fragment.RequestListFragment;
import com.weldero.app.settings.fragment.SettingsFragment;
import com.weldero.app.stats.fragment.PinsMapFragment;
import com.weldero.app.user.activity.DeprProfileActivity;
import com.weldero.api.v2.model.chat.Chat;
import com.weldero.api.v2.model.connection.SrConnection;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.List;

/**
 * The main screen after sign-in: count list, pins map and range slider. The stand-in's people
 * around the device (SignIn.LAT/LON) in the preselected range (the place range "Washington"): Ben
 * and Chloe a mile apart (one cluster pin), Diego on his own; Emma in Baltimore is out of range.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static final LatLng DIEGO = new LatLng(38.98, -77.1);
    private static final LatLng EMMA = new LatLng(39.2904, -76.6122);
    /** The cluster pin of Ben and Chloe stands between them. */
    private static final LatLng BEN_AND_CHLOE = new LatLng((38.9 + 38.91) / 2, (-77.0365 - 77.05) / 2);

    private StandInBackend backend;
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        backend = AppHost.startBackend();
        synchronized (backend.state()) {
            backend.state().chats.add(Models.set(new Chat(), "id", "chat-101", "name", "Ben Carter",
                    "latestMessage", "See you there", "timestamp", System.currentTimeMillis(), "unread", 3));
        }
        main = SignIn.toMainScreen(backend);
        AppHost.waitFor("the pins", () -> markerAt(DIEGO) != null);
    }

    @After
    public void closeApp() {
        AppHost.close(backend);
    }

    private PinsMapFragment pinsMap() {
        return (PinsMapFragment) main.getStatsFragment().getChildFragmentManager().findFragmentByTag("StatsPinMapsFragment");
    }

    /** The markers on the map (the stand-in map keeps them; it draws nothing). */
    private List<Marker> markers() {
        return ReflectionHelpers.getField(pinsMap().getMap(), "markers");
    }

    private Marker markerAt(LatLng at) {
        for (Marker marker : markers()) {
            if (Math.abs(marker.getPosition().latitude - at.latitude) < 1e-6
                    && Math.abs(marker.getPosition().longitude - at.longitude) < 1e-6) {
                return marker;
            }
        }
        return null;
    }

    /** A finger tap at the middle of the rectangle, on the map. */
    private void tapMap(RectF where) {
        View view = pinsMap().getMapView();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, where.centerX(), where.centerY(), 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, where.centerX(), where.centerY(), 0));
        AppHost.settle(main);
    }

    /** Where the map shows the marker's icon, or (window true) its open info window. */
    private RectF onScreen(Marker marker, boolean window) {
        GoogleMap map = pinsMap().getMap();
        return window
                ? ReflectionHelpers.callInstanceMethod(map, "infoWindowBounds", ClassParameter.from(Projection.class, map.getProjection()))
                : ReflectionHelpers.callInstanceMethod(map, "iconBounds", ClassParameter.from(Marker.class, marker),
                        ClassParameter.from(Projection.class, map.getProjection()));
    }

    /** The marker whose info window is open, or null. */
    private Marker openWindow() {
        return ReflectionHelpers.getField(pinsMap().getMap(), "infoWindowMarker");
    }

    /** The shown row of the main count list that has the label. */
    private View countRow(String label) {
        ListView list = (ListView) main.getStatsFragment().getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.label);
            if (text != null && text.getText().toString().equals(label)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String count(View row) {
        return ((TextView) row.findViewById(R.id.count)).getText().toString();
    }

    private Recorded last(String method, String path) {
        return backend.lastRequest(method, path);
    }

    /** Job 1: the count list of screen main, the pins of the people in the range, and the slider. */
    @Test
    public void signedInShowsCountListPinsInRangeAndRangeSlider() {
        assertEquals("3", count(countRow("Everyone")));
        assertEquals("1", count(countRow("Friends")));
        assertEquals("Range: Washington", ((TextView) main.findViewById(R.id.range_text)).getText().toString());
        assertTrue(main.findViewById(R.id.stats_range_slider).isShown());

        assertEquals("city-washington", last("GET", "v2/pins").query.get("place_id"));
        assertNotNull(markerAt(DIEGO));
        assertNotNull(markerAt(BEN_AND_CHLOE));
        assertNull(markerAt(EMMA));
    }

    /** Job 2: a user pin's info window opens the profile; a cluster pin the people in its area. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // drawables' nine-patch padding, as on a device
    public void userPinWindowOpensProfileAndClusterPinListsItsPeople() throws Exception {
        main.findViewById(R.id.stats_main_map_viewport).performClick();
        // The map centres on the user, reloads the pins and ends showing the user's own window.
        AppHost.waitFor("the map to settle", () -> openWindow() == markerAt(new LatLng(SignIn.LAT, SignIn.LON)));

        Marker diego = markerAt(DIEGO);
        tapMap(onScreen(diego, false));
        assertEquals(diego, openWindow());
        tapMap(onScreen(diego, true));
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeprProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("103", profile.getStringExtra("userId"));

        tapMap(onScreen(markerAt(BEN_AND_CHLOE), false));
        AppHost.waitFor("the people of the cluster", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals("2", last("GET", "v2/usersbyarea").query.get("limit"));
        String dialog = AppHost.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new StringBuilder()).toString();
        assertTrue(dialog, dialog.contains("Ben\nChloe"));
        // Both on the one row the dialog is sized for.
        GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.map_cluster_grid);
        assertEquals(2, grid.getNumColumns());
    }

    /** Job 2: the map controls locate the user, choose the map type and open directions. */
    @Test
    public void mapControlsLocateChooseMapTypeAndOpenDirections() throws Exception {
        main.findViewById(R.id.stats_main_map_viewport).performClick();
        AppHost.settle(main);
        GoogleMap map = pinsMap().getMap();
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(EMMA, 12));

        main.findViewById(R.id.map_action_locate).performClick();
        AppHost.settle(main);
        assertTrue(map.getProjection().getVisibleRegion().latLngBounds.contains(new LatLng(SignIn.LAT, SignIn.LON)));
        assertFalse(map.getProjection().getVisibleRegion().latLngBounds.contains(EMMA));

        main.findViewById(R.id.map_action_info).performClick();
        main.findViewById(R.id.map_option_satellite).performClick();
        AppHost.settle(main);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        assertNull(main.findViewById(R.id.map_option_satellite));

        main.findViewById(R.id.map_action_get_direction).performClick();
        Intent directions = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://maps.google.com/?daddr=38.897700,-77.036500", directions.getDataString());
    }

    /** Job 4: sliding to another range selects it, redraws the circle, reloads pins and counts. */
    @Test
    public void movingTheRangeSliderSelectsTheRangeAndReloadsPinsAndCounts() throws Exception {
        Marker diego = markerAt(DIEGO);
        SeekBar slider = (SeekBar) main.findViewById(R.id.range_seekbar);
        // The ranges are 1 mi, 10 mi, Washington, 100 mi and World: a drag to the fourth stop.
        float x = slider.getPaddingLeft() + (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight()) * 3f / 4f;
        float y = slider.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.waitFor("the pins of the new range", () -> markerAt(EMMA) != null);

        assertEquals("Range: 100 miles", ((TextView) main.findViewById(R.id.range_text)).getText().toString());
        assertEquals("4", count(countRow("Everyone")));
        assertEquals("160934", last("GET", "v2/pins").query.get("range"));
        // A pin the reload still has keeps its marker, once.
        assertEquals(diego, markerAt(DIEGO));
        assertEquals(1, markers().stream().filter(marker -> marker.getPosition().equals(DIEGO)).count());
        List<Circle> circles = ReflectionHelpers.getField(pinsMap().getMap(), "circles");
        assertEquals(160934d, (double) ReflectionHelpers.getField(circles.get(0), "radius"), 0.5);
    }

    /** Job 5: the badge shows the unread messages and opens the messages screen. */
    @Test
    public void messagesBadgeShowsUnreadCountAndOpensMessages() throws Exception {
        TextView badge = (TextView) main.getWindow().getDecorView().findViewById(R.id.messages_actionview_count);
        assertEquals("3", badge.getText().toString());
        assertTrue(badge.isShown());

        main.getWindow().getDecorView().findViewById(R.id.messages_actionview_button).performClick();
        Intent messages = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessagesActivity.class.getName(), messages.getComponent().getClassName());
    }

    /** Job 8: back walks from the map, then from a connection's user list, back to the count list. */
    @Test
    public void backWalksFromTheMapAndTheListBackToTheCountList() {
        main.findViewById(R.id.stats_main_map_viewport).performClick();
        AppHost.settle(main);
        assertFalse(countRow("Everyone").isShown());

        main.onBackPressed();
        AppHost.settle(main);
        assertTrue(countRow("Everyone").isShown());

        countRow("Everyone").findViewById(R.id.front).performClick();
        AppHost.settle(main);
        assertNull(countRow("Everyone"));

        main.onBackPressed();
        AppHost.settle(main);
        assertTrue(countRow("Everyone").isShown());
        assertFalse(main.isFinishing());
    }

    /** Job 3: a tap on a count row opens its list: the connection's people, and their pins. */
    @Test
    public void tapOnCountRowOpensItsUserListAndPins() throws Exception {
        countRow("Friends").findViewById(R.id.front).performClick();
        AppHost.waitFor("the pins of the connection", () -> markerAt(DIEGO) == null);

        assertEquals("2", last("GET", "v2/pins").query.get("connection_id"));
        assertNotNull(main.getStatsFragment().getChildFragmentManager().findFragmentByTag("UserListFragment"));
        assertNull(countRow("Friends"));
    }

    /** A finger swipe from right to left across the row. */
    private void swipeOpen(View row) {
        float y = row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getWidth() - 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, row.getWidth() - 10 - 30 * i, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, row.getWidth() - 310, y, 0));
        AppHost.settle(main);
    }

    /** Job 3: a swipe shows the row's actions; alert on and check out reach the stand-in and show. */
    @Test
    public void swipeShowsRowActionsWhoseTapsAreSentAndShown() throws Exception {
        View friends = countRow("Friends");
        swipeOpen(friends);
        View alert = friends.findViewById(R.id.action_alert);
        assertTrue(alert.isShown());
        alert.performClick();
        AppHost.waitFor("the alert sent and shown", () -> last("POST", "v2/connections/2/alert/") != null
                && ((TextView) countRow("Friends").findViewById(R.id.label)).getCompoundDrawables()[2] != null);

        // The user checks in elsewhere; pulled down, the list shows the check-in row.
        synchronized (backend.state()) {
            SrConnection checkin = new SrConnection();
            checkin.setId("9");
            checkin.setConnectionType("checkin");
            checkin.setLabel("Union Station");
            checkin.setOrder(9);
            backend.state().connections.add(checkin);
        }
        AppHost.pullToRefresh((SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh_layout));
        AppHost.waitFor("the check-in row", () -> countRow("Union Station") != null);
        swipeOpen(countRow("Union Station"));
        countRow("Union Station").findViewById(R.id.action_checkout).performClick();
        AppHost.waitFor("the check out", () -> last("DELETE", "v1/checkins/") != null && countRow("Union Station") == null);
    }

    /** Job 3: a long press drags a row over its neighbour; the new order is sent and kept. */
    @Test
    public void longPressDragReordersRowsAndSendsTheOrder() throws Exception {
        View friends = countRow("Friends");
        ListView list = (ListView) friends.getParent();
        float x = friends.getWidth() / 2f;
        float y = friends.getTop() + friends.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        for (int i = 1; i <= 6; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 700 + 20 * i, MotionEvent.ACTION_MOVE, x, y - friends.getHeight() * i / 5f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, y - friends.getHeight() * 6 / 5f, 0));
        AppHost.waitFor("the new order sent and kept", () -> last("PUT", "v2/connections/reorder/") != null
                && countRow("Friends").getTop() < countRow("Everyone").getTop());

        assertTrue(last("PUT", "v2/connections/reorder/").body.startsWith("[\"2\",\"1\""));
    }

    /** Job 6: drawer items open their screens: Settings in the content, Profile as its own screen. */
    @Test
    public void drawerItemsOpenTheirScreens() throws Exception {
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        AppHost.tapRow((ListView) main.findViewById(R.id.left_drawer_list), "Settings");
        AppHost.settle(main);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof SettingsFragment);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        AppHost.tapRow((ListView) main.findViewById(R.id.left_drawer_list), "Profile");
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyProfileActivity.class.getName(), profile.getComponent().getClassName());
    }

    /** Job 7: weldero://open links open their screens, through the notification launcher. */
    @Test
    public void deepLinksOpenTheirScreens() throws Exception {
        AppHost.start(NotificationLaunchActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("weldero://open?screen=profile&uid=101")));
        AppHost.startedActivity();
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeprProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("101", profile.getStringExtra("userId"));

        AppHost.start(NotificationLaunchActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("weldero://open?screen=requests")));
        MainActivity requests = (MainActivity) AppHost.startedActivity();
        assertTrue(requests.getSupportFragmentManager().findFragmentById(R.id.content) instanceof RequestListFragment);
    }
}
