/*
 * Drives the own-profile screen of a signed-in user against a StandInBackend started before each
 * test and closed after it. Each test taps through the pager's tabs with a recursive view search.
 * It then checks both the HTTP request the app sent and the backend's account state, which it
 * reads only while holding the state's lock. One test switches off the public job-title permission
 * on the card tab. The other long-presses and drags the own map marker, sets it as a manual
 * location, then stops using it and waits for the device's location to come back.
 */
package com.weldero.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.login.SignIn;
import com.weldero.app.user.activity.DeprProfileActivity;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.Recorded;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;

/** The own profile pager (its public entry): the card permissions and the manual location on the own map. */
@RunWith(RobolectricTestRunner.class)
public class OwnProfilePagerTest {

    /**
     * Set up anew for each test and shut down in closeApp. The tests read its recorded requests
     * and, under its state lock, its account.
     */
    private StandInBackend backend;
    /**
     * The profile activity opened for the signed-in user; tap settles it after every click.
     */
    private Activity profile;

    @Before
    public void open() throws Exception {
        // The order matters: the backend runs before sign-in, and sign-in must reach the main
        // screen because the profile intent is built from that activity.
        backend = AppHost.startBackend();
        MainActivity main = SignIn.toMainScreen(backend);
        profile = AppHost.start(DeprProfileActivity.class, DeprProfileActivity.createIntentForMe(main));
    }

    @After
    public void closeApp() {
        AppHost.close(backend);
    }

    /** The first view under the root of the type that shows exactly the text (any text when null). */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        // An invisible view hides its whole subtree, so a GONE or INVISIBLE branch is skipped
        // entirely and never matches.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A non-null text is compared after a cast to TextView, so text matching needs type to be
        // TextView or a subclass. With null text only the type decides, which is how the MapView
        // is found.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The search is depth-first in child order, so when several views show the same text
            // the first one reached wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void tap(View root, String text) {
        // Searching by TextView covers tab labels and, since Button extends TextView, button
        // captions too.
        View view = find(root, TextView.class, text);
        if (view == null) {
            throw new AssertionError("Nothing shows " + text);
        }
        // performClick runs the click listener directly, without touch events. The profile is
        // settled before returning, so callers can check the result straight away.
        view.performClick();
        AppHost.settle(profile);
    }

    @Test
    public void turningOffThePublicJobSendsThePrivacyWithFriendsToo() throws Exception {
        // The card tab is opened first because find skips invisible views, and the permission
        // views only count once their tab shows.
        tap(profile.findViewById(R.id.tab_indicator), profile.getString(R.string.profile_tab_card));
        tap(profile.findViewById(R.id.profile_card_edit_card_public), profile.getString(R.string.card_permission_job));

        // The body is checked as raw JSON text. Switching off the public job flag must also send
        // the friends flag as false, while the untouched age flag stays true.
        Recorded put = AppHost.waitForRequest(backend, "PUT", "v1/users/0/privacy");
        assertTrue(put.body, put.body.contains("\"public_show_employer_jobtitle\":false")
                && put.body.contains("\"friends_show_employer_jobtitle\":false")
                && put.body.contains("\"public_show_age\":true"));
        // The backend's state is read under its own monitor, the lock the tests take whenever they
        // read it.
        synchronized (backend.state()) {
            assertFalse(backend.state().account.privacySettings.getPublicShowEmployerJobTitle());
        }
    }

    @Test
    public void draggingTheOwnMarkerSetsAManualLocationUntilStopped() throws Exception {
        tap(profile.findViewById(R.id.tab_indicator), profile.getString(R.string.profile_tab_location));
        // Null text makes find match by type alone, and starting at the decor view covers the
        // whole window.
        MapView mapView = find(profile.getWindow().getDecorView(), MapView.class, null);
        GoogleMap map = mapView.getMap();
        // The markers list and the iconBounds method are reached by reflection; the first marker
        // is the one dragged as the user's own.
        List<Marker> markers = ReflectionHelpers.getField(map, "markers");
        Marker me = markers.get(0);
        // iconBounds gives the marker icon's screen rectangle under the current projection, so the
        // press lands on the icon's centre.
        RectF icon = ReflectionHelpers.callInstanceMethod(map, "iconBounds", ClassParameter.from(Marker.class, me),
                ClassParameter.from(Projection.class, map.getProjection()));

        // A long press on the me-marker, then the finger moves 80 px right and lifts.
        float x = icon.centerX();
        float y = icon.centerY();
        long t = SystemClock.uptimeMillis();
        // The first move is stamped 100 ms after the long-press timeout, so the press has become a
        // long press before the finger moves. For example, with a 500 ms timeout and t = 1000,
        // held is 1600.
        long held = t + ViewConfiguration.getLongPressTimeout() + 100;
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // This first move stays on the press point, so the hold is not read as a scroll before the
        // drag begins.
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, held, MotionEvent.ACTION_MOVE, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            // Four steps of 20 px at 20 ms apart take the finger to x + 80 by held + 80; the up
            // event then lifts there at held + 100.
            mapView.dispatchTouchEvent(MotionEvent.obtain(t, held + 20 * i, MotionEvent.ACTION_MOVE, x + 20 * i, y, 0));
        }
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, held + 100, MotionEvent.ACTION_UP, x + 80, y, 0));
        AppHost.settle(profile);
        LatLng dropped = me.getPosition();
        // The marker is dragged to the right, which the test expects as east, so the dropped
        // longitude must be greater than the sign-in fix's.
        assertTrue(String.valueOf(dropped), dropped.longitude > SignIn.LON);

        // The manual-location buttons are looked up by their English captions, starting from the
        // map's root view.
        tap(mapView.getRootView(), "Set Manual Location");
        Recorded manual = AppHost.waitForRequest(backend, "POST", "v1/users/0/location/manual/");
        assertEquals(200, manual.status);
        synchronized (backend.state()) {
            assertTrue(backend.state().account.manualLocation);
            // The saved coordinates must match where the marker ended, within 1e-6 degrees.
            assertEquals(dropped.latitude, backend.state().account.lat, 1e-6);
            assertEquals(dropped.longitude, backend.state().account.lon, 1e-6);
        }

        tap(mapView.getRootView(), "Stop Using Manual Location");
        assertEquals(200, AppHost.waitForRequest(backend, "DELETE", "v1/users/0/location/manual/").status);
        // The account's longitude only goes back to the sign-in value once the device location is
        // put again after the DELETE, so this polls instead of asserting at once.
        AppHost.waitFor("the device's location put again", () -> {
            synchronized (backend.state()) {
                return backend.state().account.lon == SignIn.LON;
            }
        });
        synchronized (backend.state()) {
            assertFalse(backend.state().account.manualLocation);
        }
    }
}
