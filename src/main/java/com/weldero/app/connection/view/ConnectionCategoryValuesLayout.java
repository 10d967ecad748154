/*
 * Lists the applied category values as rows. Each row has the value's label, its category's label
 * when the supplied map knows the value's key, and a remove icon. showCategoryValues rebuilds
 * every row on each call. A tap on a remove icon is only reported to the CategoryValuesListener;
 * the row stays until the caller shows the updated list again, so the listener must be registered
 * first.
 */
package com.weldero.app.connection.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldero.api.v2.model.category.SrCategoryValue;
import com.weldero.app.R;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.model.DbCategoryModel;

import java.util.List;
import java.util.Map;

public class ConnectionCategoryValuesLayout extends LinearLayout {

  private static final AndroidLogger Log = AndroidLogger.get(ConnectionCategoryValuesLayout.class);

  /**
   * Read at tap time rather than when a row is built, so replacing it also redirects taps on rows
   * already shown.
   */
  private CategoryValuesListener mCategoryValuesListener;

  public static interface CategoryValuesListener {
    void onRemoveCategoryValueClick(SrCategoryValue srCategoryValue);
  }

  public ConnectionCategoryValuesLayout(final Context context) {
    super(context);
  }

  public ConnectionCategoryValuesLayout(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public ConnectionCategoryValuesLayout(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * The map is looked up by each value's key. A null list only clears the layout, and a null map
   * leaves every sublabel as the row layout defines it.
   */
  public void showCategoryValues(final List<SrCategoryValue> srCategoryValues,
                                 final Map<String, DbCategoryModel> mValueToCategoryMap) {
    removeAllViews();
    // This check runs after removeAllViews, so a call without a listener still empties the layout
    // before it throws.
    if (mCategoryValuesListener == null) {
      throw new IllegalStateException("Must set listener before showing category values");
    }
    if (srCategoryValues != null) {
      for (final SrCategoryValue value : srCategoryValues) {
        // Passing this layout as parent with attachToRoot false gives the row layout params from
        // its XML, and addView below attaches it.
        final ViewGroup vg = (ViewGroup) LayoutInflater.from(getContext())
            .inflate(R.layout.conn_view_value, ConnectionCategoryValuesLayout.this, false);
        final TextView labelTv = (TextView) vg.findViewById(R.id.label);
        labelTv.setText(value.getLabel());
        final DbCategoryModel cat = mValueToCategoryMap == null ? null : mValueToCategoryMap.get(value.getKey());
        if (cat != null) {
          final TextView sublabelTv = (TextView) vg.findViewById(R.id.sublabel);
          sublabelTv.setText(cat.getLabel());
        }

        final ImageView removeIcon = (ImageView) vg.findViewById(R.id.icon_remove);
        removeIcon.setVisibility(VISIBLE);
        // The handler captures this iteration's value, so each icon reports its own category
        // value.
        removeIcon.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(final View v) {
            Log.d("Remove Category Value [%s]", value.getLabel());
            mCategoryValuesListener.onRemoveCategoryValueClick(value);
          }
        });
        addView(vg);
      }
    }
  }

  public void setCategoryValuesListener(final CategoryValuesListener categoryValuesListener) {
    mCategoryValuesListener = categoryValuesListener;
  }

}
