package com.weldero.app.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weldero.app.R;
import com.weldero.app.util.AndroidLogger;

/**
 * Loading indicator that adds itself to, and removes itself from, a parent ViewGroup it keeps in
 * mRootView.
 */
public class LoadingView extends FrameLayout {

    private static final AndroidLogger Log = AndroidLogger.get(LoadingView.class);

    private ViewGroup mRootView;

    public static LoadingView inflate(Context context, ViewGroup container) {
        // attachToRoot is false, so the container only supplies layout params and stores as the
        // root, and the view joins it only when attach runs.
        LoadingView l = (LoadingView) LayoutInflater.from(context).inflate(R.layout.core_loading, container, false);
        l.setRootView(container);
        return l;
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView(Context context) {
        super(context);
    }

    /**
     * With no root stored it only logs a warning. It must not be called while the view is already
     * attached, because ViewGroup.addView throws for a view that already has a parent.
     */
    public void attach() {
        if(mRootView == null) {
            Log.w("Can't attach Loading View to null root");
        } else {
            mRootView.addView(this);
        }
    }

    /**
     * Does nothing when no root was ever set.
     */
    public void detach() {
        if(mRootView != null) {
            mRootView.removeView(this);
        }
    }

    public void setRootView(ViewGroup rootView) {
        mRootView = rootView;
    }
}
