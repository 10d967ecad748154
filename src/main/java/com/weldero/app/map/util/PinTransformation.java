/*
 * A Picasso transformation that draws a downloaded face image onto a pin bitmap, orange for the
 * current user and white otherwise, and returns the new bitmap. Because a new bitmap is returned,
 * the source is recycled, as Picasso's transformation contract requires. The face sits at a fixed
 * inset given in dp, converted to pixels once and shared by all instances.
 */
package com.weldero.app.map.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.weldero.app.R;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.DpUtil;
import com.squareup.picasso.Transformation;

public class PinTransformation
  implements Transformation
{
  private static final String KEY = "PinTransformation";
  private static final AndroidLogger Log = AndroidLogger.get(PinTransformation.class);
  private static final int OFFSET_DP = 3;
  /**
   * 3 dp in pixels. It is set by the first constructor call and reused by every later instance,
   * whatever context that instance gets.
   */
  private static Float sOffsetPx;
  private final boolean mIsMe;
  private final Context mContext;

  public PinTransformation(Context context, boolean isMe)
  {
    this.mContext = context;
    this.mIsMe = isMe;
    if (sOffsetPx == null)
      sOffsetPx = DpUtil.dpToPx(context, 3.0F);
  }

  @Override
  public Bitmap transform(Bitmap source)
  {
    long startTime = System.currentTimeMillis();
    Bitmap marker = drawMarkerCanvasTranslation(source);
    Log.d("Marker Bitmap Size [%s]", new Object[] { Integer.valueOf(marker.getByteCount()) });
    long endTime = System.currentTimeMillis();
    Log.v("Marker Drawing Time" + (endTime - startTime) + "ms");
    return marker;
  }

  /**
   * Alternative composition. The pin is decoded as if at 480 dpi, the face is centered
   * horizontally 3 px from the top, and both are drawn with a bitmap-filtering SRC_OVER paint.
   * Both the pin and the source are recycled. A 120 px pin and a 90 px face give offsetX 15.
   */
  private Bitmap drawMarkerPorterXfer(Bitmap source)
  {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inDensity = 480;
    Bitmap pinBitmap = BitmapFactory.decodeResource(this.mContext.getResources(), R.drawable.marker_pin_white, options);
    int srcX = source.getWidth();
    int srcY = source.getHeight();
    int pinX = pinBitmap.getWidth();
    int pinY = pinBitmap.getHeight();
    Log.v("Pin dimensions: %d,%d Face dimensions; %d,%d", new Object[] { Integer.valueOf(pinX), Integer.valueOf(pinY), Integer.valueOf(srcX), Integer.valueOf(srcY) });
    float offsetX = (pinX - srcX) / 2.0F;
    float offsetY = 3.0F;
    Paint paint = new Paint(2);
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
    Log.v("offsets left: %f, top: %f", new Object[] { Float.valueOf(offsetX), Float.valueOf(offsetY) });
    Bitmap marker = Bitmap.createBitmap(pinBitmap.getWidth(), pinBitmap.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(marker);
    canvas.setMatrix(new Matrix());
    canvas.drawBitmap(pinBitmap, new Matrix(), paint);
    canvas.drawBitmap(source, offsetX, offsetY, paint);
    pinBitmap.recycle();
    source.recycle();
    return marker;
  }

  // Draws the pin background, then the face image offset into the pin's frame.
  private Bitmap drawMarkerCanvasTranslation(Bitmap source)
  {
    int pinResourceId;
    if (this.mIsMe)
      pinResourceId = R.drawable.marker_pin_orange;
    else
      pinResourceId = R.drawable.marker_pin_white;
    Bitmap pinBitmap = BitmapFactory.decodeResource(this.mContext.getResources(), pinResourceId);
    // The result has the pin's size. The face is not scaled, so any part beyond the pin's edges is
    // clipped.
    Bitmap marker = Bitmap.createBitmap(pinBitmap.getWidth(), pinBitmap.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(marker);
    canvas.drawBitmap(pinBitmap, new Matrix(), null);
    // Saving before the translate and restoring in finally keeps the offset from carrying over.
    // The finally block also recycles the source even if drawing throws.
    int saveCount = canvas.save();
    try
    {
      canvas.translate(sOffsetPx.floatValue(), sOffsetPx.floatValue());
      canvas.drawBitmap(source, new Matrix(), null);
    }
    finally
    {
      canvas.restoreToCount(saveCount);
      source.recycle();
    }
    return marker;
  }

  @Override
  public String key()
  {
    // Picasso uses this key to tell transformed results apart in its cache.
    return "PinTransformation";
  }
}
