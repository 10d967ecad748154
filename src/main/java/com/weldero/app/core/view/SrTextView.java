/*
 * Text view with a font chosen by a styled attribute, whose static init and setSrFont are shared
 * with SrButton and SrEditText: init resolves the font at construction and setSrFont applies it
 * after inflation. It also stores its text when detached from the window and puts it back on
 * reattach.
 */
package com.weldero.app.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.weldero.app.R;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.SrFont;

public class SrTextView extends TextView {

  private static final AndroidLogger Log = AndroidLogger.get(SrTextView.class);

  /**
   * Without attributes the font is REGULAR; with them the attribute's id, defaulting to REGULAR's
   * id, is mapped by SrFont.fromId. In edit mode null is returned.
   */
  public static SrFont init(AttributeSet attrs, TextView textView) {
    SrFont srFont;
    textView.setIncludeFontPadding(false); // disable the extra font padding
    if (textView.isInEditMode()) {
      srFont = null;
    } else {
      srFont = SrFont.REGULAR;
      if (attrs != null) {
        TypedArray a = textView.getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SrTextView, 0, 0);
        try {
          int fontInt = a.getInt(0, srFont.getId());
          SrFont localFont = SrFont.fromId(fontInt);
          srFont = localFont;
        } finally {
          a.recycle();
        }
      }
    }
    return srFont;
  }

  /**
   * Applies the font to the given TextView. Called from {@link #onFinishInflate()} of {@link SrButton},
   * {@link SrEditText} and this {@link SrTextView}.
   */
  public static void setSrFont(TextView textView, SrFont srFont) {
    // In edit mode no typeface is set, matching init returning null there.
    if (!textView.isInEditMode()) {
      if (srFont == null) {
        Log.wtf("Null font");
        srFont = SrFont.REGULAR;
      }
      textView.setTypeface(srFont.getTypeface(textView.getContext()));
    }
  }

  private SrFont srFont;

  /**
   * Text held between detach and the next attach; null otherwise.
   */
  private CharSequence detachedText;

  public SrTextView(Context context) {
    super(context);
    init(null);
  }

  public SrTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public SrTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs);
  }

  private void init(AttributeSet attrs) {
    srFont = SrTextView.init(attrs, this);
  }

  @Override
  protected void onFinishInflate() {
    setSrFont(this,srFont);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Text set while detached wins over the stored text, since the stored text is only restored
    // when the view is empty.
    if (detachedText != null && getText().length() == 0) {
      setText(detachedText);
    }
    detachedText = null;
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Text is dropped on detach and put back when the view is attached again.
    detachedText = getText();
    setText(null);
  }

  public void setSrFont(SrFont srFont) {
    setTypeface(srFont.getTypeface(getContext()));
  }
}
