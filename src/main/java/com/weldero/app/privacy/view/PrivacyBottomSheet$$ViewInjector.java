/*
 * Binds PrivacyBottomSheet's card field to the layout view with id privacy_popup_card, and sets it
 * back to null on reset.
 */
package com.weldero.app.privacy.view;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class PrivacyBottomSheet$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.privacy.view.PrivacyBottomSheet target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the view is missing, so the cast
    // below never receives null.
    view = finder.findRequiredView(source, R.id.privacy_popup_card, "field 'mPrivacyCard'");
    target.mPrivacyCard = (com.weldero.app.privacy.view.PrivacyCard) view;
  }

  public static void reset(com.weldero.app.privacy.view.PrivacyBottomSheet target) {
    target.mPrivacyCard = null;
  }
}
