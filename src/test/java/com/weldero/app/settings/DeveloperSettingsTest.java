/*
 * Covers the developer settings screen reached from the drawer once developer mode is on. It
 * checks the list of received pushes with a button to show one again, a map of stored locations,
 * flushing queued analytics events, and switching server mode. Developer mode is set before
 * sign-in and turned off again after each test, so later tests start without it. The map test
 * reaches the fragment's map by reflection to count markers by latitude. The server-mode test
 * points the dev server property at the running backend and clears it in a finally block.
 */
package com.weldero.app.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.google.android.gms.maps.model.Marker;
import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.core.debug.LocationDebugFragment;
import com.weldero.app.login.SignIn;
import com.weldero.app.login.activity.LoginActivity;
import com.weldero.app.settings.fragment.DeveloperSettingsActivity;
import com.weldero.data.debug.DebugManager;
import com.weldero.start.AppHost;
import com.weldero.start.Push;
import com.weldero.stubs.server.MessagingHandlers;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The developer settings (developer mode on): pushes received, the stored locations, Mixpanel, server mode. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperSettingsTest {

    private StandInBackend backend;
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        backend = AppHost.startBackend();
        // Set before sign-in so the main screen is built with the developer row in its drawer.
        DebugManager.setDevModeEnabled(true);
        main = SignIn.toMainScreen(backend);
    }

    @After
    public void closeApp() {
        DebugManager.setDevModeEnabled(false);
        AppHost.close(backend);
    }

    private DeveloperSettingsActivity openDeveloperSettings() throws Exception {
        AppHost.tapRow((ListView) main.findViewById(R.id.left_drawer_list), main.getString(R.string.drawer_dev));
        return (DeveloperSettingsActivity) AppHost.startedActivity();
    }

    @Test
    public void aReceivedPushIsListedAndShownAgainFromTheList() throws Exception {
        Push.deliver(MessagingHandlers.alertPush(backend.state(), "2"));
        AppHost.waitFor("the alert", () -> Push.notification("Friends Nearby") != null);
        ((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

        DeveloperSettingsActivity developer = openDeveloperSettings();
        developer.findViewById(R.id.dev_setting_notifications).performClick();
        AppHost.settle(developer);
        ListView list = (ListView) developer.findViewById(R.id.dev_settings_content).findViewById(android.R.id.list);
        // Rows are added once the pushes are loaded, so the list starts empty.
        AppHost.waitFor("the pushes", () -> list.getChildCount() > 0);
        // The first row must be the alert push, recognised by the endpoint name it shows.
        assertTrue(AppHost.visibleTexts(list.getChildAt(0), new StringBuilder()).toString().contains("getuseralerts"));

        // Show raises the same notification again, detected by its title reappearing after
        // cancelAll.
        list.getChildAt(0).findViewById(R.id.notif_button_show).performClick();
        AppHost.waitFor("the alert again", () -> Push.notification("Friends Nearby") != null);
    }

    @Test
    public void theLocationMapShowsTheStoredLocations() throws Exception {
        // A second fix is stored besides the sign-in's, as the location client's updates bring it.
        AppHost.giveLocationFix(LocationManager.NETWORK_PROVIDER, FIX_LAT, SignIn.LON);
        // Runs the main looper's pending work so the fix is handled before the started services
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        // Runs the services started so far, so the fix is stored before the map reads it.
        Push.runStartedServices();
        DeveloperSettingsActivity developer = openDeveloperSettings();
        developer.findViewById(R.id.debug_location).performClick();
        AppHost.settle(developer);
        Fragment map = developer.getSupportFragmentManager().findFragmentById(R.id.dev_settings_content);
        // The click replaces the content with the location fragment, checked by type before its
        // map is read.
        assertTrue(map instanceof LocationDebugFragment);
        // The user's marker and a marker per stored fix.
        AppHost.waitFor("the markers", () -> markers(map) != null && markersAt(map, SignIn.LAT) == 2 && markersAt(map, FIX_LAT) == 1);
    }

    /** Where the map's case moves the device: under a kilometer from SignIn's fix. */
    private static final double FIX_LAT = 38.8895;

    private static List<Marker> markers(Fragment map) {
        // Calls the fragment's getMap and reads the map's markers field by name; a null map yields
        // null, which the wait treats as not ready yet.
        Object googleMap = ReflectionHelpers.callInstanceMethod(map, "getMap");
        return googleMap == null ? null : ReflectionHelpers.<List<Marker>>getField(googleMap, "markers");
    }

    private static int markersAt(Fragment map, double latitude) {
        int count = 0;
        for (Marker marker : markers(map)) {
            // Compares within 1e-6 degrees instead of with ==, so a latitude of 38.8895 read back
            // as 38.88950000001 still counts.
            count += Math.abs(marker.getPosition().latitude - latitude) < 1e-6 ? 1 : 0;
        }
        return count;
    }

    @Test
    public void flushingMixpanelSendsTheQueuedEvents() throws Exception {
        DeveloperSettingsActivity developer = openDeveloperSettings();
        // Taken before the flush, so only events sent by the flush make the backend's feedback
        // list grow.
        int sent = backend.state().feedback.size();
        developer.findViewById(R.id.debug_flush_mixpanel).performClick();
        AppHost.waitFor("the events", () -> backend.state().feedback.size() > sent);
    }

    @Test
    public void anotherServerModeSignsOut() throws Exception {
        // The developer server is the stand-in too.
        System.setProperty("weldero.server.dev", backend.url());
        try {
            DeveloperSettingsActivity developer = openDeveloperSettings();
            // Choosing the dev server signs out, shown by an intent for LoginActivity among the
            // started ones.
            developer.findViewById(R.id.dev_setting_server_dev).performClick();
            AppHost.waitFor("the sign-in screen to start", () -> AppHost.startedIntents().stream()
                    .anyMatch(intent -> LoginActivity.class.getName().equals(intent.getComponent().getClassName())));
            // The logout is sent in the background: sign-out doesn't wait for it.
            AppHost.waitForRequest(backend, "POST", "v1/users/logout");
            assertTrue(AppHost.startedActivity() instanceof LoginActivity);
        } finally {
            // Cleared in finally so a failing assertion doesn't leave the property set for later
            // tests.
            System.clearProperty("weldero.server.dev");
        }
    }
}
