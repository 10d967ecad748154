/*
 * Tests the Privacy screen, reached from the drawer, and the privacy chip on the main screen,
 * against the backend's account state and its recorded PUTs to the privacy endpoint. The tests tap
 * through a down-and-up MotionEvent pair instead of performClick, and rowRadio picks a card row's
 * radio by index. The cases are: switching the level and then quickly choosing a location option,
 * an under-age account being refused exact public location, and the chip's sheet setting the level
 * and closing.
 */
package com.weldero.app.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.login.SignIn;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.Recorded;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The drawer's Privacy screen: who can see the user, and how exactly their location shows. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyScreenTest {

    private StandInBackend backend;

    @Before
    public void startBackend() {
        backend = AppHost.startBackend();
    }

    @After
    public void closeApp() {
        AppHost.close(backend);
    }

    /** A finger's tap: down then up on the view. */
    static void tap(View view) {
        // Both events share the down time, the up comes 50 ms later, and both hit point (1, 1) in
        // the view. The view's own touch handling turns the pair into a click, which is posted to
        // the main looper rather than run at once.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /**
     * Signs in, taps the drawer row whose text equals the privacy string resource, and settles, so
     * the lookup follows that string's current value.
     */
    private MainActivity openPrivacy() throws Exception {
        MainActivity main = SignIn.toMainScreen(backend);
        AppHost.tapRow((ListView) main.findViewById(R.id.left_drawer_list), main.getString(R.string.drawer_privacy));
        AppHost.settle(main);
        return main;
    }

    /** The radio button of the card's row at that index. */
    private static RadioButton rowRadio(View card, int index) {
        // Rows are taken by position in the options container, so the index depends on the row
        // order stated in the test.
        ViewGroup rows = (ViewGroup) card.findViewById(R.id.privacy_card_options_container);
        return (RadioButton) rows.getChildAt(index).findViewById(R.id.privacy_card_row_radio);
    }

    @Test
    public void pickingOnlyFriendsThenAFriendsLocationChoiceSendsBothAndTheLevelStays() throws Exception {
        MainActivity main = openPrivacy();
        View card = main.findViewById(R.id.privacy_frag_card);
        // Rows: EVERYONE, ONLY FRIENDS, I'M ANONYMOUS, I'M INVISIBLE; the user is public.
        assertTrue(rowRadio(card, 0).isChecked());
        // Opening the screen alone must not send a privacy PUT.
        assertNull(backend.lastRequest("PUT", "v1/users/0/privacy"));

        tap(rowRadio(card, 1));
        // The tap's click runs from the main looper; the clock stands, so nothing delayed runs yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rowRadio(card, 0).isChecked());
        ViewFlipper flipper = (ViewFlipper) main.findViewById(R.id.privacy_location_flipper);
        // Choosing the second row switches the location flipper to its child at index 2, where the
        // friends exact-location radio is preselected.
        assertEquals(2, flipper.getDisplayedChild());
        assertTrue(((RadioButton) main.findViewById(R.id.privacy_location_friends_exact_location)).isChecked());

        // Right after the level, before the screen hears back: general proximity for friends.
        tap(main.findViewById(R.id.privacy_location_friends_general_proximity));
        // The level and the location choice arrive as two separate PUTs, so the wait needs exactly
        // two.
        AppHost.waitFor("the level and the location choice to be sent", () -> puts().size() == 2);

        String sent = puts().toString();
        assertTrue(sent, sent.contains("{\"privacy_setting\":3}"));
        assertTrue(sent, sent.contains("\"friends_show_location\":false"));
        // Every PUT, the location one included, carries the new level, so the location request
        // cannot reset the level the first one set.
        for (Recorded put : puts()) {
            assertTrue(sent, put.body.contains("\"privacy_setting\":3"));
        }
        assertEquals(3, backend.state().account.privacy);
        assertFalse(backend.state().account.privacySettings.getFriendsShowLocation());
        // After settling, the screen must still show the chosen level and location, so the
        // server's answers do not put the radios back.
        AppHost.settle(main);
        assertTrue(rowRadio(card, 1).isChecked());
        assertTrue(((RadioButton) main.findViewById(R.id.privacy_location_friends_general_proximity)).isChecked());
    }

    /** The privacy updates the backend received. */
    private List<Recorded> puts() {
        List<Recorded> puts = new ArrayList<>();
        for (Recorded request : backend.requests()) {
            if (request.method.equals("PUT") && request.path.equals("v1/users/0/privacy")) {
                puts.add(request);
            }
        }
        return puts;
    }

    @Test
    public void aMinorCannotShareTheirExactLocation() throws Exception {
        // The account is changed under the state's lock before sign-in, so the app reads the age
        // and the location flag from its first load.
        synchronized (backend.state()) {
            backend.state().account.age = 16;
            backend.state().account.privacySettings.setPublicShowLocation(false);
        }
        MainActivity main = openPrivacy();
        RadioButton exact = (RadioButton) main.findViewById(R.id.privacy_location_public_everyone_radio_exact_location);
        assertFalse(exact.isChecked());
        // Only requests sent after this count are checked below, which leaves out sign-in traffic.
        int sent = backend.requests().size();

        tap(exact);
        AppHost.waitFor("the toast", () -> ShadowToast.getLatestToast() != null);

        assertEquals("You must be at least 18 years old to share exact location.", ShadowToast.getTextOfLatestToast());
        // The refused tap must be undone on screen: exact is unchecked and general proximity is
        // checked again.
        AppHost.waitFor("the buttons put back", () -> !exact.isChecked()
                && ((RadioButton) main.findViewById(R.id.privacy_location_public_everyone_radio_general_proximity)).isChecked());
        assertFalse(backend.state().account.privacySettings.getPublicShowLocation());
        // No request sent after the tap may switch public exact location on.
        for (Recorded request : backend.requests().subList(sent, backend.requests().size())) {
            assertFalse(request.toString(), request.body.contains("\"public_show_location\":true"));
        }
    }

    @Test
    public void theChipOpensTheSheetWhoseRowSetsThePrivacyAndCloses() throws Exception {
        MainActivity main = SignIn.toMainScreen(backend);
        TextView who = (TextView) main.findViewById(R.id.privacy_status_who);
        // The chip starts at EVERYONE for the default account.
        assertEquals("EVERYONE", who.getText().toString());

        main.findViewById(R.id.stats_main_privacy_view).performClick();
        AppHost.settle(main);
        View card = main.findViewById(R.id.privacy_popup_card);
        assertTrue(card.isShown());

        // Row 3 is the invisible level, and the backend account's privacy must then become 0.
        tap(rowRadio(card, 3));
        AppHost.waitFor("the privacy to be sent", () -> backend.state().account.privacy == 0);

        AppHost.waitFor("the chip to follow", () -> "I'M INVISIBLE".equals(who.getText().toString()));
        // A null from findViewById means the sheet has left the view tree, not only been hidden.
        assertNull(main.findViewById(R.id.privacy_popup_card));
    }
}
