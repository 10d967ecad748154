/*
 * Binds the four child views of a PrivacyRow to its fields and clears them again: inject looks
 * each one up by id in the source and casts it to the field's type, and reset sets every field
 * back to null so the row no longer holds the views.
 */
package com.weldero.app.privacy.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class PrivacyRow$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.privacy.view.PrivacyRow target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, using the quoted field name in its message, so
    // a layout without one of these ids stops here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.privacy_card_row_radio, "field 'mRadioButton'");
    target.mRadioButton = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.privacy_card_row_title, "field 'mTitleView'");
    target.mTitleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.privacy_card_row_text, "field 'mTextView'");
    target.mTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.privacy_card_row_icon, "field 'mIconView'");
    target.mIconView = (ImageView) view;
  }

  public static void reset(com.weldero.app.privacy.view.PrivacyRow target) {
    target.mRadioButton = null;
    target.mTitleView = null;
    target.mTextView = null;
    target.mIconView = null;
  }
}
