/*
 * Shows a removable chip for one selected category, with an icon, a label and a close button. The
 * constructor inflates these from a merge layout into the frame, and onFinishInflate binds them to
 * fields. The stored category drives the display: setCategory and hideAndClearState store a value
 * and call showCategory, which hides the chip for null and otherwise fills the icon and label. The
 * caller decides what the close button does, through setCloseClickListener.
 */
package com.weldero.app.connection.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.data.model.DbCategoryModel;

public class CategoryFilterView extends FrameLayout {

  @InjectView(R.id.category_filter_icon)
  protected ImageView mIconView;

  @InjectView(R.id.category_filter_text)
  protected TextView mLabelView;

  @InjectView(R.id.category_filter_close)
  protected ImageView mCloseView;

  /**
   * Null means nothing is selected, and showCategory treats it as the hidden state.
   */
  private DbCategoryModel mCategory;

  public CategoryFilterView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    inflate(context, R.layout.connection_category_filter_merge, this);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.inject(this);
  }

  public void showCategory() {
    if (mCategory == null) {
      this.setVisibility(GONE);
      // Resource id 0 clears the drawable so no old icon is kept; the label text is left as it
      // was.
      mIconView.setImageResource(0);
    } else {
      this.setVisibility(VISIBLE);
      final Integer imageRes = mCategory.getImageRes();
      if (imageRes == null) {
        // INVISIBLE, unlike GONE, keeps the icon's space in the layout.
        mIconView.setVisibility(INVISIBLE);
      } else {
        mIconView.setVisibility(VISIBLE);
        mIconView.setImageResource(imageRes);
      }
      mLabelView.setText(mCategory.getLabel());
    }
  }

  public void setCloseClickListener(final View.OnClickListener onClickListener) {
    mCloseView.setOnClickListener(onClickListener);
  }

  public void hideAndClearState() {
    this.setCategory(null);
  }

  public void setCategory(final DbCategoryModel mCategory) {
    this.mCategory = mCategory;
    showCategory();
  }

  public DbCategoryModel getCategory() {
    return mCategory;
  }

  /**
   * GONE also gives up the button's space, and nothing in this class makes the button visible
   * again.
   */
  public void hideCloseCategoryButton() {
    mCloseView.setVisibility(GONE);
  }

}
