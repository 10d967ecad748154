/*
 * Fetches a remote image synchronously with Picasso for a notification's large icon, resized to
 * large_notification_size in both directions and center-cropped. Loading errors fall back to a
 * bundled drawable.
 */
package com.weldero.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.weldero.app.R;
import com.squareup.picasso.Picasso;

public class NotificationUtil {

    private static final AndroidLogger Log = AndroidLogger.get(NotificationUtil.class);

    public static Bitmap loadNotificationLargeIcon(Context context, String imageUrl, Integer placeholder) {
        Bitmap result = null;
        try {
            // A null URL yields null without the placeholder. get() blocks the calling thread
            // until the image arrives or fails.
            result =
                    imageUrl == null ?
                            null :
                            Picasso.with(context).load(imageUrl)
                                    .resizeDimen(R.dimen.large_notification_size,
                                            R.dimen.large_notification_size)
                                    .centerCrop()
                                    .get();
        } catch (Exception e) {
            Log.e("Failed to load Large Notification Icon [%s]", imageUrl);
            result = BitmapFactory.decodeResource(context.getResources(), placeholder);
        }
        return result;
    }
}
