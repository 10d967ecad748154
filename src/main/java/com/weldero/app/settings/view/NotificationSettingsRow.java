/*
 * Builds toggle rows for notification settings, each with a text label and a switch. The static
 * factories inflate the row layout and then set the checked state and label. Each constructor
 * inflates a merge layout into the row and binds the label and switch right away, so both are
 * ready before the factory calls setChecked. createAll produces the email row and then the push
 * row from a NotificationSettings object.
 */
package com.weldero.app.settings.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v1.model.NotificationSettings;
import com.weldero.app.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationSettingsRow extends FrameLayout {

    public static List<NotificationSettingsRow> createAll(Context context, NotificationSettings settings) {
        // The capacity is sized from SettingGroup's three constants, while two rows are added.
        List<NotificationSettingsRow> rowList = new ArrayList<>(SettingGroup.values().length);
        rowList.add(createRow(context, "Email", settings.isSendEmail()));
        rowList.add(createRow(context, "Android Notification", settings.isSendPushNotification()));
        return rowList;
    }

    public static NotificationSettingsRow createRow(Context context, String label, boolean isChecked) {
        // The cast requires the layout root to be a NotificationSettingsRow; because the root is
        // null, the caller must add the row to a parent itself.
        NotificationSettingsRow row = (NotificationSettingsRow) LayoutInflater.from(context)
                .inflate(R.layout.settings_row_notification, null);
        row.setChecked(isChecked);
        row.showLabel(label);

        return row;
    }

    public enum SettingGroup {
        /**
         * Each constant pairs a key string with a display label, and both are public and mutable.
         */
        REQUESTS("request", "Requests"), CHATS("chats", "Chats"), ALERTS("alerts", "Alerts");

        public String key;
        public String label;

        private SettingGroup(String key, String label) {
            this.key = key;
            this.label = label;
        }
    }
    @InjectView(R.id.settings_notification_row_label)
    protected TextView mLabel;

    @InjectView(R.id.settings_notifications_row_switch)
    protected Switch mSwitch;

    /**
     * Holds the value last passed to setChecked; the switch itself may change later, when the user
     * taps it.
     */
    protected boolean isChecked;

    public NotificationSettingsRow(Context context) {
        super(context);
        init(context);
    }

    public NotificationSettingsRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NotificationSettingsRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Adds the merge layout's children straight into this FrameLayout, and injection must
        // follow it so that the ids can be found.
        inflate(context, R.layout.settings_merge_notification_row, this);
        ButterKnife.inject(this);
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
        mSwitch.setChecked(isChecked);
    }

    private void showLabel(String label) {
        mLabel.setText(label);
    }
}
