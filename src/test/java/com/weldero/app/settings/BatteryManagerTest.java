package com.weldero.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;
import android.text.format.DateUtils;
import android.view.ViewGroup;
import android.widget.ListView;

import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.login.SignIn;
import com.weldero.app.settings.view.BatterySeekBar;
import com.weldero.data.manager.SrBatteryManager;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings' Battery Manager: tapping a level's label moves the slider there and sets the level, and
 * the device's location updates are asked for as that level wants them.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryManagerTest {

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
    public void tappingLowSetsTheLowLevelAndItsLocationRequest() throws Exception {
        MainActivity main = SignIn.toMainScreen(backend);
        AppHost.tapRow((ListView) main.findViewById(R.id.left_drawer_list), main.getString(R.string.drawer_settings));
        AppHost.settle(main);
        AppHost.tapRow(SettingsListTest.settingsList(main), main.getString(R.string.settings_battery_manager));
        AppHost.settle(main);
        assertEquals(BatterySeekBar.BatteryMode.MEDIUM, SrBatteryManager.getBatteryMode(main));
        // Medium: the network provider's fixes every 10 minutes.
        LocationManager locationManager = main.getSystemService(LocationManager.class);
        assertEquals(10 * DateUtils.MINUTE_IN_MILLIS,
                shadowOf(locationManager).getLocationRequests(LocationManager.NETWORK_PROVIDER).get(0).getIntervalMillis());

        ViewGroup levels = (ViewGroup) main.findViewById(R.id.battery_settings_container);
        for (int i = 0; i < levels.getChildCount(); i++) {
            if (AppHost.visibleTexts(levels.getChildAt(i), new StringBuilder()).toString().startsWith("Low\n")) {
                levels.getChildAt(i).performClick();
            }
        }
        AppHost.waitFor("the low level", () -> SrBatteryManager.getBatteryMode(main) == BatterySeekBar.BatteryMode.LOW);

        // Low spends no power of its own (only the fixes others obtain: the passive provider) and
        // asks every 15 minutes (a passive request keeps it as its minimum update interval);
        // Medium's network updates are no longer asked for.
        AppHost.waitFor("the low location request",
                () -> !shadowOf(locationManager).getLocationRequests(LocationManager.PASSIVE_PROVIDER).isEmpty());
        assertEquals(15 * DateUtils.MINUTE_IN_MILLIS,
                shadowOf(locationManager).getLocationRequests(LocationManager.PASSIVE_PROVIDER).get(0).getMinUpdateIntervalMillis());
        assertTrue(shadowOf(locationManager).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
    }
}
