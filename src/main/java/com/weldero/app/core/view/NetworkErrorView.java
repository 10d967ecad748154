/*
 * Overlay placed on an activity's window decor view that shows an animated wifi image and consumes
 * every touch. inflate builds it with the decor view's layout params but does not attach it.
 * takeScreen adds it to the decor view, installs the touch blocker and starts the animation, and
 * hide removes it again.
 */
package com.weldero.app.core.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;

public class NetworkErrorView extends FrameLayout {

    @InjectView(R.id.network_error_wifi)
    protected ImageView mWifiView;

    public static NetworkErrorView inflate(Activity activity) {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();

        // The decor view is passed only for layout params, since attachToRoot is false.
        NetworkErrorView v = (NetworkErrorView) LayoutInflater.from(activity)
                .inflate(R.layout.core_view_network_error, root, false);
        return v;
    }

    public NetworkErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NetworkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkErrorView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    /**
     * Added as the decor view's last child, so the overlay draws above the activity's content.
     * Calling this again before hide would add a view that already has a parent, which addView
     * rejects.
     */
    public void takeScreen(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        if(decorView != null) {
            ((ViewGroup) decorView).addView(this);
            setOnTouchListener(createBlockingTouchListener());
            startNetworkAnimation();
        }
    }


    private void startNetworkAnimation() {
        // The cast requires the wifi ImageView's background to be an AnimationDrawable, which is
        // set by the layout, not by this class.
        AnimationDrawable animation = (AnimationDrawable) mWifiView.getBackground();
        animation.start();
    }

    // Swallows every touch so views underneath can't be used
    private OnTouchListener createBlockingTouchListener() {
        return new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        };
    }

    /**
     * Must get the same activity that was passed to takeScreen, because the overlay is removed
     * from that activity's decor view.
     */
    public void hide(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        if(decorView != null) {
            ((ViewGroup) decorView).removeView(this);
        }
    }
}
