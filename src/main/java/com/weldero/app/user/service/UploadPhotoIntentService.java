/*
 * IntentService that uploads one photo per intent, handling intents one at a time on a worker
 * thread. createUploadIntent puts the photo Uri into the intent as an extra. onCreate injects
 * PhotoManager from the application object graph before any intent is handled. onHandleIntent
 * reads the Uri back, shows a foreground notification, and uploads through PhotoManager. On any
 * exception it shows an error toast, and it removes the notification in both cases.
 */
package com.weldero.app.user.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.weldero.app.R;
import com.weldero.app.core.SrApplication;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.manager.PhotoManager;
import com.weldero.data.manager.SrNotificationManager;

import javax.inject.Inject;

public class UploadPhotoIntentService extends IntentService {

    private static final AndroidLogger Log = AndroidLogger.get(UploadPhotoIntentService.class);
    public static final String SERVICE_NAME = "uploadPhoto";

    private static final String EXTRA_PHOTO_URI = "photoUri";

    public static final int REQUEST_CODE = 1234;

    private static int NOTIFICATION_ID = 100;

    /**
     * Assigned in onCreate through the generated adapter, which can write it because the field is
     * protected and in the same package.
     */
    @Inject
    protected PhotoManager mPhotoManager;

    public static Intent createUploadIntent(Context context, Uri photoUri) {
        Intent intent = new Intent(context, UploadPhotoIntentService.class);
        // Uri is Parcelable, and parsePhotoUri reads it back under the same key.
        intent.putExtra(EXTRA_PHOTO_URI, photoUri);
        return intent;
    }

    public UploadPhotoIntentService() {
        super(SERVICE_NAME);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SrApplication.getObjectGraph(getApplicationContext())
                .inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Uri photoUri = parsePhotoUri(intent);
        // Intents without the extra, or with a null Uri, end here before any notification is
        // shown.
        if (photoUri == null) {
            Log.e("Failed to parse photo URI");
            return;
        }
        Log.v("Photo uri %s", photoUri);

        showNotification();

        try {
            mPhotoManager.uploadNewUserPhoto(getApplicationContext(), photoUri);
        } catch (Exception e) {
            Log.e(e, "Error %s", e.getMessage());
            SrNotificationManager.toastOnMain(getApplicationContext(), "There was an error uploading your photo");
        }

        hideNotification();
    }

    private void showNotification() {
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_notif)
                        .setContentTitle("Uploading Photo")
                        .setProgress(100, 100, true);
        // Keeps the service in the foreground for the length of the upload; every upload uses the
        // same notification id.
        startForeground(NOTIFICATION_ID, mBuilder.build());
    }

    private void hideNotification() {
        // Passing true also removes the notification shown by showNotification.
        stopForeground(true);
    }

    private Uri parsePhotoUri(Intent intent) {
        Uri uri = null;
        // Checks both that extras exist and that the key is present; otherwise null is returned
        // and the caller logs an error.
        if (intent.getExtras() != null && intent.hasExtra(EXTRA_PHOTO_URI)) {
            uri = intent.getParcelableExtra(EXTRA_PHOTO_URI);
        }
        return uri;
    }
}
