/*
 * Fills the battery fragment's view fields from an inflated layout, after the SrFragment injector
 * has filled the inherited ones; reset clears the inherited fields first, then nulls the same two
 * fields.
 */
package com.weldero.app.settings.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.fragment.SrFragment$$ViewInjector;
import com.weldero.app.settings.view.BatterySeekBar;

public class BatterySettingsFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final BatterySettingsFragment target, Object source)
    {
        SrFragment$$ViewInjector.inject(finder, target, source);
        View view;

        // The quoted text names the field in the error raised when the id is missing from the
        // layout.
        view = finder.findRequiredView(source, R.id.battery_slider, "field 'mBatterySeekBar'");
        target.mBatterySeekBar = (BatterySeekBar)view;
        view = finder.findRequiredView(source, R.id.battery_settings_container, "field 'mBatterySettingsContainer'");
        target.mBatterySettingsContainer = (RelativeLayout)view;
    }

    public static void reset(BatterySettingsFragment target)
    {
        SrFragment$$ViewInjector.reset(target);
        
        target.mBatterySeekBar = null;
        target.mBatterySettingsContainer = null;
    }
}
