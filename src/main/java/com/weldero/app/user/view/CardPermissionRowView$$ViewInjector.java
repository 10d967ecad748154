/*
 * Binds CardPermissionRowView's checkbox, lock icon, label and divider from a source. The divider
 * is kept as a plain View because only its visibility is changed.
 */
package com.weldero.app.user.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class CardPermissionRowView$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final CardPermissionRowView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_row_permission_check, "field 'mCheckBox'");
    target.mCheckBox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.user_row_permission_locked, "field 'mLockView'");
    target.mLockView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.user_row_permission_label, "field 'mLabel'");
    target.mLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.user_row_permission_divider, "field 'mDivider'");
    target.mDivider = view;
  }

  /**
   * Clears every field. The listeners that the row attached to the checkbox and label are not
   * removed here.
   */
  public static void reset(CardPermissionRowView target) {
    target.mCheckBox = null;
    target.mLockView = null;
    target.mLabel = null;
    target.mDivider = null;
  }
}
