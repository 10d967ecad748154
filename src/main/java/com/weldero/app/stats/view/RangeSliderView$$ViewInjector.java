/*
 * Binds the seek bar and range label of RangeSliderView by id: inject finds both required views in
 * the source and casts them into the target's fields, and reset nulls both fields.
 */
package com.weldero.app.stats.view;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class RangeSliderView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.stats.view.RangeSliderView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.range_seekbar, "field 'mSeekBar'");
    target.mSeekBar = (SeekBar) view;
    view = finder.findRequiredView(source, R.id.range_text, "field 'mRangeText'");
    target.mRangeText = (TextView) view;
  }

  public static void reset(com.weldero.app.stats.view.RangeSliderView target) {
    target.mSeekBar = null;
    target.mRangeText = null;
  }
}
