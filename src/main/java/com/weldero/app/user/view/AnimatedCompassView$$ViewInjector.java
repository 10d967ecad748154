/*
 * Binds AnimatedCompassView's user picture, compass needle and distance label from a source. A
 * missing id, or a view of another type, fails here rather than later.
 */
package com.weldero.app.user.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class AnimatedCompassView$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, AnimatedCompassView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.target_user_image, "field 'targetUserImage'");
    target.targetUserImage = (UserCircleImage) view;
    view = finder.findRequiredView(source, R.id.compass_needle, "field 'compassNeedle'");
    target.compassNeedle = (ImageView) view;
    view = finder.findRequiredView(source, R.id.distance_view, "field 'distanceView'");
    target.distanceView = (TextView) view;
  }

  /**
   * Nulls all three fields, so rotateView's null check skips its work afterwards.
   */
  public static void reset(AnimatedCompassView target) {
    target.targetUserImage = null;
    target.compassNeedle = null;
    target.distanceView = null;
  }
}
