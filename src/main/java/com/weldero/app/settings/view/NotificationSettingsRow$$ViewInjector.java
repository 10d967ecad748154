/*
 * Binds NotificationSettingsRow's label and switch fields from its inflated children, and reset
 * sets both fields back to null.
 */
package com.weldero.app.settings.view;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

/**
 * Simple class to help ButterKnife inject views.
 */
public class NotificationSettingsRow$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, NotificationSettingsRow target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.settings_notification_row_label, "field 'mLabel'");
        target.mLabel = (TextView) view;
        // The label and switch ids differ in spelling, "notification" versus "notifications", and
        // each must match its layout id exactly.
        view = finder.findRequiredView(source, R.id.settings_notifications_row_switch, "field 'mSwitch'");
        target.mSwitch = (Switch) view;
    }

    public static void reset(NotificationSettingsRow target) {
        target.mLabel = null;
        target.mSwitch = null;
    }
}
