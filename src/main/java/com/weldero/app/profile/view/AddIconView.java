/*
 * Text view that tints its left compound drawable orange once inflation finishes.
 */
package com.weldero.app.profile.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.weldero.app.R;

public class AddIconView extends TextView
{
   public AddIconView(Context context, AttributeSet attrs)
   {
      super(context, attrs);
   }

   @Override
   protected void onFinishInflate()
   {
      super.onFinishInflate();
      int color = getContext().getResources().getColor(R.color.sr_text_orange);
      final Drawable addDrawable = getCompoundDrawables()[0];
      // mutate gives this view its own drawable state, so the tint does not reach other users of
      // the same resource; the layout must set a left drawable.
      addDrawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
      addDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
      setCompoundDrawables(addDrawable, null, null, null);
   }
}
