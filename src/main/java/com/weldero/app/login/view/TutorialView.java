/*
 * Covers an activity's whole window with a translucent dark layer that has a transparent rectangle
 * cut over a chosen target view, optionally with images centered above and below that rectangle.
 * The Builder creates the view and posts a delayed lookup of the target's window position into the
 * spotlight fields; build() adds the view to the decor view and fades it in. dispatchDraw paints
 * from an off-screen bitmap that the global layout listener keeps at the view's measured size. A
 * touch release fades the view out and reports onTutorialDidHide, and the view stays attached
 * until finish(activity) removes it.
 */
package com.weldero.app.login.view;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.weldero.app.R;
import com.weldero.app.util.AndroidLogger;

public class TutorialView extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener,
        View.OnTouchListener {

    public static final AndroidLogger Log = AndroidLogger.get(TutorialView.class);

    /**
     * Under MULTIPLY the result is source times destination for both alpha and color, so this
     * fully transparent paint clears whatever it covers in the bitmap to transparent.
     */
    private final Paint mEraserPaint;
    private final Paint mBasicPaint;

    /**
     * A color resource id, resolved with getColor on every draw.
     */
    private Integer mBgColor = R.color.sr_bg_trans_black;
    /**
     * All four target fields start at -1, which makes dispatchDraw skip the overlay until
     * setSpotlightPosition fills them. They hold window coordinates from getLocationInWindow and
     * are drawn as this view's own coordinates.
     */
    private int mTargetX = -1;
    private int mTargetY = -1;
    private int mTargetHeight = -1;
    private int mTargetWidth = -1;

    private Bitmap mBgBitmap;
    /**
     * Set when the delayed lookup ran with a null target.
     */
    private boolean mHasNoTarget;

    private Integer mBottomResource;
    private Integer mTopResource;
    private OnTutorialEventListener mEventListener;

    public TutorialView(final Context context) {
        super(context);

        getViewTreeObserver().addOnGlobalLayoutListener(this);
        setOnTouchListener(this);

        final PorterDuffXfermode multi = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
        mEraserPaint = new Paint();
        mEraserPaint.setColor(0xFFFFFF);
        mEraserPaint.setAlpha(0);
        mEraserPaint.setXfermode(multi);
        mEraserPaint.setAntiAlias(true);

        mBasicPaint = new Paint();

        // Starts with a listener that does nothing, so show and hide can call it before one is
        // supplied.
        mEventListener = new OnTutorialEventListener() {
            @Override public void onTutorialShow(final TutorialView tutorialView) {

            }

            @Override public void onTutorialDidHide(final TutorialView tutorialView) {

            }
        };
    }

    /**
     * Runs after each layout pass, keeping the overlay bitmap the size of the view.
     */
    @Override public void onGlobalLayout() {
        updateBitmap();
    }

    @Override protected void dispatchDraw(final Canvas canvas) {
        if (mTargetX >= 0 && mTargetY >= 0 && mTargetWidth >= 0 && mTargetHeight >= 0) {

            // Without a bitmap, for example after its creation ran out of memory, the listener is
            // told the tutorial hid, and nothing is drawn at all, not even the children.
            if (mBgBitmap == null) {
                mEventListener.onTutorialDidHide(TutorialView.this);
                return;
            }

            // Clear the bitmap canvas to background color
            mBgBitmap.eraseColor(getResources().getColor(mBgColor));

            if (!mHasNoTarget) {
                // Render a bitmap canvas and draw onto the canvas provided by dispatch
                final Canvas bitmapCanvas = new Canvas(mBgBitmap);
                final RectF rectF = new RectF(mTargetX, mTargetY, mTargetX + mTargetWidth, mTargetY + mTargetHeight);
                bitmapCanvas.drawRect(rectF, mEraserPaint);

                // Draw onto the provided canvas
                canvas.drawBitmap(mBgBitmap, 0, 0, mBasicPaint);

                // Draw the overlays
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;

                if (mTopResource != null) {
                    final Bitmap topBitmap = BitmapFactory.decodeResource(
                            getResources(),
                            mTopResource,
                            options
                    );

                    // Centers the image horizontally on the target and leaves TEXT_OFFSET pixels
                    // between it and the target. Example: a target at x 100, y 500 and width 200
                    // with an 80 by 60 image gives left 100 + 100 - 40 = 160 and top 500 - 60 - 32
                    // = 408.
                    canvas.drawBitmap(
                            topBitmap,
                            mTargetX + mTargetWidth/2 - topBitmap.getWidth()/2,
                            mTargetY - topBitmap.getHeight() - TEXT_OFFSET,
                            mBasicPaint
                    );
                }

                if (mBottomResource != null) {
                    final Bitmap bottomBitmap = BitmapFactory.decodeResource(
                            getResources(),
                            mBottomResource,
                            options
                    );

                    // Same centering, with the image's top edge TEXT_OFFSET pixels below the
                    // target's bottom edge.
                    canvas.drawBitmap(
                            bottomBitmap,
                            mTargetX + mTargetWidth / 2 - bottomBitmap.getWidth() / 2,
                            mTargetY + mTargetHeight + TEXT_OFFSET,
                            mBasicPaint
                    );
                }
            }

            super.dispatchDraw(canvas);
        } else {
            super.dispatchDraw(canvas);
        }
    }



    /**
     * Tries to track any touches. Eats them so that they don't go to the view below.
     */
    @Override public boolean onTouch(final View view, final MotionEvent motionEvent) {
        // Every touch is consumed by returning true, and only the release starts hiding. Removing
        // this listener first means a later release cannot start a second hide.
        if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
            Log.d("onTouch");
            setOnTouchListener(null);
            hide();
        }

        return true;
    }

    private void updateBitmap() {
        // Because of the short-circuit, haveBoundsChanged runs only when a bitmap is present. On
        // out-of-memory the previous bitmap, or null, is kept.
        if (mBgBitmap == null || haveBoundsChanged()) {
            try {
                mBgBitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError err) {
                Log.e(err, "TutorialView OOM when creating Bitmap");
            }
        }
    }

    private boolean haveBoundsChanged() {
        return getMeasuredWidth() != mBgBitmap.getWidth() ||
                getMeasuredHeight() != mBgBitmap.getHeight()
            ;
    }


    private void setTargetView(final View targetView) {
        // Look up the target position after a delay, once this view has been inserted into the window.
        postDelayed(new Runnable() {
            @Override public void run() {
                updateBitmap();

                if (targetView != null) {
                    mHasNoTarget = false;

                    final int[] pos = new int[2];
                    targetView.getLocationInWindow(pos);

                    final int targetX = pos[0];
                    final int targetY = pos[1];
                    final int targetHeight = targetView.getHeight();
                    final int targetWidth = targetView.getWidth();
                    // Note the argument order: height comes before width.
                    setSpotlightPosition(targetX, targetY, targetHeight, targetWidth);
                } else {
                    mHasNoTarget = true;
                    invalidate();
                }
            }
        }, 100);
    }

    private void setSpotlightPosition(final int targetX, final int targetY, final int targetHeight, final int targetWidth) {
        mTargetX = targetX;
        mTargetY = targetY;
        mTargetHeight = targetHeight;
        mTargetWidth = targetWidth;
        invalidate();
    }

    /**
     * Adds the view as the last child of the decor view, so it draws over the activity's content,
     * then fades it in.
     */
    private static void insertSpotlightView(final TutorialView spotlightView, final Activity activity) {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(spotlightView);
        spotlightView.show();
    }

    private static final long FADE_DURATION = 400;

    private static final int TEXT_OFFSET = 32;

    /**
     * Starts from transparent every time; visibility is set and onTutorialShow called only when
     * the fade completes.
     */
    private void show() {
        setAlpha(0);
        animate().alpha(1).setDuration(FADE_DURATION).setListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(final Animator animation) {

            }

            @Override public void onAnimationEnd(final Animator animation) {
                setVisibility(VISIBLE);
                mEventListener.onTutorialShow(TutorialView.this);
            }

            @Override public void onAnimationCancel(final Animator animation) {

            }

            @Override public void onAnimationRepeat(final Animator animation) {

            }
        });
    }

    /**
     * Fades to transparent but leaves the view attached; onTutorialDidHide follows the fade, and
     * removing the view takes finish(activity).
     */
    private void hide() {
        animate().alpha(0).setDuration(FADE_DURATION).setListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(final Animator animation) {

            }

            @Override public void onAnimationEnd(final Animator animation) {
                mEventListener.onTutorialDidHide(TutorialView.this);
            }

            @Override public void onAnimationCancel(final Animator animation) {

            }

            @Override public void onAnimationRepeat(final Animator animation) {

            }
        });
    }

    /**
     * Removes this view from the activity's decor view.
     */
    public void finish(final Activity activity) {
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        if (decorView == null) {
            Log.w("Failed to remove TutorialView because no DecorView");
            return;
        }

        Log.v("Removing TutorialView");
        // The layout listener is removed before the view leaves the decor view, so it triggers no
        // further bitmap updates.
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
        decorView.removeView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (mBgBitmap != null) {
            mBgBitmap.recycle();
        }
    }

    public void setBottomResource(final Integer bottomResource) {
        mBottomResource = bottomResource;
    }

    public void setTopResource(final Integer topResource) {
        mTopResource = topResource;
    }

    private void setEventListener(final OnTutorialEventListener listener) {
        mEventListener = listener;
    }

    public static class Builder {

        final TutorialView mTutorialView;
        private final Activity mActivity;

        /**
         * The view is created, and its first target lookup posted, as soon as the Builder is
         * constructed; build() only attaches and shows it.
         */
        public Builder(final Activity activity) {
            mActivity = activity;
            mTutorialView = new TutorialView(activity);
            mTutorialView.setTargetView(null);
        }

        public Builder setTargetView(final View targetView) {
            mTutorialView.setTargetView(targetView);
            return this;
        }

        public Builder setBottomResource(final Integer resId) {
            mTutorialView.setBottomResource(resId);
            return this;
        }

        public Builder setTopResource(final Integer resId) {
            mTutorialView.setTopResource(resId);
            return this;
        }

        public Builder setTutorialEventListener(final OnTutorialEventListener listener) {
            mTutorialView.setEventListener(listener);
            return this;
        }

        /**
         * A second call throws, because the view already has a parent.
         */
        public TutorialView build() {
            insertSpotlightView(mTutorialView, mActivity);
            return mTutorialView;
        }

    }

    /**
     * onTutorialShow follows the fade-in and onTutorialDidHide the fade-out; dispatchDraw also
     * calls onTutorialDidHide when it has no bitmap.
     */
    public interface OnTutorialEventListener {
        void onTutorialShow(TutorialView tutorialView);
        void onTutorialDidHide(TutorialView tutorialView);
    }
}
