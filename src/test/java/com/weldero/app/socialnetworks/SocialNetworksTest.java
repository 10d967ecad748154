package com.weldero.app.socialnetworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.login.SignIn;
import com.weldero.app.settings.SettingsListTest;
import com.weldero.app.socialnetworks.fragment.WebOAuthFragment;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings' Social Networks: a network connected through its web sign-in, then disconnected. */
@RunWith(RobolectricTestRunner.class)
public class SocialNetworksTest {

    private StandInBackend backend;

    @Before
    public void startBackend() {
        backend = AppHost.startBackend();
    }

    @After
    public void closeApp() {
        AppHost.close(backend);
    }

    /** The connect button of the network's row. */
    private static Button button(MainActivity main, String network) {
        ViewGroup table = (ViewGroup) main.findViewById(R.id.social_networks_table);
        for (int i = 0; i < table.getChildCount(); i++) {
            View row = table.getChildAt(i);
            if (AppHost.visibleTexts(row, new StringBuilder()).toString().startsWith(network + "\n")) {
                return (Button) row.findViewById(R.id.network_row_connect_btn);
            }
        }
        throw new AssertionError("No row " + network);
    }

    @Test
    public void foursquareIsConnectedThroughItsWebSignInAndThenDisconnected() throws Exception {
        MainActivity main = SignIn.toMainScreen(backend);
        AppHost.tapRow((ListView) main.findViewById(R.id.left_drawer_list), main.getString(R.string.drawer_settings));
        AppHost.settle(main);
        AppHost.tapRow(SettingsListTest.settingsList(main), main.getString(R.string.settings_social_networks));
        AppHost.settle(main);
        // Facebook, the sign-in network, can't be disconnected here.
        assertEquals("Connected", button(main, "Facebook").getText().toString());
        assertFalse(button(main, "Facebook").isEnabled());
        assertEquals("Connect", button(main, "Foursquare").getText().toString());

        button(main, "Foursquare").performClick();
        AppHost.settle(main);
        WebOAuthFragment page = (WebOAuthFragment) main.getSupportFragmentManager().findFragmentByTag(WebOAuthFragment.FRAG_TAG);
        AppHost.browse(page.getWebView());
        AppHost.waitFor("Foursquare to connect", () -> "Connected".equals(button(main, "Foursquare").getText().toString()));
        String handedOut = backend.state().networkTokens.get(0);
        assertTrue(backend.lastRequest("POST", "v2/users/0/socialnetworks/foursquare").body.contains("\"token\":\"" + handedOut + "\""));

        button(main, "Foursquare").performClick();
        AppHost.waitFor("Foursquare to disconnect", () -> "Connect".equals(button(main, "Foursquare").getText().toString()));
        AppHost.waitFor("the backend to forget Foursquare", () -> !backend.state().account.networkIds.containsKey("foursquare"));
    }
}
