/*
 * Shows Android status-bar notifications and toast messages for the app. A BaseSrNotification
 * enters through showNotification. When it has an icon URL, the picture is fetched with Picasso
 * from a runnable posted to the main thread, and the notification is posted from the load callback
 * with or without the bitmap; without a URL it is posted at once. Every posted notification is
 * built by defaultNotificationBuilder and keyed by the notification's tag and id. Toasts go
 * through toastUser or the static helpers, which format and log the message and post it to the
 * main handler only while the app is in the foreground.
 */
package com.weldero.data.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.SrPicassoUtil;
import com.weldero.app.util.StaticInjections;
import com.weldero.app.util.TargetCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.debug.DebugManager;
import com.weldero.data.gcm.BaseGcmMessage;
import com.weldero.data.notification.BaseSrNotification;
import com.squareup.picasso.Picasso;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SrNotificationManager extends AbstractSrManager {

    // Tags so that we can cancel notifications that ping again.
    public static final String NOTIFICATION_TAG_CHAT = "chat";
    public static final String NOTIFICATION_TAG_ALERT = "alert";
    public static final String NOTIFICATION_TAG_REQUETS = "request";
    public static final String NOTIFICATION_TAG_DEBUG = "debug";
    public static final int SMALL_ICON_ID = R.drawable.ic_notif;
    private static final AndroidLogger Log = AndroidLogger.get(SrNotificationManager.class);
    private static final String RUNNABLE_TAG_GCM_UPDATE_LOCATION = "gcm_update_location";
    // Notification pictures still loading, touched on the main thread only.
    private final Set<TargetCatcher> mIconTargets = new HashSet<TargetCatcher>();

    /**
     * Returns a builder that auto-cancels on tap and uses the app's small icon and the default
     * sound, vibration and lights. The icon, style and count are set only when non-null, so a null
     * leaves the builder's own default. when must not be null, because setWhen takes a primitive
     * long and unboxing null throws NullPointerException.
     */
    public static NotificationCompat.Builder defaultNotificationBuilder(Context context, PendingIntent intent, CharSequence ticker, Long when, Bitmap icon, CharSequence title, CharSequence text,
                                                     CharSequence subtext, NotificationCompat.Style notifStyle, Integer count) {
        final NotificationCompat.Builder notif = new NotificationCompat.Builder(context)
                .setContentIntent(intent)
                .setAutoCancel(true)
                .setTicker(ticker)
                .setWhen(when)
                .setDefaults(Notification.DEFAULT_ALL) // Uses the default sound and other options. Requires <uses-permission android:name="android.permission.VIBRATE" />
                .setSmallIcon(R.drawable.ic_notif)
                .setContentTitle(title)
                .setContentText(text)
                .setSubText(subtext);

        if (icon != null) {
            notif.setLargeIcon(icon);
        }
        if (notifStyle != null) {
            notif.setStyle(notifStyle);
        }
        if (count != null) {
            notif.setNumber(count);
        }

        return notif;
    }

    public static void toast(final AndroidLogger Log, final Throwable e, final String m) {
        // Static callers may run before injection has set the shared instance; in that case the
        // message is only logged as an error and no toast is shown.
        if (StaticInjections.notificationManager == null) {
            Log.e(e, "Failed to toast user: %s", m);
        } else {
            StaticInjections.notificationManager.toastUser(Log, e, m);
        }
    }

    public static void toastOnMain(final Context context, final String message) {
        toastOnMain(context, message, Toast.LENGTH_SHORT);
    }

    public static void toastOnMain(final Context context, final String message, final int toastLength) {
        // Toasts raised while the app is in the background are dropped with a debug log rather
        // than queued.
        if (!StaticInjections.foregroundTracker.isAppForeground()) {
            Log.d("Skipping toast because background [%s]", message);
        } else {
            // Posting to the main handler lets this be called from any thread. The null context
            // check runs when the runnable executes, and RunnableCatcher hands any exception to
            // Log.
            final Runnable action = new RunnableCatcher(Log) {
                @Override
                public void runAndThrow() {
                    if (context != null) {
                        Toast.makeText(context, message, toastLength).show();
                    }
                }
            };
            ThreadUtil.MAIN_HANDLER.post(action);
        }


    }

    @Inject
    public SrNotificationManager(final Context context,
                                 final DaoMaster daoMaster,
                                 final Gson gson,
                                 final SrMessageProcessor messageProcessor,
                                 final SrLoginManager loginManager) {
        super(context, daoMaster, gson, messageProcessor, loginManager);
    }

    public void toastOnMain(final String message) {
        toastOnMain(this.context, message);
    }

    public void toastUser(final String message) {
        toastUser(null, null, message);
    }

    /**
     * Formats the message, logs it to log when one is given (at info level without e, at warning
     * level with e), then shows it as a short toast. Example: toastUser(log, null, "Saved %d
     * items", 3) formats to "Saved 3 items", logs "Toast: Saved 3 items" at info and toasts it.
     */
    public void toastUser(final AndroidLogger log, final Throwable e, final String rawMessage, final Object... args) {
        final String message;
        // Without arguments the message is shown as is, so a literal '%' cannot break formatting
        if (args == null || args.length == 0) {
            message = rawMessage;
        } else {
            message = String.format(rawMessage, args);
        }
        if (log != null) {
            if (e == null) {
                log.i("Toast: %s", message);
            } else {
                log.w(e, "Toast: %s", message);
            }
        }
        toastOnMain(this.context, message);
    }

    @Override
    protected AndroidLogger log() {
        return Log;
    }

    public void showNotification(final BaseSrNotification notification) {
        // Uses the notification's own icon URL; an empty or null URL shows the notification
        // without a large icon.
        showNotification(notification, notification.getIconUrl());
    }

    public void showNotification(final BaseSrNotification notification, final String iconUrl) {
        if (TextUtils.isEmpty(iconUrl)) {
            // Nothing to download, show now
            log().d("Showing notification with no icon");
            showNotification(notification, (Bitmap) null);
        } else {
            log().d("Looking up image before showing notification: %s", iconUrl);
            // The load starts from a posted runnable, so this method returns before the picture is
            // fetched, and the notification appears later from one of the two callbacks below.
            ThreadUtil.MAIN_HANDLER.post(new RunnableCatcher(log()) {
                @Override
                protected void runAndThrow() throws Exception {
                    TargetCatcher target = new TargetCatcher(log(), iconUrl) {
                        @Override
                        public void onBitmapLoadedAndThrow(Bitmap bitmap, Picasso.LoadedFrom from) throws Exception {
                            // The target is removed from the set before the notification is shown,
                            // so it is released even if showing then throws.
                            mIconTargets.remove(this);
                            showNotification(notification, bitmap);
                        }

                        @Override
                        public void onBitmapFailedAndThrow(Drawable errorDrawable) throws Exception {
                            mIconTargets.remove(this);
                            log().w("Failed to load bitmap: %s", iconUrl);
                            // A failed download still shows the notification, only without the
                            // large icon.
                            showNotification(notification, (Bitmap) null);
                        }
                    };
                    // Picasso holds its target weakly: kept here until a callback has run.
                    mIconTargets.add(target);
                    // Both dimensions use notification_img_width, so the picture is resized to a
                    // square.
                    SrPicassoUtil.getPicasso().load(iconUrl).resizeDimen(R.dimen.notification_img_width, R.dimen.notification_img_width).into(target);
                }
            });
        }
    }

    /**
     * Posts notif under its tag and id, so a later notification with the same pair replaces it. A
     * cancelled notification instead removes any earlier one with that pair and shows nothing.
     * image may be null.
     */
    public void showNotification(BaseSrNotification notif, Bitmap image) {
        Log.d("Showing notification: %s", notif.toString());

        final NotificationManager notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notif.isCancelled()) {
            Log.d("Notification is already cancelled");
            notificationManager.cancel(notif.getNotificationTag(), notif.getNotificationId());
        } else {
            final Intent intent = notif.getIntent(this.context);
            final PendingIntent contentIntent = PendingIntent.getActivity(this.context, 0, intent, 0);
            final Long when;

            // A null creation time falls back to the current clock, which also keeps when non-null
            // for defaultNotificationBuilder.
            if (notif.getCreatedOn() == null) {
                when = System.currentTimeMillis();
            } else {
                when = notif.getCreatedOn();
            }

            final NotificationCompat.Builder mBuilder = defaultNotificationBuilder(this.context, contentIntent, notif.getTicker(),
                    when, image, notif.getTitle(), notif.getSubtitle(), notif.getNotificationSubtext(), notif.getStyle(), notif.getCount());

            // A SecurityException from notify is caught and logged at verbose level, so the caller
            // sees no error and the notification is simply not shown.
            try {
                notificationManager.notify(notif.getNotificationTag(), notif.getNotificationId(), mBuilder.build());
            } catch (SecurityException e) {
                Log.v("Security exception on notification");
            }
        }
    }

    /**
     * Builds a notification showing a GCM message's title, subtitle and body, which opens
     * MainActivity when tapped.
     */
    private void showDebugNotification(BaseGcmMessage msg, String type) {
        Intent intent = new Intent(this.context, MainActivity.class);
        NotificationManager notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent contentIntent = PendingIntent.getActivity(this.context, 0, intent, 0);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this.context)
                .setSmallIcon(SMALL_ICON_ID);

        CharSequence title = msg.getNotificationTitle();
        // Null texts are replaced by DebugManager.NULL_STRING, so each field is shown rather than
        // left blank.
        if (title == null) {
            title = DebugManager.NULL_STRING;
        }
        mBuilder.setContentTitle(title);
        CharSequence subTitle = msg.getNotificationSubtitle();
        if (subTitle == null) {
            subTitle = DebugManager.NULL_STRING;
        }
        mBuilder.setContentText(subTitle);
        CharSequence body = msg.getNotificationBody();
        mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(body == null ? DebugManager.NULL_STRING : msg.getNotificationBody()));

        mBuilder
                .setAutoCancel(true)
                .setTicker("Notification from WeldeRo")
                .setContentIntent(contentIntent);

        // The tag "debug" and id 0 are fixed, so each debug notification replaces the previous
        // one.
        notificationManager.notify(NOTIFICATION_TAG_DEBUG, 0, mBuilder.build());
    }
}
