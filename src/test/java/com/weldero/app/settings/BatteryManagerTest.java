package com.weldero.app.settings;

import static org.junit.Assert.assertEquals;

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

/** Settings' Battery Manager: tapping a level's label moves the slider there and sets the level. */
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
    public void tappingLowSetsTheLowLevel() throws Exception {
        MainActivity main = SignIn.toMainScreen(backend);
        AppHost.tapRow((ListView) main.findViewById(R.id.left_drawer_list), main.getString(R.string.drawer_settings));
        AppHost.settle(main);
        AppHost.tapRow(SettingsListTest.settingsList(main), main.getString(R.string.settings_battery_manager));
        AppHost.settle(main);
        assertEquals(BatterySeekBar.BatteryMode.MEDIUM, SrBatteryManager.getBatteryMode(main));

        ViewGroup levels = (ViewGroup) main.findViewById(R.id.battery_settings_container);
        for (int i = 0; i < levels.getChildCount(); i++) {
            if (AppHost.visibleTexts(levels.getChildAt(i), new StringBuilder()).toString().startsWith("Low\n")) {
                levels.getChildAt(i).performClick();
            }
        }
        AppHost.waitFor("the low level", () -> SrBatteryManager.getBatteryMode(main) == BatterySeekBar.BatteryMode.LOW);
    }
}
