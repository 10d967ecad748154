/*
 * Attaches a click listener to the conference yes and no buttons, each found by id in the given
 * source, that passes the clicked view to the page's onConferenceButtonClick. No fields are bound,
 * so reset has nothing to clear and the listeners stay on the buttons. findRequiredView fails,
 * naming the method, if either id is missing.
 */
package com.weldero.app.login.view;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class WizardConferencePage$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.login.view.WizardConferencePage target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wizard_conference_yes_button, "method 'onConferenceButtonClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onConferenceButtonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.wizard_conference_no_button, "method 'onConferenceButtonClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onConferenceButtonClick(p0);
        }
      });
  }

  public static void reset(com.weldero.app.login.view.WizardConferencePage target) {
  }
}
