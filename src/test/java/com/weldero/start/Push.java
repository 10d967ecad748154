package com.weldero.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The host's part for pushes and notifications: delivers the intent Google's push service would
 * to the manifest's receiver, runs the services the app starts (as the system would), and plays
 * the user's taps on notifications and their actions.
 */
public final class Push {

    private Push() {
    }

    /**
     * Delivers a push with these extras (from, push_type, created_on, app_data) as Google's push
     * service would: the RECEIVE broadcast to the app's receiver, then the service it starts.
     */
    public static void deliver(Map<String, String> extras) {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName());
        for (Map.Entry<String, String> extra : extras.entrySet()) {
            push.putExtra(extra.getKey(), extra.getValue());
        }
        app.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
        runStartedServices();
    }

    /** Starts the services the app asked for since the last call, as the system would. */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> clazz = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildService(clazz, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The notifications showing now. */
    public static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return new ArrayList<>(shadowOf(manager).getAllNotifications());
    }

    /** The notification showing with that title, or null. */
    public static Notification notification(String title) {
        for (Notification notification : notifications()) {
            CharSequence shown = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
            if (shown != null && shown.toString().equals(title)) {
                return notification;
            }
        }
        return null;
    }

    /** A tap on the notification's action with that label; the service it names is run. */
    public static void tapAction(Notification notification, String label) throws PendingIntent.CanceledException {
        for (Notification.Action action : notification.actions) {
            if (action.title.toString().equals(label)) {
                action.actionIntent.send();
                runStartedServices();
                return;
            }
        }
        throw new AssertionError("No action " + label);
    }
}
