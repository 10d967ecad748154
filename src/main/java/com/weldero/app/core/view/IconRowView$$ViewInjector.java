/*
 * Binds an icon row's title and header views into IconRowView's fields, and nulls them in reset.
 * The header is held as a plain View, so any view type fits it, while the title must be a
 * TextView.
 */
package com.weldero.app.core.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class IconRowView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.core.view.IconRowView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_row_title, "field 'mTitleView'");
    target.mTitleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.icon_row_header, "field 'mHeaderView'");
    target.mHeaderView = view;
  }

  public static void reset(com.weldero.app.core.view.IconRowView target) {
    target.mTitleView = null;
    target.mHeaderView = null;
  }
}
