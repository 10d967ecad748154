/*
 * Abstract contract for app notifications: each subclass supplies texts, an icon URL, a creation
 * time, a tag and id, and a cancelled flag. Count and style default to null, and the default
 * intent opens NotificationLaunchActivity. show() passes the whole object to a statically held
 * notification manager.
 */
package com.weldero.data.notification;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.weldero.app.NotificationLaunchActivity;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.StaticInjections;

public abstract class BaseSrNotification {
    /**
     * Extra key that the default intent sets to true.
     */
    public static final String BOOLEAN_EXTRA_INTENT_PARAM = "fromNotification";


    protected AndroidLogger log() {
        return AndroidLogger.get(this);
    }

    public abstract CharSequence getTitle();
    public abstract CharSequence getSubtitle();
    public abstract CharSequence getTicker();
    public abstract CharSequence getNotificationSubtext();

    public abstract String getIconUrl();
    public abstract Long getCreatedOn();

    public abstract int getNotificationId();
    public abstract String getNotificationTag();
    public abstract boolean isCancelled();

    /**
     * The default null means "no count"; subclasses that group items return their size.
     */
    public Integer getCount() {
        return null;
    }

    /**
     * Subclasses may extend this intent, as the request notification does, or replace it entirely.
     */
    public Intent getIntent(Context context) {
        Intent baseIntent = new Intent(context, NotificationLaunchActivity.class);
        baseIntent.putExtra(BOOLEAN_EXTRA_INTENT_PARAM, true);
        return baseIntent;
    }

    public NotificationCompat.Style getStyle() {
        return null;
    }

    public void show() {
        StaticInjections.notificationManager.showNotification(this);
    }

    /**
     * Builds a multi-line debug dump by calling five of the content getters, so it fails wherever
     * any of them would.
     */
    @Override
    public String toString() {
        return String.format(
                "== %s ==\n" +
                "= %s =\n" +
                "= %s =\n" +
                "%s\n" +
                "= %s\n" +
                "==============",
                getTitle(),
                getSubtitle(),
                getNotificationSubtext(),
                getTicker(),
                getIconUrl());
    }

}
