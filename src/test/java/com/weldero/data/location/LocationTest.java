package com.weldero.data.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;

import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.login.SignIn;
import com.weldero.data.dao.DbLocationDao;
import com.weldero.data.model.DbLocationModel;
import com.weldero.data.query.SrResource;
import com.weldero.start.AppHost;
import com.weldero.start.Push;
import com.weldero.stubs.server.Recorded;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * The device's location: fixes reach the app through the location client's updates (its
 * SrLocationChangedService), are stored, and go to the backend on sync or when a push asks.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    /** Where the device moves: a few hundred meters from SignIn's fix. */
    private static final double LAT = 38.8895;
    private static final double LON = -77.0353;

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
    public void aNewFixIsStoredAndUploadedOnTheNextSync() throws Exception {
        MainActivity main = SignIn.toMainScreen(backend);

        // At the default battery level the updates come at balanced power: Wi-Fi and cell fixes.
        AppHost.giveLocationFix(LocationManager.NETWORK_PROVIDER, LAT, LON);
        // The location client hands the fix to the app's service from the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        Push.runStartedServices();
        AppHost.waitFor("the fix in the database", () -> String.valueOf(LAT).equals(newestStored()[0]));

        AppHost.pullToRefresh((SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh_layout));
        AppHost.waitFor("the fix to be uploaded", () -> backend.lastRequest("PUT", "v2/users/0/locationonly").body.contains(String.valueOf(LAT)));
        synchronized (backend.state()) {
            assertEquals(LON, backend.state().account.lon, 1e-9);
        }
    }

    @Test
    public void anUpdateLocationPushUploadsTheLocationAtOnce() throws Exception {
        SignIn.toMainScreen(backend);
        int uploads = count("PUT", "v2/users/0/locationonly");
        int syncs = count("GET", "v2/users/0/config");

        // The backend asks the device where it is.
        Map<String, String> push = new HashMap<>();
        push.put("from", "weldero-backend");
        push.put("push_type", "updatelocation");
        push.put("created_on", String.valueOf(System.currentTimeMillis()));
        push.put("app_data", "{}");
        Push.deliver(push);
        AppHost.waitFor("the location upload", () -> count("PUT", "v2/users/0/locationonly") == uploads + 1);
        assertTrue(backend.lastRequest("PUT", "v2/users/0/locationonly").body.contains(String.valueOf(SignIn.LAT)));
        // Uploaded by itself, not by a sync (whose last call is the config).
        assertEquals(syncs, count("GET", "v2/users/0/config"));
    }

    @Test
    public void afterABootTheLocationUpdatesComeAgain() throws Exception {
        // The device has just started: the system tells the app, with no screen of it open.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        AppHost.giveLocationFix(LocationManager.NETWORK_PROVIDER, LAT, LON);
        shadowOf(Looper.getMainLooper()).idle();
        Push.runStartedServices();
        AppHost.waitFor("the fix in the database", () -> newestStored() != null && String.valueOf(LAT).equals(newestStored()[0]));
        assertEquals(DbLocationModel.Reason.SERVICE.toString(), newestStored()[1]);
    }

    /** The newest fix stored in the app's database (its provider's query): latitude and reason. */
    private static String[] newestStored() {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(SrResource.LOCATIONS.getUri(), null, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new String[] {cursor.getString(cursor.getColumnIndexOrThrow(DbLocationDao.Properties.Latitude.columnName)),
                    cursor.getString(cursor.getColumnIndexOrThrow(DbLocationDao.Properties.Reason.columnName))};
        }
    }

    /** How many such requests the stand-in has received. */
    private int count(String method, String path) {
        int count = 0;
        for (Recorded request : backend.requests()) {
            count += request.method.equals(method) && request.path.equals(path) ? 1 : 0;
        }
        return count;
    }
}
