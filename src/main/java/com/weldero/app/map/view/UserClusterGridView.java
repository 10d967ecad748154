/*
 * GridView that positions itself with translations whenever its size changes. It sits over a pin
 * point given to setPinPosition or, with no pin, over the middle of the screen. onSizeChanged
 * picks the target point and centerGrid turns it into offsets. setPinPosition only stores the
 * point and refreshes drawable state, so a new pin takes effect at the next size change.
 */
package com.weldero.app.map.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.DpUtil;

public class UserClusterGridView extends GridView {

  AndroidLogger Log = AndroidLogger.get(UserClusterGridView.class);

  private int mPinX = 0;
  private int mPinY = 0;

  public UserClusterGridView(Context context) {
    super(context);
  }

  public UserClusterGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public UserClusterGridView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();

    // Center on the pin if one was set, otherwise on the middle of the screen
    if (mPinX > 0) {
      float top = (float) mPinX;
      centerGrid(top - lp.leftMargin, mPinY, w / 2, h);
    } else {
      Point size = DpUtil.getScreenDimensions(getContext());
      // With no pin, the target is the screen centre raised by 32 dp, with the grid's own centre
      // (w / 2, h / 2) placed there.
      centerGrid((size.x / 2.0f) - lp.leftMargin, (size.y / 2.0f) - DpUtil.dpToPx(getContext(), 32),
          w / 2, h / 2);
    }
  }

  private void centerGrid(float centerX, float centerY, float w, float h) {
    float translationX = centerX - w;
    float translationY = centerY - h;

    Log.v("Translation X: %f Y: %f", translationX, translationY);

    setTranslationX(translationX);
    // Every placement is raised a further 17 dp; for example, a pin at (300, 500) with leftMargin
    // 0 and a 200 by 100 grid gives X 200 and Y 400 minus 17 dp.
    setTranslationY(translationY - DpUtil.dpToPx(getContext(), 17));
  }

  @Override protected void onLayout(boolean changed, int left, int top, int r, int b) {
    super.onLayout(changed, left, top, r, b);
  }

  public void setPinPosition(int x, int y) {
    mPinX = x;
    mPinY = y;
    refreshDrawableState();
  }
}
