/*
 * Binds PrivacyCard's radio group field to the view with id privacy_card_options_container,
 * failing if that view is absent, and nulls it on reset.
 */
package com.weldero.app.privacy.view;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class PrivacyCard$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.privacy.view.PrivacyCard target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.privacy_card_options_container, "field 'mRadioGroup'");
    target.mRadioGroup = (android.widget.RadioGroup) view;
  }

  public static void reset(com.weldero.app.privacy.view.PrivacyCard target) {
    target.mRadioGroup = null;
  }
}
