/*
 * Implements a vertical slider whose thumb snaps to one of four fixed offsets, each mapped to a
 * BatteryMode, and reports each snap to registered listeners. The dp offsets are converted to
 * pixels once per construction into a shared static array, which every move, snap and clamp then
 * reads. After inflation, touch listeners go on the thumb and the cylinder, and on attach the
 * thumb's hit area is enlarged. Tapping the cylinder jumps straight to the nearest offset.
 * Dragging the thumb moves it freely and snaps it on release; both paths end in moveToPosition,
 * which animates and notifies.
 */
package com.weldero.app.settings.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.DpUtil;
import com.weldero.app.util.RunnableCatcher;

import java.util.LinkedList;
import java.util.List;

public class BatterySeekBar extends RelativeLayout {
    private static final AndroidLogger Log = AndroidLogger.get(BatterySeekBar.class);
    /**
     * Thumb translationY offsets in dp, indexed by BatteryMode position, so index 0 is HIGH and
     * index 3 is OFF.
     */
    public static float[] sPositionsInDp = {0f, 79f, 161f, 243f};
    /**
     * Static and shared by every instance; each construction overwrites it with values for that
     * context's display, so it always has the same length as sPositionsInDp.
     */
    public static float[] sPositionsInPx = new float[sPositionsInDp.length];
    private static final int DEFAULT_POSITION_INDEX = 0;
    private static final long POSITION_ANIMATION_DURATION = 500;
    private ImageView mThumbView;
    private ImageView mCylinderView;

    private List<BatteryModeChangeListener> mListeners;

    public enum BatteryMode {
        /**
         * Each constructor argument is an index into sPositionsInPx, so the count and order of
         * constants must match the offset arrays.
         */
        HIGH(0), MEDIUM(1), LOW(2), OFF(3);

        private int mPosition;

        BatteryMode(int position) {
            this.mPosition = position;
        }

        public int getPosition() {
            return mPosition;
        }

        /**
         * Does a linear search over the constants and throws for any index with no matching
         * constant, such as -1 or 4.
         */
        public static BatteryMode stateForPosition(int position) {
            for (BatteryMode b : values()) {
                if (position == b.getPosition()) {
                    return b;
                }
            }
            throw new IllegalArgumentException("Not a valid position for Battery State");
        }
    }

    public interface BatteryModeChangeListener {
        public void onBatteryStateChanged(BatteryMode state);
    }

    public BatterySeekBar(Context context) {
        super(context);
        init(context);
    }

