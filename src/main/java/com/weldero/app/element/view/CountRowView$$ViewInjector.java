/*
 * Binds CountRowView's count text, sliding cabinet, divider, front panel and rear panel, and sends
 * clicks on the front panel to onFrontClick; reset clears them. Both methods first run the
 * SrElementView injector, so the inherited fields are bound or cleared before this class's own
 * fields.
 */
package com.weldero.app.element.view;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class CountRowView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.element.view.CountRowView target, Object source) {
    com.weldero.app.element.view.SrElementView$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.count, "field 'mCountView'");
    target.mCountView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.count_row_cabinet, "field 'mCabinetView'");
    // The cast throws ClassCastException if the layout's count_row_cabinet is not a
    // SlidingCabinetView; likewise, the rear panel below must be a CountActionView.
    target.mCabinetView = (com.weldero.slidingcabinet.SlidingCabinetView) view;
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mDivider = view;
    // The front panel's click listener is set here, while CountRowView.onFinishInflate adds touch
    // and long-click listeners to the same view.
    view = finder.findRequiredView(source, R.id.front, "field 'mFrontView' and method 'onFrontClick'");
    target.mFrontView = (android.view.ViewGroup) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onFrontClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rear, "field 'mCountActionView'");
    target.mCountActionView = (com.weldero.app.element.view.CountActionView) view;
  }

  public static void reset(com.weldero.app.element.view.CountRowView target) {
    com.weldero.app.element.view.SrElementView$$ViewInjector.reset(target);
    target.mCountView = null;
    target.mCabinetView = null;
    target.mDivider = null;
    target.mFrontView = null;
    target.mCountActionView = null;
  }
}
