package com.weldero.app.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.login.SignIn;
import com.weldero.app.place.fragment.PlaceListFragment;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.SettingsHandlers;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Places around the user and a check-in at one. (Nothing in the app opens the place list, so the
 * test puts it on the main screen as the app's content.)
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
    public void theNearbyPlacesAreListedAndTheUserChecksInAtOneWithANote() throws Exception {
        MainActivity main = SignIn.toMainScreen(backend);
        main.setContentFragment(PlaceListFragment.newInstance());
        AppHost.settle(main);
        ListView places = (ListView) main.findViewById(R.id.list_view_wrapper).findViewById(android.R.id.list);
        AppHost.waitFor("the places", () -> AppHost.visibleTexts(places, new StringBuilder()).toString().contains("Lafayette Square"));
        String listed = AppHost.visibleTexts(places, new StringBuilder()).toString();
        assertTrue(listed, listed.indexOf("Lafayette Square") < listed.indexOf("Convention Center Hall B"));
        assertTrue(listed, !listed.contains("Baltimore Harbor"));

        AppHost.tapRow(places, "Lafayette Square");
        AppHost.waitFor("the check-in screen", () -> main.findViewById(R.id.checkin_check_in_btn) != null
                && main.findViewById(R.id.checkin_check_in_btn).isEnabled());
        ((EditText) main.findViewById(R.id.checkin_note_field)).setText("Lunch in the park");
        main.findViewById(R.id.checkin_check_in_btn).performClick();
        AppHost.waitFor("the check-in", () -> !SettingsHandlers.settings(backend.state()).checkins.isEmpty());

        assertEquals("p2", SettingsHandlers.settings(backend.state()).checkins.get(0).getPlace().getPlaceId());
        assertEquals("Lunch in the park", SettingsHandlers.settings(backend.state()).checkins.get(0).getNote());
    }
}
