/*
 * Counts ACTION_DOWN events on a view and calls onDesiredTapCount when enough of them fall in one
 * window, then starts a new series. All other touch actions are ignored.
 */
package com.weldero.app.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * Detects a given number of consecutive taps made within a short interval.
 */
public abstract class MultiCountTapListener implements View.OnTouchListener {

    private static final AndroidLogger Log = AndroidLogger.get(MultiCountTapListener.class);

    private static final long TAP_DELTA_THRESHOLD = 1000L; // one second

    private int mTapCount = 0;

    private long mLastTap = 0;

    private int mDesiredTapCount;

    public MultiCountTapListener(int tapCount) {
        mDesiredTapCount = tapCount;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                long tapTime = System.currentTimeMillis();
                long tapDelta = tapTime - mLastTap;

                Log.v("Tap Delta [%d] Count [%d] Time [%d]", tapDelta, mTapCount, tapTime);

                // The window is measured from the first tap of a series, because mLastTap is only
                // set when a series starts. With a desired count of 3, taps at 0, 400 and 900 ms
                // fire, while a third tap at 1200 ms starts a new series instead.
                if (tapDelta <= TAP_DELTA_THRESHOLD && tapDelta > 0L) {
                    mTapCount++;

                    // check for desired tap count
                    if (mTapCount == mDesiredTapCount) {
                        Log.v("Desired Tap Count Reached");
                        onDesiredTapCount();
                        // reset
                        mLastTap = 0;
                        mTapCount = 0;
                        // Only the down that completes the series is consumed. Every other event
                        // returns false, so the view keeps its normal touch handling.
                        return true;
                    }

                } else {
                    mLastTap = tapTime;
                    mTapCount = 1;
                }
                break;
        }
        return false;
    }

    /**
     * Called once the tap count has been reached
     */
    public abstract void onDesiredTapCount();
}
