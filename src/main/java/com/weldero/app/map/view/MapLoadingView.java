/*
 * FrameLayout showing a radar ray that spins without end and can be told to vanish at a loop
 * boundary. Every constructor inflates the layout, binds mRadarRay and starts the rotation.
 * hideAfterLoop only sets a flag that the repeat listener reads, and stopHiding resets all three
 * flags and makes the view visible again.
 */
package com.weldero.app.map.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.util.AndroidLogger;

public class MapLoadingView extends FrameLayout {

  private static final AndroidLogger Log = AndroidLogger.get(MapLoadingView.class);

  @InjectView(R.id.radar_ray)
  ImageView mRadarRay;
  protected Boolean hidden = false;
  protected Boolean shouldHide = false;
  protected Boolean animationHasRunOnce = false;
  private Integer mLeft, mTop;

  public MapLoadingView(Context context) {
    super(context);
    init();
  }

  private void init() {
    inflate(getContext(), R.layout.map_loading_view, this);
    ButterKnife.inject(this);
    mRadarRay.setAnimation(buildAnimation());
    mRadarRay.getAnimation().start();
  }

  public MapLoadingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private RotateAnimation buildAnimation() {
    // Pivot is the ray's own horizontal centre but the parent's vertical centre; one full turn
    // takes 1000 ms and repeats forever.
    final RotateAnimation radarAnimation =
        new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_PARENT,
            0.5f);
    radarAnimation.setDuration(1000);
    radarAnimation.setRepeatCount(Animation.INFINITE);
    radarAnimation.setFillAfter(true);

    // Hide only after at least one full loop has run since hiding was requested
    radarAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {

      }

      @Override public void onAnimationEnd(Animation animation) {

      }

      @Override public void onAnimationRepeat(Animation animation) {
        // After hideAfterLoop, the first repeat only sets animationHasRunOnce and the next one
        // hides the view, so one to two loops (about 1 to 2 s) pass first. Once hidden is true,
        // later repeats just set animationHasRunOnce again and change nothing.
        if (shouldHide && !hidden && animationHasRunOnce) {
          Log.v("Animation is repeating");
          setVisibility(View.GONE);
          hidden = true;
        } else if (shouldHide) {
          animationHasRunOnce = true;
        }
      }
    });

    return radarAnimation;
  }

  public void hideAfterLoop() {
    shouldHide = true;
  }

  public void stopHiding() {
    animationHasRunOnce = false;
    shouldHide = false;
    hidden = false;

    setVisibility(View.VISIBLE);
  }

  public MapLoadingView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }
}
