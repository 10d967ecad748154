/*
 * Tests the place list, search, check-in and check-out against the backend, with places and
 * received check-ins held in the settings handlers' state. Each test signs in through
 * SignIn.toMainScreen and puts a new PlaceListFragment on the main screen. It does so through
 * openPlaceList, which waits for nearby places, or directly when only the checked-in banner
 * matters. One test goes from the nearby list through a search to a check-in with Twitter switched
 * off. Another repeats the listing under a German default locale, and the last seeds a checked-in
 * place and checks out.
 */
package com.weldero.app.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.weldero.api.v1.model.SrPlace;
import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.login.SignIn;
import com.weldero.app.place.fragment.PlaceListFragment;
import com.weldero.app.user.view.NetworkSelectorIcon;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.SettingsHandlers;
import com.weldero.stubs.server.StandInBackend;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Places around the user, a search for one, a check-in there and a check-out. (Nothing in the app
 * opens the place list, so the test puts it on the main screen as the app's content.)
 */
@RunWith(RobolectricTestRunner.class)
public class CheckinTest {

    private StandInBackend backend;

    @Before
    public void startBackend() {
        backend = AppHost.startBackend();
    }

    @After
    public void closeApp() {
        AppHost.close(backend);
    }

    @Test
    public void theNearbyPlacesAreListedAndTheUserFindsOneAndChecksInWithANoteOnTheChosenNetworks() throws Exception {
        // The user has Twitter connected besides Facebook, which they sign in with.
        backend.state().account.networkIds.put("twitter", "twitter-100");
        // The Twitter id is put on the account before sign-in, so the check-in's selector can
        // offer Twitter alongside Facebook.
        MainActivity main = SignIn.toMainScreen(backend);
        ListView places = openPlaceList(main);
        String listed = AppHost.visibleTexts(places, new StringBuilder()).toString();
        // The list's order is pinned by one place preceding another, and a third place must be
        // missing from the list.
        assertTrue(listed, listed.indexOf("Lafayette Square") < listed.indexOf("Convention Center Hall B"));
        assertTrue(listed, !listed.contains("Baltimore Harbor"));

        // Tapping the search action and typing a name searches the server for it.
        main.findViewById(R.id.places_list_search_item).performClick();
        AppHost.settle(main);
        // With submit false, setQuery only changes the text, so the search here is driven by text
        // changes rather than a submit.
        AppHost.find(main.getWindow().getDecorView(), SearchView.class).setQuery("lafay", false);
        AppHost.waitFor("only the place searched for", () -> {
            String shown = AppHost.visibleTexts(places, new StringBuilder()).toString();
            return shown.contains("Lafayette Square") && !shown.contains("Convention Center Hall B");
        });
        // The typed text must reach the server in the filter query parameter.
        assertEquals("lafay", backend.lastRequest("GET", "v1/places/search").query.get("filter"));

        AppHost.tapRow(places, "Lafayette Square");
        // Presence alone is not enough: the tap waits until the check-in button is enabled.
        AppHost.waitFor("the check-in screen", () -> main.findViewById(R.id.checkin_check_in_btn) != null
                && main.findViewById(R.id.checkin_check_in_btn).isEnabled());
        ((EditText) main.findViewById(R.id.checkin_note_field)).setText("Lunch in the park");
        // Both networks are on at first; the user leaves Twitter out.
        networkIcon((ViewGroup) main.findViewById(R.id.checkin_network_selector), SocialNetworkType.TWITTER).performClick();
        main.findViewById(R.id.checkin_check_in_btn).performClick();
        // The wait ends on the first recorded check-in, which the lines below read at index 0.
        AppHost.waitFor("the check-in", () -> !SettingsHandlers.settings(backend.state()).checkins.isEmpty());

        assertEquals("p2", SettingsHandlers.settings(backend.state()).checkins.get(0).getPlace().getPlaceId());
        assertEquals("Lunch in the park", SettingsHandlers.settings(backend.state()).checkins.get(0).getNote());
        // The deselected network ends up null, not FALSE, in the stored check-in, while the chosen
        // one is TRUE.
        assertEquals(Boolean.TRUE, SettingsHandlers.settings(backend.state()).checkins.get(0).getCheckinOnFacebook());
        assertNull(SettingsHandlers.settings(backend.state()).checkins.get(0).getCheckinOnTwitter());
    }

    @Test
    public void theNearbyPlacesAreListedWhenTheDeviceUsesACommaForDecimals() throws Exception {
        // The previous default locale is saved and restored in finally, so the German setting does
        // not carry over into other tests in the same JVM.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            ListView places = openPlaceList(SignIn.toMainScreen(backend));
            String listed = AppHost.visibleTexts(places, new StringBuilder()).toString();
            assertTrue(listed, listed.contains("Lafayette Square") && listed.contains("Convention Center Hall B"));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void theUserChecksOutOfThePlaceTheyAreCheckedInAt() throws Exception {
        // Every place named Union Station is marked as checked in before sign-in. If none has that
        // name, nothing is set and the banner wait below cannot succeed.
        for (SrPlace place : SettingsHandlers.settings(backend.state()).places) {
            if (place.getName().equals("Union Station")) {
                SettingsHandlers.settings(backend.state()).checkedInAt = place;
            }
        }
        MainActivity main = SignIn.toMainScreen(backend);
        // The fragment is set directly, skipping openPlaceList's wait for a nearby place, since
        // only the checked-in banner is checked.
        main.setContentFragment(PlaceListFragment.newInstance());
        AppHost.settle(main);
        View checkedIn = main.findViewById(R.id.checked_in_place_container);
        AppHost.waitFor("where the user is checked in", () -> checkedIn.isShown());
        assertEquals("Union Station\nCheck Out\n", AppHost.visibleTexts(checkedIn, new StringBuilder()).toString());

        main.findViewById(R.id.checked_in_place_checkout_btn).performClick();
        // Both the DELETE request and the banner hiding are required before the test ends.
        AppHost.waitFor("the check out", () -> backend.lastRequest("DELETE", "v1/checkins/") != null && !checkedIn.isShown());
    }

    /** The network's icon in the check-in's network selector. */
    /** Shows the place list and waits for the nearby places. */
    private static ListView openPlaceList(MainActivity main) throws Exception {
        main.setContentFragment(PlaceListFragment.newInstance());
        AppHost.settle(main);
        // The ListView sits inside list_view_wrapper, so the lookup goes through that view first.
        ListView places = (ListView) main.findViewById(R.id.list_view_wrapper).findViewById(android.R.id.list);
        // Waiting for a known place's name ensures the first load has reached the list before
        // callers read it.
        AppHost.waitFor("the places", () -> AppHost.visibleTexts(places, new StringBuilder()).toString().contains("Lafayette Square"));
        return places;
    }

    /**
     * Returns the first child whose NetworkSelectorIcon type matches. Every child is cast to
     * NetworkSelectorIcon, so a child of another type throws ClassCastException.
     */
    private static View networkIcon(ViewGroup selector, SocialNetworkType network) {
        for (int i = 0; i < selector.getChildCount(); i++) {
            if (((NetworkSelectorIcon) selector.getChildAt(i)).getSocialNetworkType() == network) {
                return selector.getChildAt(i);
            }
        }
        throw new AssertionError("no " + network + " icon");
    }
}
