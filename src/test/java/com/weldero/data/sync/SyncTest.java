/*
 * Checks the app's sync against a StandInBackend started before and closed after each test.
 * Developer mode is switched off in teardown because one test turns it on. After sign-in the first
 * test checks the location upload and the GETs a sync makes. It then compares the main screen's
 * count list with counts fetched straight from the backend with the user's token. Syncs are
 * counted by the config GET, so sign-in, pull-to-refresh and the drawer's Sync item must each add
 * exactly one.
 */
package com.weldero.data.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.login.SignIn;
import com.weldero.data.debug.DebugManager;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.Recorded;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Sync: requested by the app after sign-in and on the user's request, run by its sync adapter. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    private StandInBackend backend;

    @Before
    public void startBackend() {
        backend = AppHost.startBackend();
    }

    @After
    public void closeApp() {
        // Reset here because the second test turns developer mode on.
        DebugManager.setDevModeEnabled(false);
        AppHost.close(backend);
    }

    @Test
    public void afterSignInTheSyncUploadsTheLocationAndTheMainScreenShowsTheServersCounts() throws Exception {
        MainActivity main = SignIn.toMainScreen(backend);

        Recorded location = backend.lastRequest("PUT", "v2/users/0/locationonly");
        assertTrue(location.body, location.body.contains("38.8977"));
        // Each of these GETs must have been recorded at least once by the sign-in sync.
        for (String path : new String[] {"v2/users/0/", "v2/countswithusers", "v2/chats", "v2/categories/", "v2/users/0/config"}) {
            assertNotNull(path, backend.lastRequest("GET", path));
        }
        // The count list shows, for the selected range, the counts the stand-in computes for this user.
        String screen = AppHost.visibleTexts(main.findViewById(android.R.id.list), new StringBuilder()).toString();
        // The token comes from the location upload's query, so the counts are fetched for the same
        // signed-in user.
        JsonArray items = countsOfTheStandIn(location.query.get("access_token"));
        boolean shown = false;
        // The selected range is not read from the screen, so every range index is tried. shown
        // becomes true if, for some range, every label on screen is followed by that range's
        // count.
        for (int range = 0; range < backend.state().ranges.size(); range++) {
            boolean all = true;
            for (JsonElement item : items) {
                JsonObject count = item.getAsJsonObject();
                // Rows are matched as label, newline, count, newline in the collected screen text;
                // for example, label Jazz with count 12 must appear as "Jazz\n12\n".
                String row = count.get("label").getAsString() + "\n" + count.getAsJsonArray("counts").get(range).getAsInt() + "\n";
                // A label missing from the screen does not count against the range, but one that
                // shows must be followed by this range's count.
                all &= !screen.contains(count.get("label").getAsString() + "\n") || screen.contains(row);
            }
            shown |= all;
        }
        // The screen text and the items go into the failure message, and the Everyone row must
        // also show.
        assertTrue(screen + items, shown && screen.contains("Everyone\n"));
    }

    @Test
    public void pullToRefreshAndTheDrawersSyncItemSyncAgain() throws Exception {
        // Developer mode (five taps on Settings' version) adds the Sync item to the drawer.
        DebugManager.setDevModeEnabled(true);
        MainActivity main = SignIn.toMainScreen(backend);
        // Sign-in alone runs exactly one sync.
        assertEquals(1, syncs());

        AppHost.pullToRefresh((SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh_layout));
        AppHost.waitFor("a second sync", () -> syncs() == 2);

        // The drawer offers the Sync item here because developer mode was turned on before
        // sign-in.
        AppHost.tapRow((ListView) main.findViewById(R.id.left_drawer_list), main.getString(R.string.drawer_sync));
        AppHost.waitFor("a third sync", () -> syncs() == 3);
    }

    /** The stand-in's answer to GET v2/countswithusers for the token: its count items. */
    private JsonArray countsOfTheStandIn(String token) throws Exception {
        // Queried directly over HTTP with the same path and access token the app uses.
        try (InputStream in = new URL(backend.url() + "v2/countswithusers?access_token=" + token).openStream()) {
            // Only the counts array of the answer is returned, and the stream closes with the try
            // block.
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class).getAsJsonArray("counts");
        }
    }

    /** The syncs run to their end: the config, the sync's last call, is loaded once in each. */
    private int syncs() {
        int count = 0;
        for (Recorded request : backend.requests()) {
            // Any recorded request to the config path counts, whatever its method, including the
            // one made during sign-in.
            count += request.path.equals("v2/users/0/config") ? 1 : 0;
        }
        return count;
    }
}
