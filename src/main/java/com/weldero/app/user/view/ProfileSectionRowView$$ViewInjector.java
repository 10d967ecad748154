/*
 * Binds ProfileSectionRowView's label and edit text views by id from the given source, and nulls
 * both in reset. Missing ids make findRequiredView fail with the quoted field description.
 */
package com.weldero.app.user.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class ProfileSectionRowView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.user.view.ProfileSectionRowView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile_section_row_label, "field 'mLabelView'");
    target.mLabelView = (TextView) view;
    view = finder.findRequiredView(source, R.id.profile_section_row_edit, "field 'mEditView'");
    target.mEditView = (TextView) view;
  }

  public static void reset(com.weldero.app.user.view.ProfileSectionRowView target) {
      target.mLabelView = null;
      target.mEditView = null;
  }
}
