package com.weldero.app.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import com.weldero.app.util.AndroidLogger;

/**
 * A ViewFlipper that survives being detached twice: on some Android versions ViewFlipper unregisters
 * its screen receiver in onDetachedFromWindow even when it is no longer registered, which throws
 * IllegalArgumentException.
 */
public class SafeViewFlipper extends ViewFlipper {

    private static final AndroidLogger Log = AndroidLogger.get(SafeViewFlipper.class);

    public SafeViewFlipper(Context context) {
        super(context);
    }

    public SafeViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException e) {
            Log.w("Ignoring ViewFlipper detach failure: %s", e.getMessage());
        }
    }
}
