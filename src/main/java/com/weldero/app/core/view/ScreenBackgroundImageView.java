/*
 * Loads a full-window background image from an imgix-style URL through Picasso, with the view
 * itself as the Picasso target, and drops both the image and any pending request when the view
 * leaves the window.
 */
package com.weldero.app.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.SrPicassoUtil;
import com.weldero.imigxor.Imgixor;
import com.weldero.imigxor.Params;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class ScreenBackgroundImageView extends ImageView implements Target {

  private static AndroidLogger Log = AndroidLogger.get(ScreenBackgroundImageView.class);

  public ScreenBackgroundImageView(Context context) {
    super(context);
  }

  public ScreenBackgroundImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ScreenBackgroundImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onDetachedFromWindow() {
    Log.v("Detached from window");
    // Cancelling first stops a request still in flight from setting a bitmap after the drawable
    // has been cleared.
    SrPicassoUtil.getPicasso().cancelRequest((Target) this);
    setImageDrawable(null);
    super.onDetachedFromWindow();
  }

  @Override
  public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
    setImageDrawable(new BitmapDrawable(getResources(), bitmap));
  }

  @Override
  public void onBitmapFailed(Drawable errorDrawable) {
    Log.v("Failed to load ScreenBackground");
  }

  @Override
  public void onPrepareLoad(Drawable placeHolderDrawable) {
    Log.v("Preparing to load ScreenBackground");
  }

  /**
   * A null URL is only logged. Otherwise the URL asks for a crop to the window height in WebP,
   * each extra param is added after these defaults, and Picasso scales the result to fit within
   * the window size, for example within 1080 by 1920 keeping its aspect ratio.
   */
  public void loadBackgroundFromUrl(String backgroundUrl, Point windowSize, Imgixor.Param... params) {
    Log.v("loading background from Url %s", backgroundUrl);
    if (backgroundUrl == null) {
      Log.w("Null background URL to load");
    } else {
      Imgixor.Builder builder = new Imgixor.Builder(backgroundUrl)
              .fit(Params.Fit.CROP)
              .height(windowSize.y)
              .format(Params.Format.WEBP);
      // The varargs array is null when a caller passes null explicitly.
      if (params != null) {
        for (Imgixor.Param param : params) {
          builder.add(param);
        }
      }
      String imgixUrl = builder.buildUrl();
      Log.v("Imgix Background URL %s",imgixUrl);
      SrPicassoUtil.getPicasso().load(imgixUrl)
              .resize(windowSize.x, windowSize.y)
              .centerInside()
              .into((Target) this);
    }
  }
}