    public BatterySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BatterySeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Runs from every constructor, so the pixel table is filled before any touch or move can read
     * it.
     */
    public void init(Context context) {
        initPositionsInPx();
        mListeners = new LinkedList<>();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mThumbView = ButterKnife.findById(this, R.id.battery_slider_thumb);
        mCylinderView = ButterKnife.findById(this, R.id.battery_slider_cylinder);

        mThumbView.setOnTouchListener(mThumbTouchListener);
        mCylinderView.setOnTouchListener(mCylinderTouchListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Enlarge the thumb's touch area once it has been laid out
        post(new RunnableCatcher(Log) {
            @Override
            public void runAndThrow() {
                Rect delegateArea = new Rect();
                mThumbView.getHitRect(delegateArea);
                // Grows the hit rect by 600 px on each side, so touches well beyond the visible
                // thumb are forwarded to it.
                delegateArea.top -= 600;
                delegateArea.bottom += 600;
                delegateArea.left -= 600;
                delegateArea.right += 600;
                TouchDelegate expandedArea = new TouchDelegate(delegateArea, mThumbView);
                // Installs the delegate only when the parent is a View, and replaces any delegate
                // that parent already had.
                if (View.class.isInstance(mThumbView.getParent())) {
                    ((View) mThumbView.getParent())
                            .setTouchDelegate(expandedArea);
                }
            }
        });
    }

    /**
     * Appends rather than replaces, so calling it twice with the same listener makes that listener
     * fire twice for each move.
     */
    public void setBatteryStateChangeListener(BatteryModeChangeListener listener) {
        mListeners.add(listener);
    }

    /**
     * Need to determine the dip to pixel ratio and use that to set the positions of the slider view
     */
    private void initPositionsInPx() {
        int density = getContext().getResources().getDisplayMetrics().densityDpi;
        int i = 0;
        for(float dipPos : sPositionsInDp) {
            float pxPos = DpUtil.dpToPx(getContext(), dipPos);
            sPositionsInPx[i] = pxPos;
            i++;
        }
    }

    /**
     * Ignores indexes outside 0 to 3 without notifying anyone; for valid indexes, listeners fire
     * on every call, even when the thumb is already at that index.
     */
    public void moveToPosition(int position, boolean animate) {
        if (position >= 0 && position <= sPositionsInPx.length -1) {
            if (animate) {
                // The 500 ms animation runs on its own, while listeners are told about the new
                // mode at once, before the thumb arrives.
                mThumbView.animate().setInterpolator(new AccelerateDecelerateInterpolator())
                        .setDuration(POSITION_ANIMATION_DURATION).translationY(sPositionsInPx[position]);
            } else {
                mThumbView.setTranslationY(sPositionsInPx[position]);
            }
            notifyListeners(position);
        }
    }

    /**
     * Moves the thumb to the position nearest to a y value in px
     * @param yPosition position in px scale
     */
    private void moveToNearestPosition(float yPosition) {
        // calculate the position that is nearest
        float nearestDistance = sPositionsInPx[0];
        // Starts with index 0 as the best candidate, so the loop only compares the other indexes
        // against it.
        int nearestPosition = DEFAULT_POSITION_INDEX;
        for (int i = 0; i < sPositionsInPx.length; i++) {
            if (i != DEFAULT_POSITION_INDEX) {
                float position = sPositionsInPx[i];
                // The strict less-than keeps the lower index on a tie; with offsets 0, 158, 322
                // and 486 px, y = 240 is 82 px from both 158 and 322, and index 1 wins.
                if (Math.abs(yPosition - position) < Math.abs(yPosition - nearestDistance)) {
                    nearestDistance = position;
                    nearestPosition = i;
                }
            }
        }
        moveToPosition(nearestPosition, true);
    }

    private void notifyListeners(int position) {
        // Cannot throw here, because moveToPosition only passes indexes it has already
        // range-checked.
        BatteryMode state = BatteryMode.stateForPosition(position);
        for (BatteryModeChangeListener listener : mListeners) {
            listener.onBatteryStateChanged(state);
        }
    }

    /**
     * Reacts only to ACTION_DOWN, jumping to the offset nearest the touch y in the cylinder's own
     * coordinates. Returning true for every event keeps the rest of the gesture with this view.
     */
    private OnTouchListener mCylinderTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    float down = event.getY();
                    moveToNearestPosition(down);
                    break;
            }
            return true;
        }
    };

    private OnTouchListener mThumbTouchListener = new OnTouchListener() {

        // Per-gesture state, shared across the calls for one touch sequence and cleared by reset
        // on up or cancel.
        private float mDownY;
        private boolean mPressed;
        private boolean mDragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The edge slop from ViewConfiguration is the distance a move must exceed before the
            // thumb starts to follow the finger.
            int baseTouchSlop =  ViewConfiguration.get(v.getContext()).getScaledEdgeSlop();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A second DOWN while already pressed is rejected by returning false, so the
                    // earlier press keeps its starting point.
                    if (!mPressed) {
                        mDownY = getAdjustedY(event, v);
                        mPressed = true;
                    } else {
                        return false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Up and cancel both snap to the nearest offset, so an interrupted drag never
                    // leaves the thumb between offsets.
                    float endY = getAdjustedY(event, v);
                    moveToNearestPosition(endY);
                    reset();
                    break;
                case MotionEvent.ACTION_MOVE:

                    // Only start dragging once the movement exceeds the slop.
                    mPressed = true;
                    float nextY = getAdjustedY(event, v);
                    if (!mDragging) {
                        float displacement = Math.abs(mDownY - nextY);
                        if (displacement > baseTouchSlop) {
                            mDragging = true;
                        }
                    }
                    if (mDragging) {
                        // A zero-duration animation places the thumb at the clamped y straight
                        // away, following the finger frame by frame.
                        v.animate().setDuration(0).translationY(nextY);
                    }
                    break;
                // Returning false for other actions, such as pointer up or down, leaves those
                // events unconsumed.
                default:
                    return false;
            }
            return true;
        }

        private float getAdjustedY(MotionEvent event, View v) {
            // Converts the event's y, which is relative to the translated thumb, into a
            // translation value centred on the thumb; with translation 158, height 40 and event y
            // 30, the result is 30 + 158 - 20 = 168.
            float y = event.getY() + v.getTranslationY() - v.getHeight()/2;
            // Clamps below to 0 and above to the last offset, so a drag can never move the thumb
            // outside the track.
            if (y < sPositionsInPx[0]) {
                y = 0f;
            }
            float max = sPositionsInPx[sPositionsInPx.length - 1];
            if (y > max) {
                y = max;
            }
            return y;
        }

        /**
         * Resets the internal values for touch event
         */
        private void reset() {
            mPressed = false;
            mDragging = false;
            mDownY = -1f;
        }
    };
}
