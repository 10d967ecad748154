package com.weldero.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** What a user does to another user from their profile: requests, the Location tab, the per-user settings. */
@RunWith(RobolectricTestRunner.class)
public class OtherUserActionsTest {

    /**
     * Started fresh for each test in signIn and closed in closeApp; the recorded requests and the
     * state the tests inspect both come from it.
     */
    private StandInBackend backend;
    /**
     * The signed-in main screen; open() passes it as the context of the intent that starts each
     * profile.
     */
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        backend = AppHost.startBackend();
        // SignIn.toMainScreen is given the running backend, so the backend has to be started
        // first.
        main = SignIn.toMainScreen(backend);
    }

    @After
    public void closeApp() {
        AppHost.close(backend);
        // System properties last for the whole JVM, so the flag set by the location test is
        // removed here, after every test, to keep it from reaching later tests.
        System.clearProperty("robolectric.bindRealServices");
    }

    /**
     * Opens uid's profile at the given tab and returns once it has loaded. The wait only shows
     * that the GET for that user reached the backend; AppHost.settle then runs on the activity
     * before callers look up views.
     */
    private Activity open(String uid, ProfilePage page) throws Exception {
        Activity profile = AppHost.start(DeprProfileActivity.class,
                DeprProfileActivity.createIntentForOtherUserAtPage(main, uid, page));
        AppHost.waitFor("the profile to load", () -> backend.lastRequest("GET", "v1/users/" + uid) != null);
        AppHost.settle(profile);
        return profile;
    }

    /** Job 4: a friend who hides their name is asked who they are, with a message; the button then shows it pending. */
    @Test
    public void whoAreYouRequestGoesOutWithTheMessageAndThenShowsPending() throws Exception {
        // The seed is written under the state object's lock, as every access to backend state in
        // these tests is, and before open() so that the profile is served with it.
        synchronized (backend.state()) {
            backend.state().person("101").privacy = 1;
        }
        Activity profile = open("101", ProfilePage.ABOUT);
        TextView button = (TextView) profile.findViewById(R.id.profile_request_button);
        // The label is checked before the tap, so the pending label asserted later shows a change
        // rather than a starting state.
        assertEquals(profile.getString(R.string.profile_request_who_are_you_button), button.getText().toString());
        button.performClick();
        // The tap brings up the request form; settling lets it appear before its message field and
        // send button are looked up.
        AppHost.settle(profile);
        ((TextView) profile.findViewById(R.id.user_request_message)).setText("Which Ben are you?");
        profile.findViewById(R.id.user_request_btn).performClick();

        // waitForRequest hands back the recorded POST; its status shows the backend accepted it,
        // and its body must carry the typed message.
        Recorded sent = AppHost.waitForRequest(backend, "POST", "v1/users/101/whoareyou");
        assertEquals(200, sent.status);
        assertTrue(sent.body, sent.body.contains("Which Ben are you?"));
        // The pending label can change only after the response comes back, so it is polled rather
        // than asserted once.
        AppHost.waitFor("the pending button", () -> profile.getString(R.string.profile_request_who_are_you_pending_button)
                .equals(((TextView) profile.findViewById(R.id.profile_request_button)).getText().toString()));
    }

    /** Job 4: the Chat tab of someone the user can't chat with yet sends a chat request, then shows it pending. */
    @Test
    public void chatTabRequestsAChatAndThenShowsItPending() throws Exception {
        Activity profile = open("102", ProfilePage.CHAT);
        TextView button = (TextView) profile.findViewById(R.id.profile_chat_request_btn);
        assertEquals(profile.getString(R.string.profile_request_request_chat), button.getText().toString());
        button.performClick();

        // The response is awaited before settling, so the label check below runs after the app has
        // handled it.
        assertEquals(200, AppHost.waitForRequest(backend, "POST", "v1/users/102/requests/chat").status);
        AppHost.settle(profile);
        assertEquals(profile.getString(R.string.profile_request_request_chat_pending), button.getText().toString());
        // Beyond the button text, the backend's own record of pending requests for 102 must now
        // include a chat request.
        synchronized (backend.state()) {
            assertTrue(ProfileHandlers.profiles(backend.state()).of("102").pending.contains("chat"));
        }
    }

    /** Job 4: the request button of someone who isn't using the app invites them. */
    @Test
    public void inactiveUsersRequestButtonSendsAnInvite() throws Exception {
        Activity profile = open("107", ProfilePage.ABOUT);
        TextView button = (TextView) profile.findViewById(R.id.profile_request_button);
        // Before any tap the button must carry the invite label, which is what makes the tap send
        // an invite and not a request.
        assertEquals(profile.getString(R.string.profile_request_invite_button), button.getText().toString());
        button.performClick();

        // The invite goes to a general invite path rather than one under the user; the body must
        // carry the user id 107.
        Recorded invite = AppHost.waitForRequest(backend, "POST", "v1/invite");
        assertTrue(invite.body, invite.body.contains("107"));
        AppHost.waitFor("the invite toast", () -> "Invite Sent!".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend.state()) {
            // The exact string also proves that 107 is the only invited entry, so one tap produced
            // one invite.
            assertEquals("[107]", ProfileHandlers.profiles(backend.state()).invited.toString());
        }
    }

    /**
     * Job 6: the Location tab maps both users (locate me, locate both, directions to a maps app);
     * its switch turns to the compass, which points to the user as the device turns.
     */
    @Test
    public void locationTabMapsBothUsersAndItsCompassPointsToTheUser() throws Exception {
        // The device's sensors (the host's part), and Android binding the app's own services.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The rotation vector sensor is kept in a local so the event sent later names the same
        // sensor object that was added to the manager.
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        shadowOf(sensors).addSensor(rotation);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        // Must be set before the profile starts; closeApp clears it again.
        System.setProperty("robolectric.bindRealServices", "true");

        Activity profile = open("101", ProfilePage.LOCATION);
        // The MapView is found anywhere in the window, and its map's camera is read after each map
        // action.
        GoogleMap map = AppHost.find(profile.getWindow().getDecorView(), MapView.class).getMap();
        // Ben's position as the test expects it; the bounds check, the directions URL and the
        // compass distance are all measured against it.
        LatLng ben = new LatLng(38.9, -77.0365);

        profile.findViewById(R.id.map_action_locate).performClick();
        AppHost.settle(profile);
        // Locate me centres the camera on the signed-in user's position, checked to within 1e-4
        // degrees.
        assertEquals(SignIn.LAT, map.getCameraPosition().target.latitude, 1e-4);
        assertEquals(SignIn.LON, map.getCameraPosition().target.longitude, 1e-4);

        profile.findViewById(R.id.map_action_locate_both).performClick();
        AppHost.settle(profile);
        // Locate both centres between the two users, so the target latitude is the mean of the
        // two, and the visible region must also contain Ben.
        assertEquals((SignIn.LAT + ben.latitude) / 2, map.getCameraPosition().target.latitude, 1e-4);
        assertTrue(map.getProjection().getVisibleRegion().latLngBounds.contains(ben));

        profile.findViewById(R.id.map_action_get_direction).performClick();
        // The last started intent is the one the directions tap produced, as it is the most recent
        // action here that starts one.
        List<Intent> started = AppHost.startedIntents();
        Intent directions = started.get(started.size() - 1);
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // The destination is Ben's position written with six decimals: 38.9 becomes 38.900000 and
        // -77.0365 becomes -77.036500.
        assertEquals("http://maps.google.com/?daddr=38.900000,-77.036500", directions.getDataString());

        profile.findViewById(R.id.radar_button).performClick();
        // Settling after the switch lets the compass screen come up before the sensor event is
        // sent.
        AppHost.settle(profile);
        // The device lies flat, turned to face east (azimuth 90°): a turn of -90° about its z axis.
        float half = (float) Math.toRadians(-45);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(rotation).setValues(new float[] {0f, 0f, (float) Math.sin(half), (float) Math.cos(half)})
                .setTimestamp(1L).build());
        // Settling lets the screen handle the event before the distance, the user image and the
        // needle are read.
        AppHost.settle(profile);

        TextView distance = (TextView) profile.findViewById(R.id.distance_view);
        assertEquals(View.VISIBLE, distance.getVisibility());
        // Trimmed before comparing; the distance between the two positions is shown in yards.
        assertEquals("278 yards away", distance.getText().toString().trim());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.target_user_image).getVisibility());
        // Ben is due north: with the device facing east the needle turns 90° to the left.
        assertEquals(-90f, profile.findViewById(R.id.compass_needle).getRotation(), 1f);
    }

    /** Job 6: someone with no location gets a message on the Location tab instead of the map. */
    @Test
    public void locationTabOfSomeoneWithoutALocationSaysSo() throws Exception {
        Activity profile = open("107", ProfilePage.LOCATION);
        // Gathers the visible text of the whole window into one string, which also serves as the
        // failure message.
        String shown = AppHost.visibleTexts(profile.getWindow().getDecorView(), new StringBuilder()).toString();
        // The expected line is the string resource formatted with the user's full name, so it
        // follows any change to that resource's wording.
        assertTrue(shown, shown.contains(profile.getString(R.string.profile_map_no_current_location, "Hugo Lambert")));
    }

    /**
     * Opens uid's About tab, then the per-user settings through the options menu item, settling so
     * the settings views exist before callers find them.
     */
    private Activity openSettings(String uid) throws Exception {
        Activity profile = open(uid, ProfilePage.ABOUT);
        shadowOf(profile).clickMenuItem(R.id.other_user_settings_action);
        AppHost.settle(profile);
        return profile;
    }

    /** Job 7: custom privileges (full profile, the card, a time) go out when the user leaves the settings. */
    @Test
    public void customPrivilegesAreSentOnLeavingTheSettings() throws Exception {
        Activity profile = openSettings("103");
        // Custom is chosen first, before the custom choices below are made.
        profile.findViewById(R.id.use_custom).performClick();
        // Full profile is what sets view_profile true in the body checked at the end.
        profile.findViewById(R.id.full_profile).performClick();
        profile.findViewById(R.id.customize_card).performClick();
        AppHost.settle(profile);
        // Customize card opened a dialog; only the name is tapped in it before confirming, giving
        // view_name true and view_picture false below.
        AlertDialog card = ShadowAlertDialog.getLatestAlertDialog();
        card.findViewById(R.id.priv_name).performClick();
        card.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(profile);
        profile.findViewById(R.id.length_of_time).performClick();
        AppHost.settle(profile);
        // Position 3, the fourth entry in the time list, is the one labelled 1.5 hours, as the
        // next assertion checks.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 3, 3);
        AppHost.settle(profile);
        assertEquals("Sharing for 1.5 hours", ((TextView) profile.findViewById(R.id.length_of_time)).getText().toString());

        // The POST is awaited only after going back, since leaving the settings is what sends the
        // choices.
        profile.onBackPressed();
        Recorded sent = AppHost.waitForRequest(backend, "POST", "v1/users/103/privileges");
        JsonObject privileges = JsonParser.parseString(sent.body).getAsJsonObject();
        assertTrue(sent.body, privileges.get("is_custom").getAsBoolean());
        assertTrue(sent.body, privileges.get("view_profile").getAsBoolean());
        assertTrue(sent.body, privileges.get("view_name").getAsBoolean());
        assertFalse(sent.body, privileges.get("view_picture").getAsBoolean());
        // custom_timespan is in seconds: 1.5 hours × 3600 = 5400.
        assertEquals(sent.body, 5400L, privileges.get("custom_timespan").getAsLong());
    }

    /** Job 7: the safety section blocks and unblocks at once, and unfriends. */
    @Test
    public void safetySectionBlocksUnblocksAndUnfriends() throws Exception {
        Activity profile = openSettings("101");
        View block = profile.findViewById(R.id.block_user_switch);
        block.performClick();
        // Each toggle posts privileges at once; counting the posts to this user tells the block
        // from the later unblock.
        AppHost.waitFor("the block", () -> privilegesPosted("101").size() == 1);
        assertTrue(privilegesPosted("101").get(0), privilegesPosted("101").get(0).contains("\"is_blocked\":true"));
        // Settling lets the app handle the block before the switch is tapped a second time.
        AppHost.settle(profile);
        block.performClick();
        AppHost.waitFor("the unblock", () -> privilegesPosted("101").size() == 2);
        assertTrue(privilegesPosted("101").get(1), privilegesPosted("101").get(1).contains("\"is_blocked\":false"));

        profile.findViewById(R.id.unfriend_user).performClick();
        // Unfriending is a DELETE on the friend path; its status, the hidden button and the
        // backend's friend flag are each checked.
        assertEquals(200, AppHost.waitForRequest(backend, "DELETE", "v1/users/101/friend").status);
        AppHost.waitFor("the unfriend button to go", () -> profile.findViewById(R.id.unfriend_user).getVisibility() == View.GONE);
        synchronized (backend.state()) {
            assertFalse(backend.state().person("101").friend);
        }
    }

    /** Job 7: someone already blocked shows the switch on, and a tap unblocks them. */
    @Test
    public void aBlockedUserShowsTheSwitchOnAndATapUnblocks() throws Exception {
        // Seeding a blocked user before opening makes the settings start with the switch on.
        storePrivileges("101", false, true);
        Activity profile = openSettings("101");
        Switch block = (Switch) profile.findViewById(R.id.block_user_switch);
        assertTrue("the block switch shows the block", block.isChecked());
        block.performClick();
        // Exactly one post, since the block was seeded on the backend and only the unblock is sent
        // from the app.
        AppHost.waitFor("the unblock", () -> privilegesPosted("101").size() == 1);
        assertTrue(privilegesPosted("101").get(0), privilegesPosted("101").get(0).contains("\"is_blocked\":false"));
    }

    /** Job 7: going back from custom to standard privileges goes out when the user leaves the settings. */
    @Test
    public void standardPrivilegesAreSentOnLeavingTheSettings() throws Exception {
        // Seeded as custom, so choosing standard is a change that has to be sent.
        storePrivileges("103", true, false);
        Activity profile = openSettings("103");
        profile.findViewById(R.id.use_standard).performClick();
        profile.onBackPressed();
        Recorded sent = AppHost.waitForRequest(backend, "POST", "v1/users/103/privileges");
        assertFalse(sent.body, JsonParser.parseString(sent.body).getAsJsonObject().get("is_custom").getAsBoolean());
    }

    /** The privileges the backend holds for uid, every view flag given, with no custom timespan. */
    private void storePrivileges(String uid, boolean custom, boolean blocked) {
        synchronized (backend.state()) {
            // The whole privileges object is replaced, so nothing stored earlier for uid remains;
            // view_location is the one view flag set false.
            ProfileHandlers.profiles(backend.state()).of(uid).privileges = JsonParser.parseString(
                    "{\"is_custom\":" + custom + ",\"is_blocked\":" + blocked + ","
                    + "\"view_name\":true,\"view_picture\":true,\"view_age\":true,\"view_gender\":true,\"view_job\":true,"
                    + "\"view_profile\":true,\"view_location\":false,\"view_distance\":true}").getAsJsonObject();
        }
    }

    /**
     * Collects the bodies of every privileges POST for uid. The tests read index 0 as the first
     * toggle and index 1 as the second, so they rely on backend.requests() listing requests in the
     * order they arrived.
     */
    private List<String> privilegesPosted(String uid) {
        List<String> bodies = new ArrayList<>();
        for (Recorded request : backend.requests()) {
            // Only POSTs to exactly this user's privileges path count; the same path for other
            // users is skipped.
            if (request.method.equals("POST") && request.path.equals("v1/users/" + uid + "/privileges")) {
                bodies.add(request.body);
            }
        }
        return bodies;
    }
}
