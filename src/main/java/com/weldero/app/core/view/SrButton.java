/*
 * Button that reads its font from the SrTextView styled attribute when built and applies the
 * matching typeface once inflation finishes, using the static helpers of SrTextView.
 */
package com.weldero.app.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.weldero.app.util.SrFont;

public class SrButton extends Button {
  private SrFont srFont;

  public SrButton(Context context) {
    super(context);
    // No attributes here, so the font is REGULAR outside edit mode.
    init(null);
  }

  public SrButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public SrButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs);
  }

  private void init(AttributeSet attrs) {
    srFont = SrTextView.init(attrs, this);
  }

  @Override
  protected void onFinishInflate() {
    SrTextView.setSrFont(this, srFont);
  }
}
