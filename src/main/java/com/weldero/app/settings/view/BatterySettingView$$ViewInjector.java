/*
 * Fills BatterySettingView's header and text fields from its inflated children by id, and reset
 * clears them again.
 */
package com.weldero.app.settings.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

/**
 * Simple class to help ButterKnife inject views.
 */
public class BatterySettingView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, BatterySettingView target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the quoted field name is used to
        // identify the missing view.
        view = finder.findRequiredView(source, R.id.battery_setting_header, "field 'mHeaderView'");
        target.mHeaderView = (TextView) view;
        view = finder.findRequiredView(source, R.id.battery_setting_text, "field 'mTextView'");
        target.mTextView = (TextView) view;
    }

    public static void reset(BatterySettingView target) {
        target.mHeaderView = null;
        target.mTextView = null;
    }
}
