/*
 * Scales an image view's drawable so its height matches the screen height, keeping the aspect
 * ratio and anchoring it at the top-left corner. The scale is recomputed and applied through the
 * image matrix each time the view's frame is set. This needs the matrix scale type set at
 * construction and an Activity as the view's context.
 */
package com.weldero.app.login.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.weldero.api.v1.log.Logger;
import com.weldero.app.util.AndroidLogger;

/**
 * Image view that scales its drawable to the height of the screen.
 */
public class ParallaxImageView extends ImageView {

    private static final Logger Log = AndroidLogger.get(ParallaxImageView.class);

    ParallaxImageView(final Context context) {
        super(context);
        init();
    }

    public ParallaxImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ParallaxImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Matrix scale type makes ImageView draw with the matrix given to setImageMatrix; the other
     * scale types compute their own matrix instead.
     */
    private void init() {
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * The matrix is set before delegating, so the new frame is drawn with the new scale. Example:
     * a screen height of 1920 and a drawable height of 960 give scale 2.0, so a 600-pixel-wide
     * image draws 1200 pixels wide.
     */
    @Override protected boolean setFrame(int l, int t, int r, int b) {
        Log.v("Set Frame %d %d %d %d", l, t, r, b);

        if (getDrawable() != null) {

            if (getContext() instanceof Activity) {

                final Activity activity = (Activity) getContext();

                final Point screenSize = new Point();
                activity.getWindowManager().getDefaultDisplay().getSize(screenSize);

                final int screenHeight = screenSize.y;
                final int imageHeight = getDrawable().getIntrinsicHeight();
                final float scale = ((float) screenHeight) / imageHeight;

                Log.v("Screen Height: %d Image height: %d Scale: %f", screenHeight, imageHeight, scale);

                final Matrix matrix = new Matrix();

                matrix.setScale(scale, scale, 0, 0);

                setImageMatrix(matrix);
            } else {
                Log.wtf("Context instance of %s", getContext().getClass().getName());
            }
        } else {
            Log.d("Null drawable");
        }

        return super.setFrame(l, t, r, b);
    }

    @Override public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
    }
}
