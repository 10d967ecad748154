/*
 * A search result row for one category value: an HTML-formatted value label, the name of its
 * category and an optional count. Child views are bound in onFinishInflate. showCategoryValue
 * fills all three in one call and puts a fixed prompt in place of a missing category name.
 */
package com.weldero.app.connection.view;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;

public class CategoryValueSearchRow extends FrameLayout {

  public CategoryValueSearchRow(final Context context) {
    super(context);
  }

  public CategoryValueSearchRow(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public CategoryValueSearchRow(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
  }

  @InjectView(R.id.label)
  protected TextView mLabelView;

  @InjectView(R.id.sublabel)
  protected TextView mCategoryLabelView;

  @InjectView(R.id.category_value_search_count)
  TextView mCountView;

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.inject(this);
  }

  public void showCategoryValue(final String valueLabel,
                                final CharSequence categoryLabel,
                                final Integer count) {

    // TextUtils.isEmpty is true for both null and "", so either shows the prompt instead of a
    // blank sublabel.
    final CharSequence catLabelDisplay = TextUtils.isEmpty(categoryLabel)
        ? "SELECT YOUR OWN CATEGORY"
        : categoryLabel;
    // The label is parsed as HTML, so markup such as <b>ab</b> shows as a bold "ab" and entities
    // are decoded.
    final Spanned labelSpanned = Html.fromHtml(valueLabel);
    mLabelView.setText(labelSpanned);
    mCategoryLabelView.setText(catLabelDisplay);
    // Null hides the count; zero is still shown, as the text "0".
    if (count!=null) {
      mCountView.setVisibility(VISIBLE);
      mCountView.setText(String.valueOf(count));
    } else {
      mCountView.setVisibility(GONE);
    }
  }

}
