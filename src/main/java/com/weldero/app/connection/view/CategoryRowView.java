/*
 * One row of a category list: a label and an optional icon. Its child views are bound in
 * onFinishInflate, so showCategory only works once the row has been inflated from XML.
 */
package com.weldero.app.connection.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.util.AndroidLogger;

public class CategoryRowView extends FrameLayout {

  private static final AndroidLogger Log = AndroidLogger.get(CategoryRowView.class);

  public CategoryRowView(final Context context) {
    super(context);
  }

  public CategoryRowView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public CategoryRowView(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
  }

  @InjectView(R.id.category_row_label)
  protected TextView mLabelView;

  @InjectView(R.id.category_row_icon)
  protected ImageView mIconView;

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.inject(this);
  }

  /**
   * A null image hides the icon with GONE, so the label takes over its space; the suggestions
   * header passes null to get text-only rows. Any non-null integer is used as a drawable resource
   * id.
   */
  public void showCategory(final CharSequence label, final Integer image) {
    mLabelView.setText(label);
    if (image != null) {
      mIconView.setVisibility(VISIBLE);
      mIconView.setImageResource(image);
    } else {
      mIconView.setVisibility(GONE);
    }
  }

}
