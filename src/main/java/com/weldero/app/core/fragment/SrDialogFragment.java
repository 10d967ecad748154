/*
 * Support DialogFragment with two options. One is a transparent window background, applied when
 * the view is created. The other is hideChrome, which switches to a frameless style without a
 * title bar.
 */
package com.weldero.app.core.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldero.app.R;

public class SrDialogFragment extends DialogFragment
{
  protected boolean mTransparentWindow;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {

    // The flag is read only here, so calling setTransparentWindow after the view exists changes
    // nothing.
    if(mTransparentWindow)
    {
      getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    return super.onCreateView(inflater, container, savedInstanceState);
  }

  public void setTransparentWindow(boolean transparentBackground)
  {
    this.mTransparentWindow = transparentBackground;
  }

  public boolean isTransparentWindow()
  {
    return mTransparentWindow;
  }

  protected void hideChrome()
  {
    // setStyle only takes effect if it is called before the dialog is created, that is, before
    // onCreateDialog runs.
    setStyle(DialogFragment.STYLE_NO_FRAME, R.style.SrAppTheme_NoTitleBar);
  }
}
