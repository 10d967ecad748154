/*
 * Links the battery seek bar to the stored battery mode. When the user picks a mode, the fragment
 * first shows it as active, then the mode is saved through the injected battery manager and
 * reported to analytics. getCurrentBatteryMode reads the saved mode back from the same manager.
 */
package com.weldero.app.settings.controller;

import com.weldero.app.analytics.MixpanelUtil;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.settings.fragment.BatterySettingsFragment;
import com.weldero.app.settings.view.BatterySeekBar;
import com.weldero.data.manager.SrBatteryManager;

import javax.inject.Inject;

public class BatterySettingsController
    extends SrFragmentController<BatterySettingsFragment>
    implements BatterySeekBar.BatteryModeChangeListener
{
    @Inject SrBatteryManager mBatteryManager;

    public BatterySettingsController(BatterySettingsFragment fragment) {
        super(fragment);
    }

    @Override
    public void onBatteryStateChanged(BatterySeekBar.BatteryMode batteryMode) {
        getFragment().showActiveMode(batteryMode);
        mBatteryManager.setBatteryMode(batteryMode);
        MixpanelUtil.onBatteryModeChanged(batteryMode);
    }

    public BatterySeekBar.BatteryMode getCurrentBatteryMode() {
        return mBatteryManager.getBatteryMode();
    }

    /**
     * Replaces the injected manager, so later reads and writes through this controller use the
     * given instance.
     */
    public void setBatteryManager(SrBatteryManager batteryManager) {
        mBatteryManager = batteryManager;
    }
}
