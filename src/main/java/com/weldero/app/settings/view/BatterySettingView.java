/*
 * Shows a row with a header and body text describing one BatteryMode, plus active and inactive
 * colour schemes. It can be built from the settings_row_battery layout, whose root must be this
 * class. The child text views are bound in onFinishInflate, so setModel, setActive and setInactive
 * only work after inflation has finished. setModel looks up a two-string resource array per mode,
 * with the header first and the body second.
 */
package com.weldero.app.settings.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.util.AndroidLogger;

public class BatterySettingView extends LinearLayout implements HasModel<BatterySeekBar.BatteryMode> {
    private static AndroidLogger Log = AndroidLogger.get(BatterySettingView.class);

    public static BatterySettingView inflate(LayoutInflater inflater) {
        // Passing a null root means no layout params come from a parent; the caller has to attach
        // the returned view itself.
        return (BatterySettingView) inflater.inflate(R.layout.settings_row_battery, null);
    }

    public static BatterySettingView inflate(LayoutInflater inflater, BatterySeekBar.BatteryMode batteryState) {
        BatterySettingView view = inflate(inflater);
        // setModel is safe here because inflate has already finished and onFinishInflate has bound
        // the text views.
        view.setModel(batteryState);
        return view;
    }

    @InjectView(R.id.battery_setting_header)
    protected TextView mHeaderView;

    @InjectView(R.id.battery_setting_text)
    protected TextView mTextView;

    public BatterySettingView(Context context) {
        super(context);
    }

    public BatterySettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BatterySettingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds mHeaderView and mTextView through the generated injector; until this runs, both
        // fields are null.
        ButterKnife.inject(this);
    }

    @Override
    public void setModel(BatterySeekBar.BatteryMode type) {
        String[] textValues = getTextValuesForType(type);
        // Each mode's string array needs at least two entries; index 0 is the header and index 1
        // is the body.
        mHeaderView.setText(textValues[0]);
        mTextView.setText(textValues[1]);
    }

    public void setActive() {
        mHeaderView.setTextColor(getResources().getColor(R.color.battery_settings_header_active));
        mTextView.setTextColor(getResources().getColor(R.color.battery_settings_text_active));
    }

    public void setInactive() {
        mHeaderView.setTextColor(getResources().getColor(R.color.battery_settings_header_inactive));
        mTextView.setTextColor(getResources().getColor(R.color.battery_settings_text_inactive));
    }

    private String[] getTextValuesForType(BatterySeekBar.BatteryMode batteryMode) {
        Resources res = getContext().getResources();
        switch (batteryMode) {
            case HIGH:
                return res.getStringArray(R.array.battery_setting_high);
            case MEDIUM:
                return res.getStringArray(R.array.battery_setting_medium);
            case LOW:
                return res.getStringArray(R.array.battery_setting_low);
            case OFF:
                return res.getStringArray(R.array.battery_setting_off);
            // No non-null constant can reach this branch, since all four BatteryMode values have
            // their own case; it falls back to the OFF strings after logging.
            default:
                Log.wtf("Invalid Battery Type");
                return res.getStringArray(R.array.battery_setting_off);
        }
    }
}
