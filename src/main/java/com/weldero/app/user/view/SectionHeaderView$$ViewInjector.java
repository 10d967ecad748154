/*
 * Binds the header's single TextView by ID into SectionHeaderView's mTextView for inject, and sets
 * it back to null for reset.
 */
package com.weldero.app.user.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class SectionHeaderView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.weldero.app.user.view.SectionHeaderView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.section_header_text, "field 'mTextView'");
    target.mTextView = (TextView) view;
  }

  public static void reset(com.weldero.app.user.view.SectionHeaderView target) {
    target.mTextView = null;
  }
}
