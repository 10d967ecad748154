package com.weldero.app.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * A Picasso Target whose callbacks may throw; an exception is logged with the url instead of
 * reaching Picasso. Picasso holds targets weakly, so the caller must keep a reference until a
 * callback arrives.
 */
public abstract class TargetCatcher implements Target {

    private final AndroidLogger Log;

    protected String url;

    public TargetCatcher(AndroidLogger logger, String url) {
        if (logger == null) {
            Log = AndroidLogger.DEFAULT;
        } else {
            Log = logger;
        }
        this.url = url;
    }

    public abstract void onBitmapLoadedAndThrow(Bitmap bitmap, Picasso.LoadedFrom from) throws Exception;

    public abstract void onBitmapFailedAndThrow(Drawable errorDrawable) throws Exception;

    /**
     * Does nothing unless overridden.
     */
    public void onPrepareLoadAndThrow(Drawable placeHolderDrawable) throws Exception {
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        try {
            onBitmapLoadedAndThrow(bitmap, from);
        } catch (Exception e) {
            Log.e(e, "Failed handling loaded bitmap %s", url);
        }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        try {
            onBitmapFailedAndThrow(errorDrawable);
        } catch (Exception e) {
            Log.e(e, "Failed handling failed bitmap %s", url);
        }
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        try {
            onPrepareLoadAndThrow(placeHolderDrawable);
        } catch (Exception e) {
            Log.e(e, "Failed preparing load %s", url);
        }
    }

    public String getUrl() {
        return url;
    }
}
