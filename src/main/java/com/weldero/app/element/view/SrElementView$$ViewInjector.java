/*
 * Binds the fields of SrElementView to views found in source by id. The label is required, while
 * the image and divider may be absent and then stay null; reset nulls all three again.
 */
package com.weldero.app.element.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class SrElementView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.element.view.SrElementView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label, "field 'label'");
    target.label = (TextView) view;
    // findOptionalView gives null when the id is missing, and setImage and setDividerVisibility
    // then do nothing.
    view = finder.findOptionalView(source, R.id.cluster_cell_user_image);
    target.imageView = (ImageView) view;
    view = finder.findOptionalView(source, R.id.divider);
    target.divider = view;
  }

  public static void reset(com.weldero.app.element.view.SrElementView target) {
    target.label = null;
    target.imageView = null;
    target.divider = null;
  }
}
